/*
 * Ordered-broadcast receiver for command messages. It stops the broadcast and takes the EMMessage
 * from the intent extras. It reads the action from the message's command body and shows that
 * action in a short toast.
 */
package com.lorlavel.cheyima;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;

class TransparentCmdReceiver extends BroadcastReceiver {
	final MainActivity activity;

	TransparentCmdReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		abortBroadcast();
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = intent.getParcelableExtra("message");
		// The cast requires every message delivered here to carry a CmdMessageBody; any other body
		// type throws ClassCastException.
		CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
		String action = cmdMsgBody.action;
		Toast.makeText(activity, "收到透传：" + "action：" + action, Toast.LENGTH_SHORT)
				.show();
	}
}
