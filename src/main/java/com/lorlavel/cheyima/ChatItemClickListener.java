/*
 * Click handler for the chat tab at a fixed index. It rebuilds the chat area with that contact's
 * chat view and makes the contact the activity's adminName. It then marks only that tab as chosen
 * with zero unread and reloads the tabs. Exceptions are swallowed, so a failure partway leaves
 * whatever was already changed.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ChatItemClickListener implements View.OnClickListener {
	final InteractionActivity activity;
	private final int index;

	ChatItemClickListener(InteractionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.chatContainer.removeAllViews();
			activity.chatContainer.addView(activity.chatHelper.createChatView(
					activity.demoApp.contacts.get(index), false,
					activity.getIntent().getStringExtra("packageName"),
					activity.getIntent().getStringExtra("CYMMerchantName"),
					activity.showChat));
			activity.adminName = activity.demoApp.contacts
					.get(index).get("username");

			// Every flag is cleared first, so exactly one tab ends up with isChoose "true".
			for (int i = 0; i < activity.demoApp.contacts.size(); i++) {
				activity.demoApp.contacts.get(i)
						.put("isChoose", "false");
			}

			activity.demoApp.contacts.get(index).put(
					"isChoose", "true");
			activity.demoApp.contacts.get(index).put("unReadNumb", "0");
			activity.reloadTabs();
		} catch (Exception e) {

		}

	}
}
