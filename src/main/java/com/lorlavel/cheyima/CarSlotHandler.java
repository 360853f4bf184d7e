package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

/**
 * Handles one upload result per message and rebuilds the photo grid each time.
 */
class CarSlotHandler extends Handler {
	final PhotoAddClickListener owner;

	CarSlotHandler(PhotoAddClickListener owner) {
		this.owner = owner;
	}

	/**
	 * 添加照片列表
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.activity.loadState = 1;
		// 消息格式为 "序号,结果"
		String str[] = msg.obj.toString().split(",");
		owner.activity.counts[Integer.parseInt(str[0])] = str[1];
		owner.activity.photoAdapter = new PhotoGridAdapter(
				owner.activity, owner.activity.photoPaths);
		owner.activity.photoGrid.setAdapter(owner.activity.photoAdapter);
		owner.activity.finishedCount++;
		// The upload is counted as finished when the count reaches the number of photos (photoPaths
		// less the add tile). If that list changes mid-upload, the count may never match.
		if (owner.activity.finishedCount == owner.activity.photoPaths.size() - 1) {
			owner.activity.finishedCount = 0;
			owner.activity.isBusy = false;
		}
	}
}
