package com.lorlavel.cheyima;

import android.view.View;

/**
 * Removes the chat tab at index, moving the open chat and chosen mark to the previous tab when
 * needed.
 */
class ChatItemDeleteListener implements View.OnClickListener {
	final InteractionActivity activity;
	private final int index;

	ChatItemDeleteListener(InteractionActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// With index 0 the index - 1 lookup throws, so the catch swallows it and nothing is
		// removed.
		try {
			// When the open chat is removed, show the previous tab's chat instead
			if (activity.chatHelper.getToChatUsername().equals(
					activity.demoApp.contacts.get(
							this.index).get("username"))) {
				activity.chatContainer.removeAllViews();
				activity.chatContainer.addView(activity.chatHelper.createChatView(
						activity.demoApp.contacts.get(this.index - 1),
						false,
						activity.getIntent().getStringExtra(
								"packageName"),
						activity.getIntent().getStringExtra(
								"CYMMerchantName"),
						activity.showChat));
				activity.adminName = activity.demoApp.contacts
						.get(this.index - 1).get("username");
			}
			if (activity.demoApp.contacts.get(this.index)
					.get("isChoose").equals("true")) {
				activity.demoApp.contacts.get(this.index - 1).put(
						"isChoose", "true");
			}
			// Removal comes after the index - 1 updates so the index still points at the tab being
			// deleted.
			activity.demoApp.contacts.remove(this.index);
			activity.reloadTabs();
		} catch (Exception e) {

		}
	}
}
