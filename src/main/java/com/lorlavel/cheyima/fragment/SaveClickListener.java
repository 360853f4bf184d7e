/*
 * Runs the save button, whose label picks its role: "我的车库" opens the car library and any other
 * label starts a save. A save needs a car line id and non-empty model, age and plate; the button
 * stays unclickable until an early exit here or SaveResultHandler, once the background post
 * replies, makes it clickable again.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.MyCarLibraryActivity;
import com.lorlavel.cheyima.R;

class SaveClickListener implements android.view.View.OnClickListener {
	final CarInfoFragment owner;

	SaveClickListener(CarInfoFragment owner) {

		this.owner = owner;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		if (owner.saveButton.getText().toString().equals("我的车库")) {
			Intent intent = new Intent(owner.getActivity(),
					MyCarLibraryActivity.class);
			owner.startActivity(intent);
		} else {
			// Disabling first stops a second tap from starting another save while the thread runs.
			owner.saveButton.setClickable(false);

			// carPlate is rebuilt from the spinner's province and the typed text, so edits made
			// since the load are included.
			owner.carPlate=owner.province+owner.plateEdit.getText().toString();
			// The account's car line id, set in onResume or by CarInfoHandler, must be present
			// before the fields are checked.
			if (owner.app.accounts.get(owner.userIndex).get("CheBaoCarLineId") != null
					&& owner.app.accounts.get(owner.userIndex).get(
							"CheBaoCarLineId").length() != 0) {
				if (owner.trackMarkView.getText().toString().length() == 0
						|| owner.ageView.getText().toString().length() == 0 || owner.carPlate.length() == 0) {
					Toast.makeText(owner.getActivity(), "请填写完整车辆信息！",
							Toast.LENGTH_LONG).show();
					owner.saveButton.setClickable(true);
				} else {
					owner.saveButton.setText("正在保存数据。。。");
					owner.saveButton
							.setBackgroundResource(R.drawable.login_press_btn);
					// Created on the main thread so the save reply is handled there and may update
					// the button.
					SaveResultHandler saveInfo = new SaveResultHandler(this);
					// 提交保存业务；
					new Thread(new SaveRunnable(this, saveInfo)).start();
				}
			} else {
				Toast.makeText(owner.getActivity(), "请选择车型！",
						Toast.LENGTH_LONG).show();
				owner.saveButton.setClickable(true);
			}
		}

	}
}
