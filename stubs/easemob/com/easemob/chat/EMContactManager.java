// Stand-in for the chat SDK: keeps the contact listener the app sets.
package com.easemob.chat;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();

	EMContactListener contactListener;

	public static EMContactManager getInstance() {
		return instance;
	}

	public void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}
}
