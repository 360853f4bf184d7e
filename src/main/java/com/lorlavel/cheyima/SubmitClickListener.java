/*
 * Click handler that stores one reply target when it is built: the key, the fkey, and the
 * replied-to user's id, role and phone. Each click opens the activity's reply dialog for that same
 * target.
 */
package com.lorlavel.cheyima;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final TieBarReplyActivity activity;
	private final String key;
	private final String fkey;
	private final String passiveId;
	private final String passiveUserRole;
	private final String passiveTelPhone;

	SubmitClickListener(TieBarReplyActivity activity, String key, String fkey, String passiveId, String passiveUserRole,
			String passiveTelPhone) {
		this.activity = activity;
		this.key = key;
		this.fkey = fkey;
		this.passiveId = passiveId;
		this.passiveUserRole = passiveUserRole;
		this.passiveTelPhone = passiveTelPhone;
		
	}

	@Override
	public void onClick(View v) {
		activity.showReplyDialog(key, fkey, passiveId, passiveUserRole, passiveTelPhone);
	}

}
