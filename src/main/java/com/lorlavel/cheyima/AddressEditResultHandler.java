/*
 * Handles the update response on the looper of the UI thread that built it and re-enables the
 * modify button. When the body equals "true" it finishes with result code 10012; otherwise it
 * shows a long failure toast and keeps the form open.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddressEditResultHandler extends Handler
{
	final AddressEditClickListener listener;

	AddressEditResultHandler(final AddressEditClickListener owner)
	{
		super();
		listener = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		listener.activity.modifyButton.setClickable(true);
		if (message.obj != null && message.obj.equals("true"))
		{
			listener.activity.setResult(10012);
			listener.activity.finish();
			return;
		} else
		{
			Toast.makeText(listener.activity, "修改失败", 1)
					.show();
			return;
		}
	}
}
