/*
 * Hosts an order screen with two tab labels. Their click listeners receive an OrderListFragment
 * and an OrderDetailFragment, and the list fragment is placed into R.id.fragmentContainer at
 * start. While the activity is alive it registers itself in the application's cache under
 * "MyOrderActivity" and clears that entry in onDestroy. It also offers showLoading and hideLoading
 * for a loading dialog it builds once.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.fragment.OrderDetailFragment;
import com.lorlavel.cheyima.fragment.OrderListFragment;
import com.lorlavel.cheyima.utils.DialogFactory;

public class MyOrderActivity extends FragmentActivity
{

	private DemoApplication app;

	TextView tab1Text;
	TextView tab2Text;

	private ImageView backImage;

	FragmentManager fragmentManager;

	private Dialog loadingDialog;

	/**
	 * Must run before anything uses app or loadingDialog; the dialog is built here a single time
	 * and is only shown or dismissed later.
	 */
	private void initViews()
	{
		app = (DemoApplication) getApplication();

		tab1Text = (TextView) findViewById(R.id.tvFirstTab);
		tab2Text = (TextView) findViewById(R.id.tvSecondTab);
		backImage = (ImageView) findViewById(R.id.ivBack);
		fragmentManager = getSupportFragmentManager();
		loadingDialog = DialogFactory.showLoadingDialog(MyOrderActivity.this,
				null, true);
	}

	/**
	 * 显示正在加载进度对话框
	 */
	public void showLoading()
	{
		loadingDialog.show();
	}

	/**
	 * 隐藏正在加载进度对话框
	 */
	public void hideLoading()
	{
		loadingDialog.dismiss();
	}

	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		this.setContentView(R.layout.my_order);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// Runs after initViews because app is assigned there; other code can look this activity up
		// in the cache by this key.
		app.cache.put("MyOrderActivity", this);
		OrderListFragment orderListFragment = new OrderListFragment();
		// Created now but only passed to the second tab's listener; it is not added to the
		// container here.
		OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.replace(R.id.fragmentContainer, orderListFragment);
		trans.commit();

		tab1Text.setOnClickListener(new OrderFirstTabListener(
				MyOrderActivity.this, orderListFragment));
		tab2Text.setOnClickListener(new OrderSecondTabListener(
				MyOrderActivity.this, orderDetailFragment));
		backImage.setOnClickListener(new OrderBackListener(MyOrderActivity.this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Puts null under the key so the cache stops referring to a destroyed activity.
		app.cache.put("MyOrderActivity", null);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Puts "1" under "can_action" in the application's settings on every resume, before
		// super.onResume runs.
		app.settings.put("can_action", "1");
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
