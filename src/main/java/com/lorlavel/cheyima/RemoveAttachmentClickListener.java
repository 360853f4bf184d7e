/*
 * Opens the gallery picker for an image and closes the popup that offered the choice.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择图片，结果在onActivityResult的50006中加入照片
 */
class RemoveAttachmentClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;
    private final View view;

    RemoveAttachmentClickListener(MainTainNeedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentPick.setType("image/*");
        // Only image types are offered by the picker.
        activity.startActivityForResult(intentPick, 50006);
        // The popup is removed right after the picker starts, whether or not the user picks a
        // picture.
        activity.contentLayout.removeView(view);
        activity.popupView = null;
    }
}
