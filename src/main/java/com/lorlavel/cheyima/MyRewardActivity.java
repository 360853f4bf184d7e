/*
 * Shows the reward list. onCreate binds the views and starts RewardLoadRunnable on a new thread,
 * and handler is a RewardHandler built with this activity when the activity is constructed. The
 * back icon finishes the screen with a slide-out animation.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.adapter.RewardAdapter;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

/***********************************************
 * @描述: 我的奖励页面
 * 
 */
public class MyRewardActivity extends Activity implements View.OnClickListener {

	/** 返回按钮 */
	private ImageView backIcon;
	ListView rewardList;
	RewardAdapter rewardAdapter;
	private DemoApplication app;
	Context context;

	Handler handler = new RewardHandler(this);

	private void initViews() {
		context = this;
		app = (DemoApplication) getApplication();
		backIcon = (ImageView) findViewById(R.id.reward_back);
		rewardList = (ListView) findViewById(R.id.reward_list);
	}

	private void loadRewards() {
		new Thread(new RewardLoadRunnable(this)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reward_back:
			finish();
			overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reward);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// Loading starts before the back listener is set and does not wait for it, since it runs
		// on its own thread.
		loadRewards();
		backIcon.setOnClickListener(this);
	}

}
