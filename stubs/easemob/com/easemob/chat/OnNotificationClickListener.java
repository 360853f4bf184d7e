// Stand-in for the chat SDK: gives the Intent a tap on the new-message notification starts.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {

	Intent onNotificationClick(EMMessage message);
}
