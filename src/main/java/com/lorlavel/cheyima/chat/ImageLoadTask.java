/*
 * Loads a chat image thumbnail off the UI thread and then shows it. execute must receive seven
 * arguments in the fixed order that loadThumbnail reads. The decoded bitmap reaches showThumbnail
 * on the UI thread, which displays and caches it. If there is no bitmap, a failed message, and a
 * network connection, it starts FetchMessageRunnable to retrieve the message instead.
 */
package com.lorlavel.cheyima.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.lorlavel.cheyima.utils.ImageCache;
import com.lorlavel.cheyima.utils.MessageUtils;

import java.io.File;

//更改聊天中的图片显示
public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
	private ImageView imageView = null;
	String localPath = null;
	String sendPath = null;
	String remotePath = null;
	EMMessage message = null; 
	Activity activity;
	EMMessage.ChatType chatType;

	@Override
	protected Bitmap doInBackground(Object... objects) {
		return loadThumbnail(objects);
	}

	/**
	 * The local file wins, and the send path is used only for outgoing messages. An incoming
	 * message without a local file yields null. Both paths decode scaled to 160 by 160.
	 */
	protected Bitmap loadThumbnail(Object... params) {
		Bitmap bitmap = null;
		localPath = (String) params[0];
		sendPath = (String) params[1];
		remotePath = (String) params[2];
		chatType = (EMMessage.ChatType) params[3];
		imageView = (ImageView) params[4];
		activity = (Activity) params[5];
		message = (EMMessage) params[6];
		if (new File(localPath).exists()) {   
			bitmap = ImageUtils.decodeScaleImage(localPath, 160,
					160);
		} else if (message.direct == EMMessage.Direct.SEND) {
			bitmap = ImageUtils.decodeScaleImage(sendPath, 160,
					160);
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showThumbnail(bitmap);
	}

	protected void showThumbnail(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().putBitmap(localPath, bitmap);
			imageView.setClickable(true);
			// The tag carries the local path, the same key used for the cache entry.
			imageView.setTag(localPath);
		}else{
			if(message.status == EMMessage.Status.FAIL){
				if(MessageUtils.isNetworkAvailable(activity)){
					new Thread(new FetchMessageRunnable(this)).start();
				}
			}
		}
	}


}
