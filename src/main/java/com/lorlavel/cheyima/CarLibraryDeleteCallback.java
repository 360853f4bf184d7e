package com.lorlavel.cheyima;

import android.widget.Toast;

import com.lorlavel.cheyima.utils.DialogCallback;

import java.util.Map;

class CarLibraryDeleteCallback implements DialogCallback {
	final MyCarLibraryActivity activity;
	private final int position;
	
	CarLibraryDeleteCallback(MyCarLibraryActivity activity, int position) {
		this.activity=activity;
		this.position=position;
	}

	@Override
	public void onConfirm() {
		// Row 0 is the current car that CarLibraryQueryTask puts first, so it cannot be deleted.
		if (this.position == 0){
			Toast.makeText(this.activity, "该车为当前使用车辆，请更换后删除", Toast.LENGTH_LONG).show();
		}else{
			Map<String, String> itemInfo = this.activity.adapter.getGarage(this.position);
			// The id is read from the adapter at confirm time, so position must still point to the
			// same row that was tapped.
			this.activity.deleteCar(itemInfo.get("CYMGarageId"));
		}
	}

	@Override
	public void onCancel() {
	}
}
