/*
 * Asks the maintenance-data URL for the clutch names of the chosen car, sending Item
 * QueryCarCluthName with the activity's carCompositeId. carCompositeId is read when run executes,
 * not at construction. The raw reply is posted to the handler as Message.obj.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class CarClutchQueryTask implements Runnable
{
	final BaoYangzhuShouActivity activity;
	private final Handler handler;

	CarClutchQueryTask(BaoYangzhuShouActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	public void run()
	{
		Map params = new HashMap();
		params.put("Item", "QueryCarCluthName");
		params.put("CheBaoCarCompositeId", this.activity.carCompositeId);
		String result = HttpUtils.request(AppConfig.qczjNewMaintenanceDataUrl, params, AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
