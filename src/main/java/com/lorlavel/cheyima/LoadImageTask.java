/*
 * Downloads an image on a worker thread and saves it into the photo cache under
 * AppConfig.pictureDir plus imageName. It then asks the UI thread to display that saved file.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class LoadImageTask implements Runnable {

	final TieBarReplyActivity activity;
	private final String url;
	private final String imageName;
	private final ImageView imageView;
	
	LoadImageTask(TieBarReplyActivity activity, String url, String imageName, ImageView imageView) {
		this.activity = activity;
		this.url = url;
		this.imageName = imageName;
		this.imageView = imageView;
	}
	
	@Override
	public void run() {
		Bitmap bitmap;
		bitmap = HttpUtils.downloadBitmap(url);
		if (bitmap != null) {
			activity.photoCache.saveBitmap(AppConfig.pictureDir + imageName, bitmap);// 缓存图片
			activity.runOnUiThread(new SetImageRunnable(this, imageView, imageName));
			// SetImageRunnable receives only the file name, not this Bitmap, so the bitmap can be
			// recycled right after the runnable is posted.
			bitmap.recycle();
		}
	}

}
