// Stand-in for the chat SDK: the messages between the signed-in user and one other party, kept in
// memory in the order they came. After a sign-in only the latest page is shown; older messages come
// back through loadMoreMsgFromDB.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EMConversation {

	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	/** The owning account's messages by id. */
	private final Map<String, EMMessage> index;
	/** Position of the oldest message shown. */
	private int first;
	int unread;

	EMConversation(Map<String, EMMessage> index) {
		this.index = index;
	}

	/** Adds the message at the end, unless a message with its id is here already. */
	public synchronized void addMessage(EMMessage message) {
		if (getMessage(message.getMsgId()) == null) {
			messages.add(message);
			index.put(message.getMsgId(), message);
		}
	}

	/** The i-th message shown. */
	public synchronized EMMessage getMessage(int i) {
		return messages.get(first + i);
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	public synchronized int getMsgCount() {
		return messages.size() - first;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages.subList(first, messages.size()));
	}

	public synchronized int getUnreadMsgCount() {
		return unread;
	}

	public synchronized void resetUnreadMsgCount() {
		unread = 0;
	}

	/**
	 * Shows up to pageSize more of the messages before startMsgId (the caller's top row, so the
	 * oldest shown) and returns them, oldest first; none when there are no older ones.
	 */
	public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		// startMsgId is ignored: the page always ends where the shown messages begin, where the
		// SDK reads from storage the messages older than that id.
		int end = first;
		first = Math.max(0, end - pageSize);
		return new ArrayList<EMMessage>(messages.subList(first, end));
	}

	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	/** A new sign-in shows only the latest count messages. */
	synchronized void showLatest(int count) {
		first = Math.max(0, messages.size() - count);
	}
}
