/*
 * A registration screen: onCreate binds the phone, password, confirm and code fields and attaches
 * separate listener objects, each given this activity, for back, login link, submit and send-code.
 * startCountdown drives the resend timer with a Timer task that reports to a handler, and
 * isValidPhone is the phone format check.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册Activity
 */
public class ResiterActivity extends Activity {
	
	EditText phoneEdit, passwordEdit, confirmPasswordEdit,
				verifyCodeEdit;
	Button submitButton, sendCodeButton;
	private ImageView backButton;
	private TextView loginLink;
	/**
	 * Counter for the resend timer, starting at 60.
	 */
	int countdownSeconds = 60;// 倒计时
	DemoApplication app; // 全局变量
	
	private View.OnClickListener sendCodeListener = new CheckAccountClickListener(this);
	private View.OnClickListener submitListener = new RegisterClickListener(this);

	/**
	 * 倒计时
	 */
	final void startCountdown() {
		// The first tick runs after 100 ms and then every 1000 ms; the handler receives the Timer
		// as well, so it can cancel it.
		Timer timer = new Timer();
		RegisterCountdownHandler handler = new RegisterCountdownHandler(this, timer);
		timer.schedule(new RegisterCountdownTask(this, handler), 100L, 1000L);
	}
	
	final boolean isValidPhone(String phone) {
		// Matches exactly 11 digits: the prefixes 13x and 18x with any digit, 15x except 154 (the
		// class also leaves out a comma), 145, 147, 170, 176 and 177, then 8 digits. For example
		// "15912345678" matches, while "15412345678" and a 10-digit number do not.
		Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5,7])|(17[0,6-7]))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		boolean valid = matcher.matches();
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_new_main);
		SysApplication.getInstance().addActivity(this);
		app = (DemoApplication)getApplication();
		backButton = (ImageView)findViewById(R.id.register_new_back_imageView);
		phoneEdit = (EditText)findViewById(R.id.register_new_phone_edittext);
		passwordEdit = (EditText)findViewById(R.id.register_new_password_edit);
		confirmPasswordEdit = (EditText)findViewById(R.id.register_new_password_confirm_edit);
		verifyCodeEdit = (EditText)findViewById(R.id.register_new_verify_code_edit);
		submitButton = (Button)findViewById(R.id.register_new_button);
		sendCodeButton = (Button)findViewById(R.id.register_new_verify_code_button);
		loginLink = (TextView)findViewById(R.id.register_new_login_textview);
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		loginLink.setOnClickListener(new TermsClickListener(this));
		submitButton.setOnClickListener(submitListener);
		sendCodeButton.setOnClickListener(sendCodeListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Plays the slide animation each time the screen pauses.
		overridePendingTransition(R.anim.slide_right_middle,
				R.anim.slide_left_middle);
	}

}
