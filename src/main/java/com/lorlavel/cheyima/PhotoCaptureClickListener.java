/*
 * On click, starts a camera app that is told to write its picture to AppConfig.pictureDir plus a
 * file name built from the current time. The name is kept in activity.photoFileName so the
 * activity can locate the file when request code 50005 returns. Missing storage or a missing
 * camera app only produce a toast. In every case the view passed to the constructor is then
 * removed from rootLayout.
 */
package com.lorlavel.cheyima;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

class PhotoCaptureClickListener implements android.view.View.OnClickListener {
	final RequestMaintainNeedActivity activity; 
    private final View view;
    
    PhotoCaptureClickListener(RequestMaintainNeedActivity requestmaintainneedactivity, View view1)
    {
    	activity = requestmaintainneedactivity;
    	view = view1;
    }
	
	@Override
	public void onClick(View v) {
		
		// Capture is attempted only when external storage is mounted, because the output file
		// lives there.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
			
			try { 
				 //得到时间
				 activity.photoFileName = new DateFormat().format("yyyyMMdd_hhmmss",Calendar.getInstance(Locale.CHINA)) + ".jpg";

				 Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				 
				 // pictureDir and the file name are concatenated directly, so pictureDir must end
				 // with a path separator.
				 Uri uri = Uri.fromFile(new File(AppConfig.pictureDir + activity.photoFileName));
				 intentCamera.putExtra("orientation", 0);
				 intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				 // The result comes back to the activity's onActivityResult with request code
				 // 50005.
				 activity.startActivityForResult(intentCamera,50005);

			} catch (ActivityNotFoundException e) { 
				
				 // Reached when no installed app handles ACTION_IMAGE_CAPTURE.
				 Toast.makeText(activity,"没有找到储存目录", Toast.LENGTH_LONG).show();
		 
			} 
		 
		}
		else
		{
			 Toast.makeText(activity, "没有储存卡", Toast.LENGTH_LONG).show();
		} 
		
         //移除自己
		activity.rootLayout.removeView(view);

	}

}
