/*
 * Applies the car-info reply on the main thread. A reply longer than 10 characters is parsed as
 * JSON; the first car record fills the model, age, plate, VIN and engine views and is copied into
 * the current account map, which UserStore then saves. Whatever the outcome, the handler then
 * binds the save button, derives hasCar from the model text and enables the choose link.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.storage2.UserStore;

class CarInfoHandler extends Handler {
	final CarInfoFragment owner;

	CarInfoHandler(CarInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// When MYCAR_UPDATA is "true", which SaveResultHandler sets after a save, the same three
		// flags that handler sets are set again here.
		if (owner.app.settings.get("MYCAR_UPDATA").equals("true")) {
			owner.app.settings.put("GETPERSONINFOAGAIN", "1");
			owner.app.cache.put("FNTRACKMARK_ALLOWACTION", true);
			owner.app.cache.put("CANSENDMILEAGEDATA", true);

		}
		// "0" gets its own toast and then also meets the failure test below, so two toasts are
		// shown.
		if (msg.obj.equals("0") && owner.getActivity() != null) {
			Toast.makeText(owner.getActivity(), "您还没有添加车辆信息",
					Toast.LENGTH_SHORT).show();

		}

		// A reply of 10 characters or fewer counts as a failure; only longer strings are parsed.
		if (msg.obj.toString().equals("-1") || msg.obj.toString().equals("0")
				|| msg.obj.toString().length() <= 10) {
			if (owner.getActivity() != null) {
				Toast.makeText(owner.getActivity(), "请求服务器失败！",
						Toast.LENGTH_LONG).show();
			}
		} else {
			JSONArray jsonObjs;
			try {
				jsonObjs = new JSONObject(msg.obj.toString())
						.getJSONArray("CarUsersManegessMultiple");
				// Only the first car in the array is used.
				JSONObject jsonObj = jsonObjs.getJSONObject(0);

				// Brand, line, MJ and displacement are joined with spaces, and the new marker is
				// appended only when that field equals it.
				String markvalue = jsonObj.getString("CheBaoCarBrandName") + " "
						+ jsonObj.getString("CheBaoCarLineName") + " "
						+ jsonObj.getString("CheBaoCarMJName") + " "
						+ jsonObj.getString("CheBaoCarDisplacementName")
						+ (jsonObj.getString("CheBaoCarLineIsNewYesorNOName")
								.equals("新") ? "新" : "");

				// The label is stored and saved even when the check below rejects it; only the
				// display and the ids are gated.
				owner.app.accounts.get(owner.userIndex).put("trackmark", markvalue);
				UserStore.save(owner.app.accounts);
				// A label of 3 characters or fewer, or one containing "暂无", leaves trackMarkView
				// and the ids unchanged.
				if (markvalue != null && 3 < markvalue.length()
						&& !markvalue.contains("暂无")) {
					owner.trackMarkView.setText(owner.app.accounts.get(owner.userIndex).get(
							"trackmark"));
					owner.app.accounts.get(owner.userIndex).put("CheBaoCarCompositeId",
							jsonObj.getString("CarLineId"));
					owner.app.accounts.get(owner.userIndex).put("CheBaoCarLineId",
							jsonObj.getString("CheBaoCarLineId"));
				}
				// For example CarAge "5" becomes "5年", which also becomes ageDefault, the value
				// the picker's cancel restores.
				String agevalue = jsonObj.getString("CarAge") + "年";

				if (agevalue != null && agevalue.length() != 0) {
					owner.app.accounts.get(owner.userIndex).put("carage", agevalue);
					owner.ageView.setText(owner.app.accounts.get(owner.userIndex).get(
							"carage"));
					owner.ageDefault = agevalue;
				}
				String carNum = jsonObj.getString("CarLicensePlate");
				// A plate longer than 5 characters is split: its first character picks the
				// spinner's province and the rest goes into plateEdit, so a 7-character plate
				// leaves 6 characters in the field.
				if (carNum != null && 5 < carNum.length()
						&& !carNum.contains("暂无")) {
					owner.app.accounts.get(owner.userIndex).put("carnumber", carNum);
					owner.carPlate = carNum;
					owner.plateSpinner.setSelection(owner.indexOfProvince(owner.carPlate
							.substring(0, 1)));
					owner.plateEdit.setText(owner.carPlate.substring(1,
							owner.carPlate.length()));
				}
				String vin = jsonObj.getString("VIN");
				if (vin != null && vin.length() != 0 && !vin.contains("暂无")) {
					owner.vinEdit.setText(vin);
					owner.app.accounts.get(owner.userIndex).put("VIN", vin);

				} else {
					// Empty or placeholder values clear the field instead of leaving older text.
					owner.vinEdit.setText("");
				}
				String engine = jsonObj.getString("EngineNumber");
				if (engine != null && engine.length() != 0
						&& !engine.contains("暂无")) {
					owner.engineEdit.setText(engine);
					owner.app.accounts.get(owner.userIndex).put("EngineNumber", engine);

				} else {
					owner.engineEdit.setText("");
				}

				owner.app.accounts.get(owner.userIndex).put("speed", "");
				owner.app.accounts.get(owner.userIndex).put("logo_path",
						jsonObj.getString("img_small"));

			} catch (JSONException e) {
				// A malformed reply is only logged; the steps after the try still run.
				e.printStackTrace();
			}
		}
		owner.bindSaveButton();
		// hasCar is false only while the model view still shows its "请选择" prompt.
		if(owner.trackMarkView.getText().toString().equals("请选择")){
			owner.hasCar = false;
		}else{
			owner.hasCar = true;

		}
		owner.chooseView.setOnClickListener(owner.chooseListener);
	}

}
