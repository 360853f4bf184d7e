/*
 * Hosts either a member or a guest fragment in one container, picked from the application's
 * "landing_code" setting. "1" shows LoginTabsFragment; anything else, including no value, shows
 * LoginFragment. The choice is made in onCreate and again in onNewIntent, reusing the two fragment
 * instances created in onCreate. Coming back to a running instance therefore shows the fragment
 * that fits the current login state.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.fragment.LoginFragment;
import com.lorlavel.cheyima.fragment.LoginTabsFragment;

public class PersonInfoActivity extends FragmentActivity {

	LoginFragment guestFragment;
	LoginTabsFragment memberFragment;
	private DemoApplication application;
	private FragmentManager fragmentManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_person_info);
		SysApplication.getInstance().addActivity(this);
		
		//初始化碎片
		guestFragment = new LoginFragment();
		memberFragment = new LoginTabsFragment();
		fragmentManager = getSupportFragmentManager();
		application = (DemoApplication)getApplication();
		// Resets the "MYCAR_UPDATA" setting to "false" each time this screen is created.
		application.settings.put("MYCAR_UPDATA", "false");
		if (application.settings.get("landing_code") != null && "1".equals(application.settings.get("landing_code"))) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.person_fragments, memberFragment);
			transaction.commit();
		 } else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.person_fragments, guestFragment);
			transaction.commit();
		}
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Back finishes with a slide-down animation and is then still passed on to the default
	    // handler.
	    if(keyCode == KeyEvent.KEYCODE_BACK){  
	        this.finish();
	        //底部划出
	    	this.overridePendingTransition(R.anim.person_slide_down,R.anim.person_slide_down_exit);
	    } 
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Depends on fragmentManager and the fragment instances set in onCreate; replace swaps out
		// whichever fragment is showing.
		application = (DemoApplication)getApplication();
		if (application.settings.get("landing_code") != null && "1".equals(application.settings.get("landing_code"))) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.person_fragments, memberFragment);
			transaction.commit();
		 } else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.person_fragments, guestFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
