/*
 * Runs on the UI thread after SearchRunnable finishes and turns the search response into a chat
 * message. The message body is a fixed prefix, the keyword and the raw response joined together.
 * It is added to the conversation and the chat manager, the adapter and the activity's list are
 * refreshed, and the list scrolls to the newest entry. If creating the message throws, nothing is
 * shown.
 */
package com.lorlavel.cheyima.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class SearchResultRunnable implements Runnable {
    final  SearchRunnable search;
	private final String keyword;
	private final String response;
    
    SearchResultRunnable(final SearchRunnable search, final String keyword, final String response) {
        super();
        this.search = search;
        this.keyword = keyword;
        this.response = response;
    }

    @Override
	public void run() {
		EMMessage message = null;
		try {
			message = search.owner.createMessage("11-" + "xxx" + keyword + response,
					search.owner.toUser,
					search.owner.userInfo.accounts.get(com.lorlavel.cheyima.utils.AppConfig.getIndex(search.owner.context))
							.get("phonenumber"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		search.owner.conversation.addMessage(message);
		EMChatManager.getInstance().importMessage(message, false);
		search.owner.chatAdapter.refresh();
		search.owner.activity.refreshMessages();
		search.owner.listView.setSelection(search.owner.listView.getCount() - 1);
	}
}
