package com.lorlavel.cheyima;

import android.widget.Toast;

import java.util.Map;

class GarageReplaceResultTask implements Runnable {
	final GarageReplaceTask task;
	private final String result;
	private final Map garageInfo;
	
	GarageReplaceResultTask(GarageReplaceTask task, String result, Map garageInfo) {
		this.task=task;
		this.result=result;
		this.garageInfo=garageInfo;
	}
	@Override
	public void run() {
		task.activity.changeCarButton.setText("确定");
		task.activity.changeCarButton.setClickable(true);
		if (this.result.equals("true")) {
			// Each field is copied under the same key it has in garageInfo, so the garage map is
			// expected to hold all seven keys.
			this.task.activity.app.accounts.get(this.task.activity.userId).put("CheBaoCarCompositeId", (String) this.garageInfo.get("CheBaoCarCompositeId"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("trackmark", (String) this.garageInfo.get("trackmark"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("carage", (String) this.garageInfo.get("carage"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("carnumber", (String) this.garageInfo.get("carnumber"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("logo_path", (String) this.garageInfo.get("logo_path"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("VIN", (String) this.garageInfo.get("VIN"));
			this.task.activity.app.accounts.get(this.task.activity.userId).put("EngineNumber", (String) this.garageInfo.get("EngineNumber"));
			this.task.activity.app.settings.put("MYCAR_UPDATA", "true");
			this.task.activity.finish();
		} else {
			Toast.makeText(this.task.activity, "系统异常，请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

}
