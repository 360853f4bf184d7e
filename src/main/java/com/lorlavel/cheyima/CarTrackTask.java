package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Timer task, off the UI thread, that polls for a track not yet ended for this device.
 */
class CarTrackTask extends TimerTask {
	final MyCarTrackActivity activity;
	
	CarTrackTask(MyCarTrackActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The device is identified by its Android ID, not by user login.
		params.put("Phonesole", AppConfig.getAndroidId(this.activity));   // 设备唯一标示

		is_end_order(params);

	}
	
	/**
	 * 发送请求，有结果时交给界面显示
	 */
	private void is_end_order(Map<String, String> params){
		String result = HttpUtils.request(AppConfig.mapResponseNotEndTimeUrl, params, AppConfig.charset);
		// A null reply is skipped, so the display keeps its last track.
		if (result!=null){
			activity.showTrack(result);
		}
	}
}
