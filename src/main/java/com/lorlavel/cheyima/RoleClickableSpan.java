/*
 * Span on a user's role label in the reply screen that opens the profile page matching that role.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class RoleClickableSpan extends ClickableSpan {

	final TieBarReplyActivity activity;
	private final String role;
	private final String userId;
	private final String technicianPhone;

	RoleClickableSpan(TieBarReplyActivity activity, String role, String userId, String technicianPhone) {
		this.activity = activity;
		this.role = role;
		this.userId = userId;
		this.technicianPhone = technicianPhone;
	}

	@Override
	public void onClick(View widget) {
		// Role "车主" opens PersonInfoActivity for user id "-111", and UserPersonalInfoActivity with
		// the id otherwise. A role ending in "技师" opens MechanicActivity, and any other role does
		// nothing. The two checks are independent, but "车主" does not end in "技师", so at most one
		// page opens.
		if (role.equals("车主")) {
			if (userId.equals("-111")) {
				Intent intent = new Intent(activity, PersonInfoActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, UserPersonalInfoActivity.class);
				intent.putExtra("userId", userId);
				activity.startActivity(intent);
			}
		}
		if (role.endsWith("技师")) {
			Intent intent = new Intent(activity, MechanicActivity.class);
			intent.putExtra("TechnicianPhone", technicianPhone);
			activity.startActivity(intent);
		}
	}

}
