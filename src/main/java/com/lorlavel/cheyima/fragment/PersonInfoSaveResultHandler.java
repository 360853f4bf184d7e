/*
 * Takes the save task's reply from msg.obj. On success it writes every account through UserStore
 * and sets GETPERSONINFOAGAIN to "1" in the application settings; any other reply only reports
 * failure. Both paths put the button back to its clickable yellow 保存 state.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.storage2.UserStore;

/**
 * Handles the save response. Only the result "1" is treated as success. Only then is the account
 * persisted and a reload forced on the next load; the button is restored for any result.
 */
class PersonInfoSaveResultHandler extends Handler {
	final PersonInfoSaveClickListener saveListener;

	PersonInfoSaveResultHandler(PersonInfoSaveClickListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A null result throws here. Any result other than "1" restores the button and shows a
		// failure message.
		if (msg.obj.toString().equals("1")) {	
			// The store write comes before the button is restored; if it throws, the button stays
			// unclickable with its saving text.
			UserStore.save(this.saveListener.fragment.application.accounts);
			this.saveListener.fragment.saveButton.setClickable(true);
			this.saveListener.fragment.saveButton.setText("保存");
			this.saveListener.fragment.saveButton.setBackgroundResource(R.drawable.radius_button_yellow);
			// The toast is wrapped because getActivity can be null after the fragment is detached;
			// the settings flag below is still set when the toast fails.
			try {
				Toast.makeText(this.saveListener.fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
			this.saveListener.fragment.application.settings.put("GETPERSONINFOAGAIN", "1");

		} else {
			this.saveListener.fragment.saveButton.setClickable(true);
			this.saveListener.fragment.saveButton.setText("保存");
			this.saveListener.fragment.saveButton.setBackgroundResource(R.drawable.radius_button_yellow);
			try {
				Toast.makeText(this.saveListener.fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
	}
}
