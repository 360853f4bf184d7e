/*
 * Background runnable that asks the maintenance data endpoint for the clutch name of the cached
 * car, with Item set to "QueryCarCluthName". It hands the raw reply string to the given Handler as
 * msg.obj.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QueryClutchTask implements Runnable {
final MaintenanceFragment fragment;
private final Handler handler;

QueryClutchTask(MaintenanceFragment fragment, Handler handler) {
	this.fragment = fragment;
	this.handler = handler;
}

@Override
public void run() {
	// 访问数据
	Map<String, String> map = new HashMap<String, String>();
	map.put("Item", "QueryCarCluthName");
	// Requires "CheBaoCarCompositeId" in the cache; without it toString throws on this worker
	// thread.
	map.put("CheBaoCarCompositeId", fragment.app.cache.get("CheBaoCarCompositeId")
			.toString());
	String result = HttpUtils.post(
			AppConfig.qczjNewMaintenanceDataUrl, map,
			AppConfig.charset);
	// The Message carries no what code, so the receiving handler treats every message as this
	// reply.
	Message msg = new Message();
	msg.obj = result;
	handler.sendMessage(msg);
}
}
