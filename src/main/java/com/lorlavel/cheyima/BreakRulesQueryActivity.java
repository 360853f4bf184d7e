/*
 * Shows the traffic-violation query screen, which wires only a back button. onCreate inflates the
 * layout, registers with SysApplication, looks up the back image and attaches a close listener
 * built with this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorlavel.cheyima.application.SysApplication;

/**
 * 违章查询
 *
 */
public class BreakRulesQueryActivity extends Activity {

	private ImageView backButton;
	private View.OnClickListener backClickListener = new BreakRulesCloseListener(
			BreakRulesQueryActivity.this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.search_viewer_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_breakrules_query);
		SysApplication.getInstance().addActivity(this);
		initViews();

		backButton.setOnClickListener(backClickListener);
	}

	@Override
	protected void onPause() {

		// The slide transition plays on every pause; no flag controls it.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
