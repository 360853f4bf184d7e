/*
 * Runs the phone verification step, either for recovering a password or, when a third-party source
 * comes with the intent, for tying a phone number to that login. The back, get-code and next-step
 * listeners are each built with this activity, so the package-level phone and code fields and
 * helpers are open to them. Those helpers include isValidPhone, startCountdown, verifyCode,
 * saveAccount and thirdPartyLogin, which start timers or background threads. saveAccount keeps the
 * application's account list and the saved current index in step. On resume the activity closes
 * itself when the shared cache flags "password_callback".
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordFoundBackActivity extends Activity {
	private ImageView backButton;
	private TextView nextButton;
	//手机号码
	EditText phoneEdit;
	//验证码
	EditText codeEdit;
	//获取验证码
	TextView getCodeButton;
	//标题
	private TextView titleView;
	DemoApplication application;
	String thirdPartySource;
	String thirdPartyId;
	/**
	 * Read in onDestroy: while true, a third-party session is signed out when this activity is
	 * destroyed.
	 */
	boolean isReturn = true;
	private View.OnClickListener backListener = new PasswordBackListener(this);
	//获取验证码
	private View.OnClickListener getCodeListener = new SendCodeClickListener(this);
	//下一步
	private View.OnClickListener nextListener = new NextStepClickListener(this);
	int i = 60;
	
	private void initViews() {
		application = (DemoApplication)getApplication();
		backButton = (ImageView)findViewById(R.id.find_password_back);
		
		//标题
		titleView = (TextView)findViewById(R.id.findpassword1_title);
		nextButton = (TextView)findViewById(R.id.next);
		phoneEdit = (EditText)findViewById(R.id.find_password_phone_number);
		codeEdit = (EditText)findViewById(R.id.find_password_verification);
		getCodeButton = (TextView)findViewById(R.id.find_password_get_verification);
	}
	
	//保存账号信息
	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void saveAccount(String phoneNumVal, String passwordVal) {
		application = (DemoApplication)getApplication();
		if (application.accounts == null || application.accounts.size() == 0) {
			//第一次注册
			List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
			Map<String, String> modelAccount = new HashMap<String, String>();
			modelAccount.put("id", "0");
			modelAccount.put("phonenumber", phoneNumVal);
			modelAccount.put("password", passwordVal);
			accounts.add(modelAccount);
			application.accounts = accounts;
			//保存
			UserStore.saveAccounts(application.accounts);
			AppConfig.saveIndex(this, "0");
		} else {
			//获取已登录过用户，读取其账号
			if (hasAccount(phoneNumVal)) {
				//检查用户信息是否存在
				int i = AppConfig.getIndex(this);
				application.accounts.get(i).put("password", passwordVal);
				UserStore.saveAccounts(application.accounts);
			} else {
				//新建用户
				Map<String, String> account = new HashMap<String, String>();
				account.put("id", new StringBuilder(String.valueOf(application.accounts.size())).toString());
				account.put("phonenumber", phoneNumVal);
				account.put("password", passwordVal);
				application.accounts.add(account);
				UserStore.saveAccounts(application.accounts);
				AppConfig.saveIndex(this, new StringBuilder(String.valueOf(application.accounts.size() - 1)).toString());
			}
		}
		application.loginChat(phoneNumVal,this.getString(R.string.chat_msg_password));
		AppConfig.saveStringAsync(this, phoneNumVal, passwordVal);
		// Chat-account creation runs off the UI thread, after the account list has been saved.
		new Thread(new CreateChatAccountRunnable(this, phoneNumVal)).start();
	}
	
	//登录信息
	final void thirdPartyLogin (String openId, String phoneNum, String avator, String vipGrade) {
		// Registration for the third-party login runs on its own thread with the open id, phone,
		// avatar and VIP grade.
		new Thread (new ThirdPartyRegisterRunnable(this, openId, phoneNum, avator, vipGrade)).start();
	}
	
	//开始计时
	final void startCountdown() {
		// Each call makes a new Timer, which is handed to the handler as well as driving the task.
		final Timer timer = new Timer();
		//用于倒计时
		final CountdownHandler secondHandle = new CountdownHandler(this, timer);
		
		//获取验证码消息循环
		TimerTask task = new CountdownTask(this, secondHandle);
		// First tick after 100 ms, then one every second until the timer is cancelled.
		timer.schedule(task, 100, 1000);
	}
	
	//检查手机号是否合法
	final boolean isValidPhone(String mPhoneVal) {
		// Matches the prefixes 13x, 15x except 154, 18x, 145, 147, 170, 176 and 177, each followed
		// by exactly eight digits.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5,7])|(17[0,6-7]))\\d{8}$");
		Matcher matcher = p.matcher(mPhoneVal);
		return matcher.matches();
	}
	
	//验证码
	final void verifyCode(String number) {
		//获取验证码验证，线程控制下
		new Thread(new ReportSimPhoneRunnable(this,number)).start();		
	}
	
	/**
	 * Finds the first account with this phone number, skipping entries whose number is empty. On a
	 * match it also saves that position as the current index, a side effect saveAccount depends
	 * on. application.accounts must be non-null and each entry must have a "phonenumber" value.
	 */
	public boolean hasAccount(String number) {
		boolean hasAccount = false;
		for (int i = 0; i < application.accounts.size(); i++) {
			if (application.accounts.get(i).get("phonenumber").length() != 0) {
				if (application.accounts.get(i).get("phonenumber").equals(number)) {
					AppConfig.saveIndex(this, new StringBuilder(String
							.valueOf(i)).toString());
					hasAccount = true;
					break;
				}
			}
		}
		return hasAccount;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_password_find);
		SysApplication.getInstance().addActivity(this); 
		this.initViews();
		
		Intent intent = getIntent();
		// When the source extra is set, the screen is retitled for phone verification, and
		// onDestroy may sign that platform out.
		thirdPartySource = intent.getStringExtra("CYMUsersThirdpartySource");
		thirdPartyId = intent.getStringExtra("ThirdpartyID");
		if (thirdPartySource != null) {
			titleView.setText("手机号码验证");
		}
		//返回
		backButton.setOnClickListener(backListener);
		//下一步
		nextButton.setOnClickListener(nextListener);
		//获取验证码
		getCodeButton.setOnClickListener(getCodeListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Applies only when a source was given and isReturn is still true; "QQ" maps to the QQ
		// platform and "微信" to Wechat, and any error while signing out is ignored.
		if (thirdPartySource != null && isReturn) {
			try {
				if (thirdPartySource.equals("QQ")) {
					ShareSDK.getPlatform("QQ").removeAccount();
				}
				if (thirdPartySource.equals("微信")) {
					ShareSDK.getPlatform("Wechat").removeAccount();
				}
			} catch(Exception ex) {
				
			}
		}
	}
	
	@Override
	protected void onResume() {
		try {
			DemoApplication application = (DemoApplication)getApplication();
			Object isFinished = application.cache.get("password_callback");
			// A true flag finishes this screen and is reset to false, so only one resume acts on
			// it; a non-Boolean value throws ClassCastException, which is caught and printed.
			if (isFinished != null && (Boolean)isFinished) {
				this.finish();
				application.cache.put("password_callback", false);
			}	
		} catch(Exception ex) {
			System.out.println(">>>>>>>" + ex);
		}
		super.onResume();
	}
}
