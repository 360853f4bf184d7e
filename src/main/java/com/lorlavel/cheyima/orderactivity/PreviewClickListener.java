/*
 * Click handler for the order screen's preview button. It checks that car type, plate number and
 * appointment date no longer show their placeholder prompts, stopping at the first missing one
 * with a toast. It then copies the form and the activity's order fields into extras and opens
 * PreviewActivity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

class PreviewClickListener implements View.OnClickListener {

	final LibertyOrderActivity activity;

	PreviewClickListener(LibertyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A field still holding its prompt text ("请选择" or "请填写") counts as not filled in; the
		// checks run in the order car type, plate, date.
		if (activity.carTypeText.getText().toString().contains("请选择")) {
			Toast.makeText(activity, "请选择到店车型", Toast.LENGTH_LONG).show();
			return;
		}
		if (activity.carNumberEdit.getText().toString().contains("请填写")) {
			Toast.makeText(activity, "请填写车牌号码", Toast.LENGTH_LONG).show();
			return;
		}
		if (activity.dateText.getText().toString().contains("请选择")) {
			Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_LONG).show();
			return;
		}

		// Any exception while building the intent ends the click with no message and no
		// navigation.
		try {
			Intent intent = new Intent(activity, PreviewActivity.class);
			intent.putExtra("CYMUsersPhoneNumber", activity.phoneNumber);
			intent.putExtra("CYMUsersPassword", activity.password);
			intent.putExtra("GOODSParameterListId", activity.goodsParameterListId);
			intent.putExtra("AppointmentTime", activity.dateText.getText()
					.toString());
			intent.putExtra("NewCYMUsersFabricOrderName",
					activity.planName);
			intent.putExtra("ASingleBed", activity.extraCountA + "");
			// Removes the "发票抬头：" label so only the invoice title itself is sent.
			intent.putExtra("TaiTou",
					activity.submitText.getText().toString()
							.replace("发票抬头：", ""));
			// Removes the "[默认]" marker that tags the default address.
			intent.putExtra("CYMUsersShippingAddressName",
					activity.addressText.getText().toString()
							.replace("[默认]", ""));
			intent.putExtra("CYMMerchantId", activity.merchantId);
			intent.putExtra("CYMMerchantName", activity.merchantName);
			intent.putExtra("ShopAddrs", activity.shopAddress);
			intent.putExtra("Num", activity.orderCount + "");
			intent.putExtra("CheYiMa_Price", activity.price);
			intent.putExtra("Remarks", activity.remarks);
			intent.putExtra("BYServeName", activity.nameEdit.getText()
					.toString());
			intent.putExtra("BYServeTelPhone", activity.phoneEdit.getText()
					.toString());
			intent.putExtra("CarBrand", activity.carTypeText.getText()
					.toString());
			intent.putExtra("CheBaoCarCompositeId", activity.carCompositeId);
			// The plate is sent as the stored prefix followed by the typed number.
			intent.putExtra("CarNumber", activity.carPrefix
					+ activity.carNumberEdit.getText().toString());
			intent.putExtra("people", activity.contactName);
			intent.putExtra("phone", activity.contactPhone);
			intent.putExtra("CYMMerchantCPCYMComBoKEY", activity.cpcComboKey);
			intent.putExtra("NewCYMUsersFabricOrderNumber",
					activity.fabricOrderNumber);
			intent.putExtra("myActivity", activity.myActivity);
			// The extra is set only when comboIdNoModel is non-empty, so PreviewActivity otherwise
			// finds it absent.
			if (activity.comboIdNoModel != null && activity.comboIdNoModel.length() != 0) {
				intent.putExtra("CYMMerchantNoNModelComboId", activity.comboIdNoModel);
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} catch (Exception e) {

		}
	}

}
