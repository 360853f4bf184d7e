/*
 * Starts uploading the photos that have not been sent yet. The grid gets a new adapter and
 * finishedCount restarts at zero. Each pending photo then gets its own thread running
 * PhotoUploadTask with its index and a shared CarSlotHandler.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PhotoAddClickListener implements View.OnClickListener
{
	final AddPhotoActivity activity;

	PhotoAddClickListener(AddPhotoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.isBusy = true;
		this.activity.photoAdapter = new PhotoGridAdapter(this.activity, this.activity.photoPaths);
		this.activity.photoGrid.setAdapter(this.activity.photoAdapter);
		CarSlotHandler handler = new CarSlotHandler(this);
		this.activity.finishedCount = 0;
		// Only indexes below size minus one are visited, so the last entry of photoPaths is never
		// uploaded by this loop.
		for (int i = 0; i < this.activity.photoPaths.size() - 1; i++)
			if (!this.activity.counts[i].equals("true"))
				new Thread(new PhotoUploadTask(this, i, handler)).start();
			else this.activity.finishedCount++;// 已上传的照片算作已完成
	}
}
