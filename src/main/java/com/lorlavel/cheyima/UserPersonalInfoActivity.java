/*
 * Shows a user's personal page: it looks up the header and list views, shows a loading dialog, and
 * starts PersonalInfoLoadTask on a background thread. Back, pull-to-refresh and load-more actions
 * go to listener classes given this activity. loadUserInfo sends a praise request for an item, but
 * only when the stored landing_code setting is "1"; otherwise it opens PersonInfoActivity with a
 * login prompt.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.CircleImageView;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserPersonalInfoActivity extends Activity {
	private ImageView backButton;
	CircleImageView userIconView;
	TextView nickNameView;
	TextView carOwnerLabel;
	TextView carCodeView;
	TextView carGradeView;
	ListView itemListView;
	PullToRefreshView pullToRefreshView;
	PostListAdapter itemAdapter;
	String refreshKey = "isRefresh";
	/**
	 * Created empty in initViews so it exists before any background load fills it.
	 */
	List<Map<String, String>> dataList;
	DemoApplication application;
	int pageNo;
	String userId = "";

	Dialog loadingDialog;

	String userName;
	/**
	 * Cleared before each praise request starts, so further calls do nothing until it is set true
	 * again.
	 */
	boolean canLoad = true;

	/**
	 * Built during field initialization, before onCreate; it only keeps a reference to the
	 * activity.
	 */
	private View.OnClickListener backClickListener = new PersonalInfoBackClickListener(UserPersonalInfoActivity.this);

	private void initViews() {
		application = (DemoApplication) this.getApplication();
		dataList = new ArrayList<Map<String, String>>();
		backButton = (ImageView) this.findViewById(R.id.back_btn);
		userIconView = (CircleImageView) this.findViewById(R.id.user_icon);
		nickNameView = (TextView) this.findViewById(R.id.nick_name);
		carOwnerLabel = (TextView) this.findViewById(R.id.car_owner_label);
		carCodeView = (TextView) this.findViewById(R.id.car_code);
		carGradeView = (TextView) this.findViewById(R.id.car_grade);
		itemListView = (ListView) this.findViewById(R.id.item_list);
		pullToRefreshView = (PullToRefreshView) this.findViewById(R.id.refresh_view);

	}

	final void loadUserInfo(final String itemKey, final TextView textView) {
		// Proceeds only when landing_code is present and equal to "1". A null or any other value
		// takes the login branch.
		if (application.settings.get("landing_code") != null && application.settings.get("landing_code").equals("1")) {
			if (canLoad) {
				try {
					canLoad = false;
					// The handler is bound to the given TextView, and PersonalInfoPraiseTask gets
					// the item key plus this handler.
					PersonalInfoPraiseResultHandler handler = new PersonalInfoPraiseResultHandler(UserPersonalInfoActivity.this, textView);
					new Thread(new PersonalInfoPraiseTask(UserPersonalInfoActivity.this, itemKey, handler)).start();
					
				} catch (Exception e) {
					 System.out.println(">>>>>>>>"+e);
				}
			}
	    }  else {
			// Starts PersonInfoActivity with request code 10001 and shows a toast asking the user
			// to log in first.
			Intent intent = new Intent(UserPersonalInfoActivity.this, PersonInfoActivity.class);
			startActivityForResult(intent, 10001);
			 Toast.makeText(this, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
		}
	}

	final void loadData() {
		new Thread(new PersonalInfoLoadTask(UserPersonalInfoActivity.this)).start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_main);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// userId comes from the "userId" extra.
		userId = getIntent().getStringExtra("userId");
		pageNo = 1;
		// The dialog is stored in loadingDialog and shown before the load thread starts.
		loadingDialog = DialogFactory.showLoadingDialog(UserPersonalInfoActivity.this, null, true);
		loadingDialog.show();
		loadData();
		backButton.setOnClickListener(backClickListener);
		pullToRefreshView.setOnHeaderRefreshListener(new PersonalInfoRefreshListener(UserPersonalInfoActivity.this));

		pullToRefreshView.setOnFooterRefreshListener(new PersonalInfoLoadMoreListener(UserPersonalInfoActivity.this));

	}

}
