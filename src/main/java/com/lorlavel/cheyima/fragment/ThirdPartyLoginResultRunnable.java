/*
 * Applies the third-party login reply on the UI thread, where ThirdPartyLoginRunnable posts it. It
 * always dismisses the loading dialog first. A reply longer than 20 characters is treated as
 * success JSON. A reply of exactly "未绑定" opens PasswordFoundBackActivity with the source and id
 * for binding. Any other reply is shown in a toast. On success it swaps in the tabs fragment,
 * records the account from the JSON through saveAccountAndLogin, and stores the whole reply under
 * MyPersonInfo.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lorlavel.cheyima.PasswordFoundBackActivity;
import com.lorlavel.cheyima.R;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdPartyLoginResultRunnable implements Runnable {

	/**
	 * Used only to reach its loginFragment field.
	 */
	private final ThirdPartyLoginRunnable parentRunnable;
	private final String result;
	private final String source;
	private final String pid;

	ThirdPartyLoginResultRunnable(ThirdPartyLoginRunnable parentRunnable, String result, String source, String pid) {
		this.parentRunnable = parentRunnable;
		this.result = result;
		this.source = source;
		this.pid = pid;
	}

	@Override
	public void run() {
		// UI线程
		if (parentRunnable.loginFragment.loadingDialog != null) {
			parentRunnable.loginFragment.loadingDialog.dismiss();
		}

		// Only the length decides the branch. A 21-character reply takes this path even if it is
		// not JSON; parsing then fails, and only the account save is skipped.
		if (result.length() > 20) {
			// 切换界面
			FragmentTransaction fragmentTransaction = parentRunnable.loginFragment.getActivity()
					.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.person_fragments,
					parentRunnable.loginFragment.tabsFragment);
			fragmentTransaction.commit();

			parentRunnable.loginFragment.application.cache
					.put("FNTRACKMARK_ALLOWACTION", true);

			Toast.makeText(parentRunnable.loginFragment.getActivity(), "登陆成功！",
					Toast.LENGTH_SHORT).show();

			try {
				JSONObject jsonObject = new JSONObject(result);
				// The first element of the CarUsersManegessMultiple array supplies the phone
				// number and the third-party password.
				jsonObject = jsonObject.getJSONArray("CarUsersManegessMultiple")
						.getJSONObject(0);

				// 记录用户
				parentRunnable.loginFragment.saveAccountAndLogin(jsonObject.getString("CYMUsersPhoneNumber"),
						jsonObject.getString("ThirdpartyCYMPassWord"));
			} catch (JSONException e) {
				// On a parse failure the screen switch above and the settings writes below still
				// take place.
				e.printStackTrace();
			}

			// 写入到本地
			parentRunnable.loginFragment.application.settings.put("MyPersonInfo", result);
			parentRunnable.loginFragment.application.settings.put("landing_code", "1");
			// These are the same landing_code writes that LoginHandler makes on success.
			SharedPreferences sharedPreferences = parentRunnable.loginFragment.getActivity()
					.getSharedPreferences("landing_code", Context.MODE_PRIVATE);

			// 实例化SharedPreferences.Editor对象
			SharedPreferences.Editor editor = sharedPreferences.edit();

			// 使用putString()方法保存键值对
			editor.putString("landing_code", "false");

			// 提交内存数据
			editor.commit();
		} else {
			// Must match exactly; any other short reply falls through to the toast.
			if (result.equals("未绑定")) {
				// 绑定
				Intent intent = new Intent(parentRunnable.loginFragment.getActivity(),
						PasswordFoundBackActivity.class);
				intent.putExtra("CYMUsersThirdpartySource",source);
				intent.putExtra("ThirdpartyID", pid);
				parentRunnable.loginFragment.startActivity(intent);
			} else {
				// An empty reply shows a fixed server-error message; any other short reply is
				// shown as it is.
				Toast.makeText(parentRunnable.loginFragment.getActivity(),
						result.length() == 0 ? "服务器异常,请稍后再试..." : result,
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
