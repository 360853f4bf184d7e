/*
 * Feedback form with contact and content fields. onCreate binds the views and gives the back and
 * submit views listeners built with this activity. The edit fields and submitEnabled are
 * package-visible, so those listeners can read them. onPause applies a slide-right transition.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;

public class FeedBackActivity extends Activity {
	private ImageView backImage;
	private TextView submitView;
	EditText contactEdit;
	EditText contentEdit;
	private void bindViews() {
		backImage = (ImageView)findViewById(R.id.feedback_back);
		submitView = (TextView)findViewById(R.id.feedback_submit);
		contactEdit = (EditText)findViewById(R.id.feedback_contact);
		contentEdit = (EditText)findViewById(R.id.feedback_content);
	}
	
	/**
	 * Starts true, and nothing in this class changes it.
	 */
	boolean submitEnabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		SysApplication.getInstance().addActivity(this);
		bindViews();
		backImage.setOnClickListener(new FeedBackBackListener(this));
		submitView.setOnClickListener(new FeedBackSubmitListener(this));
	}
	
	@Override
	protected void onPause() {
		// Set before super.onPause so that leaving this screen slides it out to the right.
		this.overridePendingTransition(
				R.anim.slide_right_in, R.anim.slide_right_out);
		super.onPause();
	}
}
