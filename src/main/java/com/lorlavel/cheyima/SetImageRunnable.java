/*
 * UI-thread step of LoadImageTask that has the activity's image loader show the cached file
 * AppConfig.pictureDir plus imageName in the view, using the activity's display options.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;

import com.lorlavel.cheyima.utils.AppConfig;

class SetImageRunnable implements Runnable {

	final LoadImageTask task;
	private final ImageView imageView;
	private final String imageName;
	
	SetImageRunnable(LoadImageTask task, ImageView imageView, String imageName) {
		this.task = task;
		this.imageView = imageView;
		this.imageName = imageName;
	}
	
	@Override
	public void run() {
		task.activity.imageLoader.displayImage(imageView, AppConfig.pictureDir + imageName, task.activity.displayOptions);
	}

}
