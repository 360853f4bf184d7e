/*
 * Shows the member card list. onCreate binds the views, puts the activity into app.cache under
 * MembershipCardListActivity and hands the loading to CardLoadRunnable on a new thread; handler is
 * a CardListHandler built with this activity when the activity is constructed. The back icon
 * finishes the screen with a slide-out animation.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

/***********************************************
 * @描述: 会员卡列表
 * 
 */
public class MyMembershipCardListActivity extends Activity implements
		View.OnClickListener {

	private ImageView backIcon;
	ListView cardList;
	CardAdapter cardAdapter;
	private DemoApplication app;
	LayoutInflater inflater;

	Handler handler = new CardListHandler(this);

	private void initViews() {
		app = (DemoApplication) getApplication();
		inflater = LayoutInflater.from(this);
		backIcon = (ImageView) findViewById(R.id.card_list_back);
		cardList = (ListView) findViewById(R.id.lv_report);
	}

	private void loadCards() {
		new Thread(new CardLoadRunnable(this)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.card_list_back:
			finish();
			overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_card_list);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// app is assigned in initViews, so this line must come after it.
		app.cache.put("MembershipCardListActivity", this);
		loadCards();
		backIcon.setOnClickListener(this);
	}

}
