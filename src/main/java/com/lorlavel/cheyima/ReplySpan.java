/*
 * Clickable span on a reply line in the thread view. When the "landing_code" setting is exactly
 * "1", a passiveId of "-111" asks for deletion confirmation with a null key. Any other passiveId
 * opens TieBarReplyActivity to answer that reply, passing the key, the fkey, the replied-to user's
 * id, role and phone, and extraData. Any other setting opens PersonInfoActivity instead.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class ReplySpan extends ClickableSpan {

	final TieBaMessageHandler adapter;
	private final String passiveId;
	private final String messageId;
	private final String key;
	private final String fkey;
	private final String passiveUserRole;
	private final String passiveTelPhone;
	private final String extraData;

	ReplySpan(TieBaMessageHandler adapter, String passiveId, String messageId, String key, String fkey, String passiveUserRole,
			String passiveTelPhone, String extraData) {
		this.adapter = adapter;
		this.passiveId = passiveId;
		this.messageId = messageId;
		this.key = key;
		this.fkey = fkey;
		this.passiveUserRole = passiveUserRole;
		this.passiveTelPhone = passiveTelPhone;
		this.extraData = extraData;
	}

	@Override
	public void onClick(View widget) {
		if (adapter.activity.application.settings.get("landing_code")!=null&&adapter.activity.application.settings.get("landing_code").equals("1")) {
		if (passiveId.equals("-111")) {
			adapter.activity.confirmDelete(null, messageId);
		} else {
			Intent intent = new Intent(adapter.activity, TieBarReplyActivity.class);
			intent.putExtra("KEY", key);
			intent.putExtra("FKEY", fkey);
			intent.putExtra("Passive", passiveId);
			intent.putExtra("PassiveUserRole", passiveUserRole);
			intent.putExtra("PassiveTelPhone", passiveTelPhone);
			intent.putExtra("data", extraData);
			// The request code 20000 used here differs from the 10001 used for PersonInfoActivity
			// below.
			adapter.activity.startActivityForResult(intent, 20000);
			// Both navigation paths use the same pair of transition animations.
			adapter.activity.overridePendingTransition(R.anim.my_alpha_action,
					R.anim.my_alpha_action2);
		}
		}else {
			Intent intent = new Intent(adapter.activity, PersonInfoActivity.class);
			adapter.activity.startActivityForResult(intent,10001);
			adapter.activity.overridePendingTransition(R.anim.my_alpha_action,
					R.anim.my_alpha_action2);
		}
	}

}
