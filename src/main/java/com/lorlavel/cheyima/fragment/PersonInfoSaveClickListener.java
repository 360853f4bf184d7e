/*
 * Checks that phone, name, area and drive age are filled in, then writes those fields and sex into
 * the current account map held by the application. It then shows the saving state and starts
 * SaveInfoTask on a new thread with a PersonInfoSaveResultHandler, which later restores the
 * button.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

/**
 * Validates and saves the profile. The button is disabled first, so double taps cannot start two
 * saves, and it is re-enabled when validation fails.
 */
class PersonInfoSaveClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	PersonInfoSaveClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onClick(View v) {
		this.fragment.saveButton.setClickable(false);
		// Sex is not checked, so an empty sex value is still saved, and whitespace counts as
		// filled: a name made of one space passes.
		if (this.fragment.phoneEdit.getText().toString().length() ==0
				||this.fragment.nameEdit.getText().toString().length() == 0
				||this.fragment.areaText.getText().toString().length() == 0
				||this.fragment.driveAgeText.getText().toString().length() == 0) {
			Toast.makeText(this.fragment.getActivity(), "请填写完整信息！", Toast.LENGTH_LONG).show();
			this.fragment.saveButton.setClickable(true);
		}else {
			//保存至本地
			this.fragment.application.accounts.get(this.fragment.userIndex).put("phonenumber", this.fragment.phoneEdit.getText().toString());
			this.fragment.application.accounts.get(this.fragment.userIndex).put("name", this.fragment.nameEdit.getText().toString());
			this.fragment.application.accounts.get(this.fragment.userIndex).put("sex", this.fragment.sexText.getText().toString());
			this.fragment.application.accounts.get(this.fragment.userIndex).put("place", this.fragment.areaText.getText().toString());
			this.fragment.application.accounts.get(this.fragment.userIndex).put("driveage", this.fragment.driveAgeText.getText().toString());
			this.fragment.saveButton.setText("正在保存数据。。。");
			this.fragment.saveButton.setBackgroundResource(R.drawable.radius_cirle_yellow);
			// The handler is created here on the main thread, so its messages are handled on the
			// main thread.
			PersonInfoSaveResultHandler handler = new PersonInfoSaveResultHandler(this);
			new Thread(new SaveInfoTask(this,handler)).start();	
		}

	}
}
