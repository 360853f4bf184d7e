/*
 * Shows the user's membership cards in a ListView. onCreate binds the views and stores the account
 * index from AppConfig.getIndex. It registers this activity in app.cache under its class name and
 * starts MembershipCardLoadTask on a worker thread. handler, adapter, inflater and userId are
 * package-visible fields shared with the helpers that receive this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * 会员卡列表界面
 * */
public class MembershipCardListActivity extends Activity implements OnClickListener {

	private ImageView backButton;
	ListView cardListView;
	MembershipCardAdapter adapter;
	DemoApplication app;
	int userId;
	LayoutInflater inflater;
	/**
	 * Built during construction on the main thread, so what worker threads send through it runs on
	 * the main thread.
	 */
	Handler handler = new MembershipCardListHandler(this);

	private void initViews() {
		app = (DemoApplication) getApplication();
		userId = AppConfig.getIndex(this);
		inflater = LayoutInflater.from(this);
		backButton = (ImageView) findViewById(R.id.member_list_iv_back);
		cardListView = (ListView) findViewById(R.id.member_cards_lv);
	}

	
	/**
	 * 加载所有会员卡
	 * */
	private void loadCards() {
		new Thread(new MembershipCardLoadTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_list_iv_back:
			// The title animations are applied right after finish, so closing uses the slide pair
			// instead of the default transition.
			finish();
			overridePendingTransition(com.lorlavel.cheyima.R.anim.activity_title_in,
					com.lorlavel.cheyima.R.anim.activity_title_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_membership_card_list);

		// 添加Activity到堆栈
		SysApplication.getInstance().addActivity(this);

		initViews();
		// The entry is added before loadCards starts the worker thread.
		app.cache.put("MembershipCardListActivity", MembershipCardListActivity.this);
		loadCards();
		backButton.setOnClickListener(this);
	}

}
