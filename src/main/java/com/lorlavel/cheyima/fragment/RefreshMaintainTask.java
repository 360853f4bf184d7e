/*
 * Background runnable that sends the same "QueryMaintain" request for the cached car line and
 * composite id, adding the clutch name only when settings hold one. The raw reply string goes to
 * the given Handler as msg.obj.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class RefreshMaintainTask implements Runnable {
final MaintenanceFragment fragment;
private final Handler handler;

RefreshMaintainTask(MaintenanceFragment fragment, Handler handler) {
	this.fragment = fragment;
	this.handler = handler;
}

@Override
public void run() {
	// 访问数据
	Map<String, String> map = new HashMap<String, String>();
	map.put("Item", "QueryMaintain");
	// A missing clutch name drops the parameter, so the server receives only the item, line id and
	// composite id.
	if (fragment.app.settings.get("QCZJCarCluthName") != null) {
		map.put("QCZJCarCluthName", fragment.app.settings.get(
				"QCZJCarCluthName").toString());
	}
	// The line id and composite id must both be in the cache, or toString throws here.
	map.put("CheBaoCarLineId", fragment.app.cache.get("CheBaoCarLineId")
			.toString());
	map.put("CheBaoCarCompositeId", fragment.app.cache.get(
			"CheBaoCarCompositeId").toString());
	String result = HttpUtils.post(
			AppConfig.qczjNewMaintenanceDataUrl, map,
			AppConfig.charset);
	// No what code is set, and the reply is posted as received, even when short or empty.
	Message msg = new Message();
	msg.obj = result;
	handler.sendMessage(msg);
}
}
