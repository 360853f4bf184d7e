/*
 * Runs on the main thread with the profile reply from PersonInfoLoader. It closes the loading
 * dialog and shows a toast for a null, empty, "-1", "-2" or "-3" reply; otherwise it parses the
 * first entry of CarUsersManegessMultiple. Gender, name, place, drive age with 年, car details and
 * a composed trackmark go into the current account map, with server placeholders turned into empty
 * strings. All accounts are then saved through UserStore, and the name, place and drive age are
 * written back to the views only when non-empty.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.storage2.UserStore;

import org.json.JSONException;
import org.json.JSONObject;

class PersonInfoHandler extends Handler {
	final PersonInfoFragment fragment;

	PersonInfoHandler(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog is null when a cached profile let onCreateView skip it.
		if (this.fragment.loadingDialog!=null) {
			this.fragment.loadingDialog.dismiss();
		}
		if (msg.obj==null||msg.obj.toString().length()==0||msg.obj.toString().equals("-1")||msg.obj.toString().equals("-2")||msg.obj.toString().equals("-3")) {
			// The toast is shown only while the fragment is attached, because the reply can arrive
			// after it has left its activity.
			if (this.fragment.getActivity() != null)
				Toast.makeText(this.fragment.getActivity(), "暂无该用户个人信息！", Toast.LENGTH_LONG).show();
		}else {
			// Clears the refetch flag so PersonInfoLoader answers from the cached MyPersonInfo
			// next time.
			this.fragment.application.settings.put("GETPERSONINFOAGAIN", "0");
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(msg.obj.toString());
				// Only the first element is used; an empty or missing array throws JSONException,
				// and the catch leaves the views unchanged.
				JSONObject jb = jsonObject.getJSONArray("CarUsersManegessMultiple").getJSONObject(0);
				if (jb.getString("GenderName").equals("男")) {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("sex", "男");
					this.fragment.maleView.setBackgroundResource(R.drawable.radius_circle_blue);
					this.fragment.femaleView.setBackgroundResource(R.drawable.radius_cirle_blue_empty);
					this.fragment.maleView.setTextColor(Color.parseColor("#ffffff"));
					this.fragment.femaleView.setTextColor(Color.parseColor("#66B3FF"));
					this.fragment.sexText.setText("男");
				}else if (jb.getString("GenderName").equals("女")) {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("sex", "女");
					this.fragment.femaleView.setBackgroundResource(R.drawable.radius_circle_blue);
					this.fragment.maleView.setBackgroundResource(R.drawable.radius_cirle_blue_empty);						
					this.fragment.femaleView.setTextColor(Color.parseColor("#ffffff"));
					this.fragment.maleView.setTextColor(Color.parseColor("#66B3FF"));
					this.fragment.sexText.setText("女");
				}else {
					// Any other gender value is stored as male, but the toggle is not redrawn.
					this.fragment.application.accounts.get(this.fragment.userIndex).put("sex", "男");
				}
				// A name containing 未知, and an area or years value containing 暂无提供, are stored as
				// empty strings.
				if (jb.getString("CYMUsersName").contains("未知")) {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("name","");
				}else {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("name",jb.getString("CYMUsersName"));
				}
				if (jb.getString("CYMUsersArea").contains("暂无提供")) {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("place","");
				}else {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("place",jb.getString("CYMUsersArea"));
				}
				if (jb.getString("CYMUsersDrivingyears").contains("暂无提供")) {
					this.fragment.application.accounts.get(this.fragment.userIndex).put("driveage", "");
				}else {
					// 年 is appended so the value matches a wheel item, for example "3" becomes
					// "3年"; SaveInfoTask strips it again.
					this.fragment.application.accounts.get(this.fragment.userIndex).put("driveage",jb.getString("CYMUsersDrivingyears")+"年");
				}
				this.fragment.application.accounts.get(this.fragment.userIndex).put("carnumber", jb.getString("CarLicensePlate"));
				this.fragment.application.accounts.get(this.fragment.userIndex).put("carage", jb.getString("CarAge")+"年");
				this.fragment.application.accounts.get(this.fragment.userIndex).put("speed", "");
				// The CarLineId value is stored under CheBaoCarCompositeId, the key that
				// CarClutchHandler compares with its cache.
				this.fragment.application.accounts.get(this.fragment.userIndex).put("CheBaoCarCompositeId", jb.getString("CarLineId"));
				this.fragment.application.accounts.get(this.fragment.userIndex).put("CheBaoCarLineId", jb.getString("CheBaoCarLineId"));
				this.fragment.application.accounts.get(this.fragment.userIndex).put("logo_path", jb.getString("img_small"));
				String xinge;
				// Only an exact 新 adds the suffix, placed directly after the displacement with no
				// space.
				if (jb.getString("CheBaoCarLineIsNewYesorNOName").equals("新")) {
					xinge = "新";
				}else {
					xinge = "";
				}
				// For example, brand A, line B, model year C, displacement D and 新 give "A B C
				// D新".
				String s = jb.getString("CheBaoCarBrandName")+" "+jb.getString("CheBaoCarLineName")
					+" "+jb.getString("CheBaoCarMJName")+" "+jb.getString("CheBaoCarDisplacementName")+xinge;
				// A 暂无 anywhere in the joined text blanks the whole trackmark.
				this.fragment.application.accounts.get(this.fragment.userIndex).put("trackmark", s.contains("暂无")?"":s);
				// A missing key throws before this line, leaving the earlier puts in memory but
				// unsaved.
				UserStore.save(this.fragment.application.accounts);
				// Empty values leave whatever the layout already shows instead of blanking it.
				if (this.fragment.application.accounts.get(this.fragment.userIndex).get("name").length()!=0) {
					this.fragment.nameEdit.setText(this.fragment.application.accounts.get(this.fragment.userIndex).get("name"));
				}
				if (this.fragment.application.accounts.get(this.fragment.userIndex).get("place").length()!=0) {
					this.fragment.areaText.setText(this.fragment.application.accounts.get(this.fragment.userIndex).get("place"));
				}
				if (this.fragment.application.accounts.get(this.fragment.userIndex).get("driveage").length()!=0) {
					this.fragment.driveAgeText.setText(this.fragment.application.accounts.get(this.fragment.userIndex).get("driveage"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
