/*
 * Loads the image at activity.imagePath with BitmapLoader off the main thread and passes it to the
 * handler. When the loader returns null no message is sent, so ZoomImageHandler never dismisses
 * the loading dialog.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.BitmapLoader;

class ZoomImageLoadTask implements Runnable
{
	final ZoomActivity activity;
	private final Handler handler;

	ZoomImageLoadTask(final ZoomActivity owner, Handler handler)
	{
		super();
		activity = owner;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		Bitmap result = BitmapLoader.loadBitmap(activity.imagePath, activity);
		if (result != null) {
			Message msg = new Message();
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}
}
