/*
 * Runs in the background and posts Item=Query and Page=1 to the technician recommendation URL. It
 * hands a usable reply to a TechnicianListRenderer on the UI thread through runOnUiThread.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoadTechniciansTask implements Runnable {

    final RequestMaintainNeedActivity activity;
    LoadTechniciansTask(RequestMaintainNeedActivity requestmaintainneedactivity)
    {
    	activity = requestmaintainneedactivity;
    }
	public void run() {
		String result = "";
		
		Map<String, String> params = new HashMap<String, String>();  
		
		params.put("Item","Query");
		params.put("Page","1");
		  	
		result = HttpUtils.postForm(AppConfig.technicianRegisterRecommendUrl,params,AppConfig.charset);
		
		// Null, empty or "false" replies render nothing; no message is shown in those cases.
		if(result != null && result.length() != 0 && !(result.equals("false")))
		{
			activity.runOnUiThread(new TechnicianListRenderer(this, result));
		}

	}

}
