/*
 * Receives the add-address response on this handler's looper and re-enables the submit button.
 * When the body is exactly "true" it finishes the activity with result code 10011; otherwise it
 * shows a long failure toast and keeps the form open.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddressAddResultHandler extends Handler
{
	final AddressAddSubmitListener listener;

	AddressAddResultHandler(final AddressAddSubmitListener owner)
	{
		super();
		listener = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		listener.activity.submitButton.setClickable(true);
		if (message.obj != null && message.obj.equals("true"))
		{
			listener.activity.setResult(10011);
			listener.activity.finish();
			return;
		} else
		{
			Toast.makeText(listener.activity, "添加失败", 1)
					.show();
			return;
		}
	}
}
