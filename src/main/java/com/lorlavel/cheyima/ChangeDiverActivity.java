/*
 * Shows the change-driver screen with a back button wired to a close listener built from this
 * activity. It plays the slide transition on pause while animateOnPause is true.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorlavel.cheyima.application.SysApplication;

public class ChangeDiverActivity extends Activity {

	private ImageView	backButton;
	private View.OnClickListener	backClickListener	= new ChangeDiverCloseListener(ChangeDiverActivity.this);

	/**
	 * onResume resets this to true; while it is true, onPause plays the slide transition.
	 */
	private boolean		animateOnPause		= true;

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.change_driver_btn_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_driver);
		SysApplication.getInstance().addActivity(this);

		initViews();

		backButton.setOnClickListener(backClickListener);
	}

	@Override
	protected void onPause() {

		if (animateOnPause == true) {
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		animateOnPause = true;
		super.onResume();
	}

}
