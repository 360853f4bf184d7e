package com.lorlavel.cheyima;

import android.util.Log;
import android.view.View;

/**
 * Removes the chat tab at index, moving the open chat and chosen mark to the previous tab (or the
 * next tab for the first one) when needed.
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
		// The first tab has no previous tab, so its next tab takes over instead.
		int neighbour = this.index > 0 ? this.index - 1 : this.index + 1;
		try {
			// When the open chat is removed, show the neighbouring tab's chat instead
			if (activity.chatHelper.getToChatUsername().equals(
					activity.demoApp.contacts.get(
							this.index).get("username"))) {
				activity.chatContainer.removeAllViews();
				activity.chatContainer.addView(activity.chatHelper.createChatView(
						activity.demoApp.contacts.get(neighbour),
						false,
						activity.getIntent().getStringExtra(
								"packageName"),
						activity.getIntent().getStringExtra(
								"CYMMerchantName"),
						activity.showChat));
				activity.adminName = activity.demoApp.contacts
						.get(neighbour).get("username");
			}
			if (activity.demoApp.contacts.get(this.index)
					.get("isChoose").equals("true")) {
				activity.demoApp.contacts.get(neighbour).put(
						"isChoose", "true");
			}
			// Removal comes after the neighbour updates so the index still points at the tab being
			// deleted.
			activity.demoApp.contacts.remove(this.index);
			activity.reloadTabs();
		} catch (Exception e) {
			Log.e("ChatItemDeleteListener", "Could not remove chat tab " + this.index, e);
		}
	}
}
