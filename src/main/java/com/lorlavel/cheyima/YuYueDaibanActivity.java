/*
 * Shows an appointment screen with a close button and a change-driver button, each handled by its
 * own listener class. A flag decides whether pausing plays the pop-down animation.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlavel.cheyima.application.SysApplication;

public class YuYueDaibanActivity extends Activity {

	/**
	 * onResume sets this to true. Setting it false before a pause skips the custom animation for
	 * that pause.
	 */
	boolean transitionEnabled = true;
	private ImageView backButton;
	private Button submitButton;

	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.back_btn_img);
		submitButton = (Button) this.findViewById(R.id.positive_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yuyue_daiban);
		SysApplication.getInstance().addActivity(this);
		initViews();
		backButton.setOnClickListener(new YuYueDaibanCloseListener(this));
		submitButton.setOnClickListener(new YuYueDaibanChangeDriverListener(this));
	}

	@Override
	protected void onResume() {
		this.transitionEnabled = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (transitionEnabled) {
			// Runs before super.onPause so the pop transition replaces the default one.
			this.overridePendingTransition(R.anim.activity_pop_down, R.anim.activity_pop_up);
		}
		super.onPause();
	}

}
