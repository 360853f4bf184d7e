/*
 * Posts one reply from a background thread and passes the server's answer back through a Handler.
 * The request is signed with the current account's phone and password, carries the typed text with
 * strip removed and the masked account phone, and forwards the three passive values given to the
 * constructor.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交回复任务。
 */
class ReplySubmitTask implements Runnable {
	final TieBarReplySubmitListener owner;
	private final String key;
	private final String fkey;
	private final EditText input;
	private final String strip;
	private final String passive;
	private final String passiveTelPhone;
	private final String passiveUserRole;
	private final Handler handler;
	/**
	 * Values are fixed at construction, but the input text is read only when run executes.
	 */
	ReplySubmitTask(TieBarReplySubmitListener replySubmitListener, String key, String fkey, EditText input, String strip, String passive, String passiveTelPhone, String passiveUserRole, Handler handler){
		this.owner = replySubmitListener;
		this.key = key;
		this.fkey = fkey;
		this.input = input;
		this.strip = strip;
		this.passive = passive;
		this.passiveTelPhone = passiveTelPhone;
		this.passiveUserRole = passiveUserRole;
		this.handler = handler;
	}
	@Override
	public void run() {
		Map<String,String> params=new HashMap<String, String>();
		params.put("Item", "Create");
		// The account is looked up by the key from AppConfig.getIndex, once here and again for
		// the password.
		String acountPhone = owner.activity.application.accounts.get(AppConfig.getIndex(owner.activity)).get("phonenumber");
		params.put("CYMUsersPhoneNumber",acountPhone);
		params.put("CYMUsersPassword", owner.activity.application.accounts.get(AppConfig.getIndex(owner.activity)).get("password"));
		params.put("KEY", key);
		params.put("FKEY", fkey);
		// Every occurrence of strip is removed, e.g. "@abc hello" with strip "@abc " sends
		// "hello".
		params.put("DetailedMessageReturn", input.getText().toString().replace(strip,""));
		// Masks characters 3 to 6 of the phone, e.g. "13812345678" becomes "138****5678". The
		// phone must have at least 7 characters.
		String acountPhoneCopy = acountPhone.substring(0, 3) + "****" + acountPhone.substring(7);
		params.put("ActiveTelPhone", acountPhoneCopy);
		params.put("Passive", passive);
		params.put("PassiveTelPhone", passiveTelPhone);
		params.put("PassiveUserRole", passiveUserRole);
		
		String result = HttpUtils.request(AppConfig.messageInteractiveReturnAltUrl,params,AppConfig.charset);
		System.out.println(">>>>>>>>>>组下回复："+result);
		Message msg = new Message();
		msg.obj = result;
		// The raw response travels as msg.obj; the handler's thread decides what to show.
		handler.sendMessage(msg);
	}
}
