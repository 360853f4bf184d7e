/*
 * Background task that asks the recommend endpoint for the goods parameters listed in the combo
 * and posts the raw reply to the activity's handler as a what=1 message.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ComboParamsQueryRunnable implements Runnable {

	final ComboDataHandler parent;

	ComboParamsQueryRunnable(ComboDataHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "NewS");
		// Drops the first character and counts the ids split on '-' or ','; for example
		// "-12-34,56" becomes "12,34,56", a count of 3.
		int length = parent.activity.parameterListId.substring(1).replace("-", ",")
				.split(",").length;
		params.put("GOODSParameterIdListStr",
				parent.activity.parameterListId.substring(1));
		params.put("GOODSParameterIdCount", length + "");
		String data = HttpUtils.request(AppConfig.goodsParameterRecommendUrl,
				params, AppConfig.charset);
		Message msg1 = new Message();
		msg1.obj = data;
		msg1.what = 1;
		// what=1 routes the reply to the order-item branch of ComboDataHandler.
		parent.activity.handler.sendMessage(msg1);
	}

}
