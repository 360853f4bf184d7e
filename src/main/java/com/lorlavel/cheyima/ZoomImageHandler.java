/*
 * Shows the loaded picture on this handler's looper. It dismisses the loading dialog, sets the
 * bitmap from Message.obj on the image view, and makes a tap on the title rotate that same bitmap
 * through ZoomRotateClickListener.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ZoomImageHandler extends Handler
{
	final ZoomActivity activity;
	
	ZoomImageHandler(final ZoomActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		activity.loadingDialog.dismiss();
		Bitmap bitmap = (Bitmap)message.obj;
		activity.imageView.setImageBitmap(bitmap);
		activity.titleView.setOnClickListener(new ZoomRotateClickListener(this, bitmap));
	}
}
