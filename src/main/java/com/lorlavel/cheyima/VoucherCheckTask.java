/*
 * Checks the typed voucher code with the server on a worker thread and posts the raw answer to the
 * handler. The request uses the current account's phone and password, looked up by
 * AppConfig.getIndex, plus the input text, with Item "S".
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class VoucherCheckTask implements Runnable{
	final VoucherConfirmListener owner;
	private final Handler handler;
	VoucherCheckTask(VoucherConfirmListener voucherConfirmListener, Handler handler){
		this.owner = voucherConfirmListener;
		this.handler = handler;
	}

	@Override
	public void run() {
		
		String phone = owner.activity.application.accounts.get(AppConfig.getIndex(owner.activity)).get("phonenumber");
		String password = owner.activity.application.accounts.get(AppConfig.getIndex(owner.activity)).get("password");
		Map<String, String> map=new HashMap<String, String>();
		map.put("Item", "S");
		map.put("CYMUsersPhoneNumber", phone);
		map.put("CYMUsersPassword", password);
		map.put("CYMVoucherStrNumber", owner.activity.inputText.getText().toString());

		// VoucherCheckHandler reads this body from msg.obj and treats empty or "false" as invalid.
		String result = HttpUtils.request(AppConfig.voucherUrl,map,AppConfig.charset);
		Message msg = new Message();
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
