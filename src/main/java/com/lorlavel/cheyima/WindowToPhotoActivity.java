package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.lorlavel.cheyima.application.SysApplication;

/**
 * Only shows a layout, registers itself, and sets up an options menu.
 */
public class WindowToPhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_windowphoto);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.window_to_photo, menu);
		return true;
	}

}
