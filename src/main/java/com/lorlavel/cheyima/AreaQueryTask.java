/*
 * Requests the top-level area list on a background Runnable by sending Id 1 to the all-areas URL.
 * The raw reply string is posted to the given Handler as Message.obj and parsed on that handler's
 * thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AreaQueryTask implements Runnable
{
	final AreaChooseActivity activity;
	private final Handler handler;

	AreaQueryTask(AreaChooseActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("Id", "1");
		String result = HttpUtils.request(AppConfig.areaSelectAllUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
