/*
 * Gallery option of a photo chooser popup in RequestMaintainNeedActivity, where view is that
 * popup.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择图片，结果在onActivityResult的50006中裁剪
 */
class PickerOptionBClickListener implements android.view.View.OnClickListener {
	final RequestMaintainNeedActivity activity; 
    private final View view;

    PickerOptionBClickListener(RequestMaintainNeedActivity requestmaintainneedactivity, View view1)
    {
    	activity = requestmaintainneedactivity;
    	view = view1;
    }

	@Override
	public void onClick(View v) {
		// Asks for an image from external storage media, and the popup is removed right after so
		// the chooser closes as the gallery opens.
		Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intentPick.setType("image/*");
		activity.startActivityForResult(intentPick, 50006);
         //移除自己
		activity.rootLayout.removeView(view);
	}
}
