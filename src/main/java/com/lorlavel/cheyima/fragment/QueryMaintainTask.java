/*
 * Background runnable that requests maintenance items for the cached car line and composite id,
 * with Item set to "QueryMaintain". The raw reply string goes to the given Handler as msg.obj for
 * it to display.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class QueryMaintainTask implements Runnable {
final MaintenanceFragment fragment;
private final Handler handler;

QueryMaintainTask(MaintenanceFragment fragment, Handler handler) {
	this.fragment = fragment;
	this.handler = handler;
}

@Override
public void run() {
	// 访问数据
	Map<String, String> map = new HashMap<String, String>();
	map.put("Item", "QueryMaintain");
	// With no stored clutch name the parameter is left out of the request rather than sent empty.
	if (fragment.app.settings.get("QCZJCarCluthName") != null) {
		map.put("QCZJCarCluthName", fragment.app.settings.get(
				"QCZJCarCluthName").toString());
	}
	// Both ids must be present in the cache, or toString throws on this worker thread.
	map.put("CheBaoCarLineId", fragment.app.cache.get("CheBaoCarLineId")
			.toString());
	map.put("CheBaoCarCompositeId", fragment.app.cache.get(
			"CheBaoCarCompositeId").toString());
	String result = HttpUtils.post(
			AppConfig.qczjNewMaintenanceDataUrl, map,
			AppConfig.charset);
	// The reply is sent unchecked; judging its length and content is left to the handler.
	Message msg = new Message();
	msg.obj = result;
	handler.sendMessage(msg);
}
}
