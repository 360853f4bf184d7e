/*
 * Helpers for chat messages and device state. One turns an EMMessage into a one-line preview from
 * string resources; the others check whether external storage is mounted and whether a network is
 * available.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.TextMessageBody;
import com.lorlavel.cheyima.R;

public class MessageUtils {
	
	/**
	 * Looks up a string resource through the context's resources.
	 */
	static String getString2(Context context, int resId){
		return context.getResources().getString(resId);
	}
	
	
	public static String getMessageText(EMMessage message, Context context){
		String ret = "";
		TextMessageBody txtBody = null;
		switch (message.getType()) {
		case IMAGE:
			ret = getString2(context, R.string.picture);
			break;
		case TXT:

			// A text message with the is_voice_call attribute set, read as false when absent, gets
			// the voice-call label before its text.
			if(!message.getBooleanAttribute("is_voice_call", false)){
				 txtBody = (TextMessageBody) message.getBody();
				ret = txtBody.getMessage();
			}else{
				 txtBody = (TextMessageBody) message.getBody();
				ret = getString2(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case VOICE:
			ret = getString2(context, R.string.voice);
			break;
		case LOCATION:
			// A received location fills the location_recv pattern with the sender's name; a sent
			// one uses the plain location prefix.
			ret = message.direct == Direct.RECEIVE ? String
					.format(getString2(context, R.string.location_recv), message
							.getFrom()) : getString2(context, R.string.location_prefix);
			
			break;
		case FILE:
			ret = getString2(context, R.string.file);
			break;
		case VIDEO:
			ret = getString2(context, R.string.video);
			break;
		// Any type not listed above prints an error and gives an empty string instead of throwing.
		default:
			System.err.println("error, unknow type");
			ret = "";
		}
		return ret;
	}
	
	public static boolean isSdCardMounted(){
		// True only when the state is exactly MEDIA_MOUNTED, so read-only media counts as not
		// mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
	}
	
	//无网络的情况下直接返回false
	public static boolean isNetworkAvailable(Context context){
		// A null context or no active network gives false; otherwise the active network's
		// isAvailable decides.
		if(context != null){
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if(networkInfo != null){
				return networkInfo.isAvailable();
			}
		}
		return false;
	}
}
