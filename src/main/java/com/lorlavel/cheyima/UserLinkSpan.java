/*
 * Clickable span over the replier's name in a nested answer. For role "车主", it opens
 * PersonInfoActivity when the id is "-111" and otherwise UserPersonalInfoActivity with that id.
 * For roles ending in "技师", it opens MechanicActivity with the stored phone.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class UserLinkSpan extends ClickableSpan{
	final TieBaMessageHandler parent;
	private final String role;
	private final String userId;
	private final String phone;
	UserLinkSpan(TieBaMessageHandler tieBaMessageHandler,
			String rplayrole, String replayUserId, String telphone) {
		this.parent=tieBaMessageHandler;
		this.role=rplayrole;
		this.userId=replayUserId;
		this.phone=telphone;
	}

	@Override
	public void onClick(View v) {
		if(role.equals("车主")){
			if(userId.equals("-111")){
				Intent intent=new Intent(parent.activity,PersonInfoActivity.class);
				parent.activity.startActivity(intent);
			}else{
				Intent intent=new Intent(parent.activity,UserPersonalInfoActivity.class);
				intent.putExtra("userId", userId);
				parent.activity.startActivity(intent);
			}
		}
		// This is a separate test, not an else branch, so a role that matches neither test opens
		// nothing.
		if(role.endsWith("技师")){
			Intent intent = new Intent(parent.activity,MechanicActivity.class);
			intent.putExtra("TechnicianPhone", phone);
			parent.activity.startActivity(intent);
		}
	}

}
