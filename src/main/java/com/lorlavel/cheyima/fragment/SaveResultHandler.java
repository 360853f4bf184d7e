/*
 * Applies the save reply on the main thread and in every branch makes the save button clickable
 * again with its normal label and background. "1" means saved: the shown values are copied into
 * the account, stored through UserStore, and refresh flags are set. The plate-error string comes
 * from SaveRunnable itself, "-1" gets a password toast, and any other reply gets the generic
 * incomplete-info toast.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.storage2.UserStore;

class SaveResultHandler extends Handler {
	final SaveClickListener owner;

	SaveResultHandler(SaveClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Exact match with the string SaveRunnable sends when the plate fails its pattern; no
		// request was made in that case.
		if (msg.obj.toString().equals("请输入正确的车牌号码")) {
			Toast.makeText(owner.owner.getActivity(), "请输入正确的车牌号码",
					Toast.LENGTH_SHORT).show();
			owner.owner.saveButton.setClickable(true);
			owner.owner.saveButton.setText("保存");
			owner.owner.saveButton
					.setBackgroundResource(R.drawable.login_normal_btn);
		} else if (msg.obj.toString().equals("1")) {
			owner.owner.app.accounts.get(owner.owner.userIndex).put("trackmark",
					owner.owner.trackMarkView.getText().toString());
			owner.owner.app.accounts.get(owner.owner.userIndex).put("carage",
					owner.owner.ageView.getText().toString());
			owner.owner.app.accounts.get(owner.owner.userIndex).put("carnumber", owner.owner.carPlate);
			owner.owner.app.accounts.get(owner.owner.userIndex).put("Cluch", null);
			// Persists the whole account list so the saved values outlast the process.
			UserStore.save(owner.owner.app.accounts);
			owner.owner.saveButton.setClickable(true);
			owner.owner.saveButton.setText("保存");
			owner.owner.saveButton
					.setBackgroundResource(R.drawable.login_normal_btn);
			Toast.makeText(owner.owner.getActivity(), "保存成功",
					Toast.LENGTH_SHORT).show();
			// These are the flags CarInfoHandler raises again on its next load while MYCAR_UPDATA
			// is "true".
			owner.owner.app.settings.put("GETPERSONINFOAGAIN", "1");
			// The car tab's loader then fetches the saved car instead of the cached reply.
			owner.owner.app.settings.put("MYCAR_UPDATA", "true");
			owner.owner.app.cache.put("FNTRACKMARK_ALLOWACTION", true);
			owner.owner.app.cache.put("CANSENDMILEAGEDATA", true);
		} else {
			owner.owner.saveButton.setClickable(true);
			owner.owner.saveButton.setText("保存");
			owner.owner.saveButton
					.setBackgroundResource(R.drawable.login_normal_btn);
			// Any reply other than "1" or "-1", an empty one included, falls to the generic toast.
			if (msg.obj.toString().equals("-1")) {

				Toast.makeText(owner.owner.getActivity(), "提交密码错误", Toast.LENGTH_SHORT)
						.show();
			} else {

				Toast.makeText(owner.owner.getActivity(), "请填写完整信息！", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

}
