/*
 * Holds everything needed to fetch one image for an ImageView and show it from the file cache. The
 * worker thread runs run, saves the bitmap, then posts TieBaImageDisplayTask to the UI thread.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Downloads a bitmap on a worker thread and writes it to the file cache under pictureDir plus key.
 * Display then happens on the UI thread from the cached file path.
 */
class TieBaImageLoadTask implements Runnable {
	final TieBaInfomationActivity activity;
	private final String url;
	private final String key;
	private final ImageLoader imageLoader;
	private final ImageView imageView;
	private final DisplayOptions imageConfig;
	TieBaImageLoadTask(TieBaInfomationActivity tieBaInfomationActivity, String url, String key,
			ImageLoader imageLoader, ImageView imageView, DisplayOptions imageConfig) {
		this.activity=tieBaInfomationActivity;
		this.url=url;
		this.key=key;
		this.imageLoader=imageLoader;
		this.imageView=imageView;
		this.imageConfig=imageConfig;
	}
	@Override
	public void run() {
		// This blocks on the network, so the task must not run on the UI thread.
		Bitmap bitmap=HttpUtils.downloadBitmap(url);
		// A failed download stores nothing and schedules no display.
		if(bitmap!=null){
			// The save is done before the display task is posted, so the file exists when the UI
			// thread reads it by path.
			activity.fileCache.saveBitmap(AppConfig.pictureDir+key, bitmap);
			//显示图片的任务传递给UI线程
			activity.runOnUiThread(new TieBaImageDisplayTask(this,imageLoader,imageView,key,imageConfig));
			//为防止图片泄漏，在图片下载到本地和显示在Activity中后将其回收，下载到本地不显示时可能造成图片泄露
	        bitmap.recycle();
		}
	}

}
