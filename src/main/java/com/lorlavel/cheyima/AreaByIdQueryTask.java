/*
 * Fetches the area records for one AreaId on a background Runnable and hands the raw reply to a
 * Handler. run builds the request, calls HttpUtils.request on the all-areas URL, and posts the
 * result string as Message.obj, so parsing happens on the handler's thread.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AreaByIdQueryTask implements Runnable
{
	final AreaChooseActivity activity;
	private final String areaId;
	private final Handler handler;

	AreaByIdQueryTask(AreaChooseActivity activity, String areaId, Handler handler)
	{
		this.activity = activity;
		this.areaId = areaId;
		this.handler = handler;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("AreaId", this.areaId);
		String result = HttpUtils.request(AppConfig.areaSelectAllUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
