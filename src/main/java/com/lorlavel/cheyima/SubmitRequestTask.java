/*
 * Runs in the background and posts a new maintenance request. The request carries Item=Create, the
 * current account's credentials, a title of at most 20 characters, the full text, the type label
 * and the private toggle. It uses a multipart upload when photos are attached. Afterwards it
 * dismisses the progress dialog and sends the reply as what=1 to uploadHandler.
 */
package com.lorlavel.cheyima;

import android.app.Dialog;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SubmitRequestTask implements Runnable {
	final RequestMaintainNeedActivity activity;
    private final Dialog dialog;
    
    SubmitRequestTask(RequestMaintainNeedActivity requestmaintainneedactivity,Dialog dialog1)
    {
    	activity = requestmaintainneedactivity;
    	dialog = dialog1;
    }

	@Override
	public void run() {
		
		Map<String, String> params = new HashMap<String, String>();  
		
		params.put("Item","Create");
		
		params.put("CYMUsersPhoneNumber",activity.app.accounts.get(AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword",activity.app.accounts.get(AppConfig.getIndex(activity)).get("password"));
		
		// The title is the first 20 characters of the problem text. For example, a 35-character
		// text gives its first 20, a 12-character text is sent whole and an empty text gives "".
		// Lengths are counted in UTF-16 units.
		params.put("Title",activity.problemEdit.getText().toString().substring(0,activity.problemEdit.getText().toString().length() > 20 ? 20 : activity.problemEdit.getText().toString().length() ));
		
		params.put("DetailedMessage",activity.problemEdit.getText().toString());
		
		// The label's current text is sent. If no type was chosen, it still holds the placeholder
		// that RequestMaintainHandler restores after a successful submit.
		params.put("Type",activity.problemTypeText.getText().toString());

		params.put("Private",activity.toggleState+"");
		
		String result = "";
		
		// Plain form encoding is used only when no photo paths are attached; otherwise the files
		// in photoPaths go up as multipart.
		if(activity.photoPaths.size() == 0)
		    result = HttpUtils.postForm(AppConfig.crowdMessageUrl,params,AppConfig.charset);
		else
			result = HttpUtils.postMultipart(AppConfig.crowdMessageUrl, params, activity.photoPaths, AppConfig.charset);
		
		// The dialog is closed before the result is posted, whatever the reply was.
		dialog.dismiss();

		Message msg = new Message();
		
        System.out.println(">>>" + result);

		msg.what = 1;

		msg.obj = result;
		activity.uploadHandler.sendMessage(msg);

	}

}
