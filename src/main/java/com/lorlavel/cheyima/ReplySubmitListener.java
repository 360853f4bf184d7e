/*
 * Submit button for a new reply floor: when "landing_code" is exactly "1" it starts
 * CreateFloorTask. Otherwise it opens PersonInfoActivity with request code 10001.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

class ReplySubmitListener implements View.OnClickListener {

	final TieBaInfomationActivity activity;
	private final String fkey;

	ReplySubmitListener(TieBaInfomationActivity activity, String fkey) {
		this.activity = activity;
		this.fkey = fkey;
	}

	@Override
	public void onClick(View v) {
		if (activity.application.settings.get("landing_code")!=null&&activity.application.settings.get("landing_code").equals("1")) {
			Handler handler = new ReplyResultHandler(this);

			// firstLoad acts as a one-at-a-time gate. It is cleared here and set again only when a
			// result handler gets a reply, so taps made in the meantime send nothing.
			if (activity.firstLoad) {
				activity.firstLoad = false;
				new Thread(new CreateFloorTask(this, fkey, handler)).start();
			}
		} else {
			Intent intent = new Intent(activity, PersonInfoActivity.class);
			activity.startActivityForResult(intent,10001);
			activity.overridePendingTransition(R.anim.my_alpha_action,
					R.anim.my_alpha_action2);
		}
	}

}
