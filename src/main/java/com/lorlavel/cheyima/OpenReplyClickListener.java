/*
 * Reply button for a post shown through TieBaMessageHandler. A logged-in user (landing_code
 * exactly 1) goes to TieBarReplyActivity with the post keys and the person being replied to, and
 * anyone else goes to PersonInfoActivity. Results come back to adapter.activity under request code
 * 20000 or 10001, which is how the two cases are told apart.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class OpenReplyClickListener implements View.OnClickListener {

	final TieBaMessageHandler adapter;
	private final String key;
	private final String fkey;
	private final String passiveId;
	private final String passiveUserRole;
	private final String passiveTelPhone;
	private final String extraData;

	OpenReplyClickListener(TieBaMessageHandler adapter, String key, String fkey, String passiveId, String passiveUserRole,
			String passiveTelPhone, String extraData) {
		this.adapter = adapter;
		this.key = key;
		this.fkey = fkey;
		this.passiveId = passiveId;
		this.passiveUserRole = passiveUserRole;
		this.passiveTelPhone = passiveTelPhone;
		this.extraData = extraData;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.application.settings.get("landing_code")!=null&&adapter.activity.application.settings.get("landing_code").equals("1")) {
		Intent intent = new Intent(adapter.activity, TieBarReplyActivity.class);
		intent.putExtra("KEY", key);
		intent.putExtra("FKEY", fkey);
		intent.putExtra("Passive", passiveId);
		intent.putExtra("PassiveUserRole", passiveUserRole);
		intent.putExtra("PassiveTelPhone", passiveTelPhone);
		intent.putExtra("data", extraData);
		adapter.activity.startActivityForResult(intent, 20000);
		// Both branches use the same fade pair, set straight after the start call so it replaces
		// the default transition.
		adapter.activity.overridePendingTransition(R.anim.my_alpha_action,
				R.anim.my_alpha_action2);
		}else {
			Intent intent = new Intent(adapter.activity, PersonInfoActivity.class);
			adapter.activity.startActivityForResult(intent,10001);
			adapter.activity.overridePendingTransition(R.anim.my_alpha_action,
					R.anim.my_alpha_action2);
		}
	}

}
