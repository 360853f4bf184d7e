/*
 * Contact listener tied to MainActivity. It keeps the activity and defines no methods of its own,
 * so contact changes cause no action here.
 */
package com.lorlavel.cheyima;

import com.easemob.chat.EMContactListener;

/**
 * 好友变动监听，不做任何处理
 */
class ContactChangeListener implements EMContactListener {
	final MainActivity activity;

	ContactChangeListener(MainActivity activity) {
		this.activity = activity;
	}
}
