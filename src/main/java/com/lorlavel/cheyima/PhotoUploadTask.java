/*
 * Background job that uploads one picked photo. It reads the file at photoPaths[position],
 * compresses the bytes, and saves them as a .jpg. The file goes to external storage when a card is
 * mounted, or beside the system root when not. It then uploads that file with the merchant id and
 * reports the position and the result to the handler.
 */
package com.lorlavel.cheyima;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;
import com.lorlavel.cheyima.utils.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class PhotoUploadTask implements Runnable {
	final PhotoAddClickListener listener;
	private final int position;
	private final Handler handler;

	PhotoUploadTask(PhotoAddClickListener listener, int position,
			Handler handler) {
		this.listener = listener;
		this.position = position;
		this.handler = handler;
	}

	public void run() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("CYMMerchantId",
				this.listener.activity.intent
						.getStringExtra("CYMMerchantId"));

		// Shrink the picked photo to 720x410 before uploading it
		byte[] imageData = ImageUtils.compressBytes(ImageUtils
				.readFileToBytes(new File((String) this.listener.activity.photoPaths.get(this.position))),
				720, 410);
		// filePath is whatever saveFile returns, and it goes straight to uploadFile.
		String filePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The file name is the string of a new a_2 object followed by the position and ".jpg".
			filePath = ImageUtils.saveFile(imageData, Environment
					.getExternalStorageDirectory().getPath(),
					new m.framework.b.a_2().toString() + this.position + ".jpg");
		} else {
			// Without mounted external storage, the parent folder of the system root directory is
			// used as the save location.
			filePath = ImageUtils.saveFile(imageData, Environment
					.getRootDirectory().getParent(),
					new m.framework.b.a_2().toString() + this.position + ".jpg");
		}

		String result = HttpUtils.uploadFile(AppConfig.domeImageUrl, map,
				filePath, AppConfig.charset);
		// Anything other than the exact reply "true", null included, is reported as "false".
		if (result == null || !result.equals("true")) {
			result = "false";
		}

		Message msg = new Message();
		// The position and result are joined by a comma, so a successful upload of position 2
		// sends "2,true".
		msg.obj = this.position + "," + result;
		this.handler.sendMessage(msg);

	}
}
