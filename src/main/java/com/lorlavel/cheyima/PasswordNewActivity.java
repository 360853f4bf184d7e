/*
 * Shows the reset form where a new password is typed twice. onCreate binds the back button, the
 * two password fields and the submit view, and keeps the launching Intent in a field. The back and
 * submit listeners are created with this activity and can use those package-level fields. The
 * fields are bound in onCreate before the listeners are attached, so they are set before any
 * click.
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

import com.lorlavel.cheyima.application.SysApplication;

public class PasswordNewActivity extends Activity {
	//返回
	private ImageView backButton;
	//新密码
	EditText newPasswordEdit;
	//新密码确认
	EditText confirmEdit;
	//提交
	TextView submitView;
	Intent intent;
	private View.OnClickListener backListener = new PasswordNewBackClickListener(this);
	private View.OnClickListener submitListener = new SubmitPasswordClickListener(this);

	private void initViews() {
		backButton = (ImageView)findViewById(R.id.change_new_password_back);
		newPasswordEdit = (EditText)findViewById(R.id.reset_password_new);
		confirmEdit = (EditText)findViewById(R.id.reset_password_new_again);
		submitView = (TextView)findViewById(R.id.password_reset_submit);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_password_reset);
		SysApplication.getInstance().addActivity(this); 
		this.initViews();
		intent = getIntent();
		//返回
		backButton.setOnClickListener(backListener);
		//提交
		submitView.setOnClickListener(submitListener);
	}
}
