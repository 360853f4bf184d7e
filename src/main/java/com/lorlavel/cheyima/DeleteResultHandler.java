/*
 * Handles the result of a delete request: it re-enables the delete button, then either closes the
 * screen with result code 10013 or shows a failure toast.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteResultHandler extends Handler {

	DeleteResultHandler(AddressSubmitClickListener owner) {
		super();
		this.owner = owner;
	}

	final AddressSubmitClickListener owner;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.activity.deleteButton.setClickable(true);
		// Success only when msg.obj equals the string "true".
		if (msg.obj == null || !msg.obj.equals("true")) {
			Toast.makeText(owner.activity, "删除失败", Toast.LENGTH_LONG).show();
		} else {
			owner.activity.setResult(10013);
			owner.activity.finish();
		}

	}

}
