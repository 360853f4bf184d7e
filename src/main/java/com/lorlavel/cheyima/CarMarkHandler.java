/*
 * Handles the brand list reply and always dismisses the dialog. A reply longer than 10 characters
 * is cached under "pinpai" with AppConfig.saveString, parsed into brand entries and shown.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.List;

class CarMarkHandler extends Handler {
	final ChooseCarMarkActivity activity;

	CarMarkHandler(ChooseCarMarkActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载车辆品牌信息
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//关闭进度条
		activity.loadingDialog.dismiss();
		//将JSON数据转换成字符串
		String jsonInfor = (String) msg.obj;
		if ((jsonInfor != null) && (jsonInfor.length() > 10)) {
			// The cache is written before parsing, so it holds the unparsed JSON text.
			AppConfig.saveString(activity, "pinpai", jsonInfor);
			List listBrand = activity.parseCarMarks(jsonInfor,
					"CheBaoCarBrandId", "CheBaoCarBrandName",
					"CarBrankImage", "img_small");
			activity.showCarMarks(listBrand);
		}
	}
}
