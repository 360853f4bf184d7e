/*
 * Starts the camera so the new photo is written to a JPEG in the configured picture folder, then
 * closes the popup that offered this choice. The file name is stored in the activity's
 * tempFileName, and the result returns to the activity under request code 50005.
 */
package com.lorlavel.cheyima;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

class AddPhotoCaptureClickListener implements View.OnClickListener {
    final AddPhotoActivity activity;
    private final View view;

    AddPhotoCaptureClickListener(AddPhotoActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The camera is tried only when the external storage state is "mounted". Otherwise a toast
        // is shown and tempFileName keeps its old value.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                DateFormat df = new DateFormat();
                Calendar cal = Calendar.getInstance(Locale.CHINA);
                activity.tempFileName = df.format("yyyyMMdd_hhmmss", cal) + ".jpg";
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The path is joined by plain string concatenation, so pictureDir must end with a
                // separator. The folder is not created here.
                Uri imageUri = Uri.fromFile(new File(AppConfig.pictureDir + activity.tempFileName));
                cameraIntent.putExtra("orientation", 0);
                cameraIntent.putExtra("output", imageUri);
                activity.startActivityForResult(cameraIntent, 50005);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, "没有储存卡", Toast.LENGTH_LONG).show();
        }
        // This runs in every branch, so the popup closes even when there is no storage or no
        // camera app.
        activity.container.removeView(view);
        activity.rootView = null;
    }
}
