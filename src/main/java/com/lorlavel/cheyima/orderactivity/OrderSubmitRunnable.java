/*
 * Background task that submits a membership-card order. It reads the activity's comboType,
 * merchantKey, carTypes, price and the account map requestParams, which must already be set
 * (CardLoadCallback sets it before calling submitOrder). The server reply is posted to the given
 * handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.storage2.AccountFieldKeys;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitRunnable implements Runnable {

	final MembershipCardActivity activity;
	private final Handler handler;

	OrderSubmitRunnable(MembershipCardActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Item", "I");
		params.put("BaoYangType", activity.comboType);
		// The account's phone number is sent under three keys: CYMUsersPhoneNumber,
		// BYServeTelPhone and phone.
		params.put(
				"CYMUsersPhoneNumber",
				(String) activity.requestParams
						.get(AccountFieldKeys.PHONE_NUMBER_KEY));
		params.put("CYMUsersPassword",
				(String) activity.requestParams.get(AccountFieldKeys.PASSWORD_KEY));
		params.put("AppointmentTime", activity.currentTime());
		params.put("CYMMerchantCPCYMComBoKEY", activity.merchantKey);
		params.put("ASingleBed", "0");
		params.put("TaiTou", "");
		params.put("CYMUsersShippingAddressName", "");
		// Merchant id and name are fixed values here, not read from the activity.
		params.put("CYMMerchantId", "24913");
		params.put("CYMMerchantName", "示例连锁店");
		params.put("ShopAddrs", "");
		params.put("NewCYMUsersFabricOrderName", activity.carTypes);
		params.put("Num", "1");
		params.put("CheYiMa_Price", activity.price + "");
		params.put("Remarks", "");
		params.put("BYServeName",
				(String) activity.requestParams.get(AccountFieldKeys.NAME_KEY));
		params.put("BYServeTelPhone",
				(String) activity.requestParams.get(AccountFieldKeys.PHONE_NUMBER_KEY));
		params.put("CarBrand",
				(String) activity.requestParams.get(AccountFieldKeys.TRACK_MARK_KEY));
		params.put("CheBaoCarCompositeId",
				(String) activity.requestParams.get(AccountFieldKeys.COMPOSITE_ID_KEY));
		params.put("CarNumber",
				(String) activity.requestParams.get(AccountFieldKeys.CAR_NUMBER_KEY));
		params.put("phone",
				(String) activity.requestParams.get(AccountFieldKeys.PHONE_NUMBER_KEY));
		params.put("people",
				(String) activity.requestParams.get(AccountFieldKeys.NAME_KEY));
		params.put("CYMMerchantNoNModelComboId", "CYMTC");
		// The invoice name is added only when the launching intent carries a non-empty TaiTou
		// extra; otherwise the key is absent from the request.
		if (activity.intent.getStringExtra("TaiTou") != null
				&& activity.intent.getStringExtra("TaiTou").length() != 0) {
			params.put("CYMUsersInvoiceName",
					activity.intent.getStringExtra("TaiTou"));
		}
		String data = HttpUtils.request(AppConfig.fabricOrderUrl, params,
				AppConfig.charset); // 向服务器发送请求，然后取回数据
		// what is left at 0; OrderSubmitHandler does not check it and only looks at obj.
		Message msg = new Message();
		msg.obj = data;
		handler.sendMessage(msg);
	}
}
