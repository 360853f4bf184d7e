/*
 * Deletes the picture cache directory when clicked and recreates it on success. Either way, a long
 * toast reports the result.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageFileStore;

class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageFileStore store = new ImageFileStore(this.activity);
		// The second argument to Toast.makeText below, 1, is Toast.LENGTH_LONG.
		if (store.deleteDirectory(AppConfig.pictureDir)) {
			Toast.makeText(this.activity, "清除成功！", 1).show();
			// The directory is recreated after deletion so that later code expecting
			// AppConfig.pictureDir finds it present.
			this.activity.createPictureDir();
			return;
		}
		Toast.makeText(this.activity, "清除失败，可能文件夹已损坏！", 1)
				.show();
	}
}
