package com.lorlavel.cheyima;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

class CarAddTask implements Runnable {
	final MyCarLibraryAddActivity activity;
	
	CarAddTask(MyCarLibraryAddActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(activity.userId).get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(activity.userId).get("password"));
		params.put("Item", "AddGarage");
		String plateString = activity.plateEdit.getText().toString();
		// An empty plate is sent as an empty string, not as the bare prefix; for example, prefix P
		// and typed text A12345 give PA12345.
		params.put("CarLicensePlate", plateString.length()==0? "" : activity.plateProvince + plateString);   // 车牌号码
		params.put("CarLineId", activity.carCompositeId);          // 路线id，即车型型号ID
		params.put("VIN",activity.engineNoEdit.getText().toString());
		params.put("EngineNumber",activity.mileageEdit.getText().toString());
		// The 年 unit is stripped from the age text, so "3年" is sent as "3".
		params.put("CarAge", activity.ageText.getText().toString().replace("年", ""));
		final String result = HttpUtils.request(AppConfig.garageUrl, params, AppConfig.charset);
		
		// Posted through runOnUiThread because the result task shows toasts, sets the activity
		// result and finishes the activity.
		this.activity.runOnUiThread(new CarAddResultTask(this, result));
	}
	
}
