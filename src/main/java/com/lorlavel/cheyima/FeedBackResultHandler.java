/*
 * Handler for the feedback upload reply. It sets submitEnabled back to true. A reply of "1" clears
 * both fields and shows success, and any other reply shows a failure toast.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FeedBackResultHandler extends Handler {
	final FeedBackSubmitListener owner;

	FeedBackResultHandler(FeedBackSubmitListener owner) {
		this.owner = owner;
	}

	public void handleMessage(Message m) { 
		super.handleMessage(m);
		owner.activity.submitEnabled = true;
		if (m.obj.equals("1")) {
			owner.activity.contentEdit.setText("");
			owner.activity.contactEdit.setText("");
			Toast.makeText(owner.activity,
					"提交成功！", 0).show();
		} else {
			Toast.makeText(owner.activity, "提交失败！请检查网络或其他原因。", 0).show();
		}
	}
}
