/*
 * Shows the user's red packet list ("我的红包列表"). onCreate inflates the layout, initViews binds the
 * views and reads a value from AppConfig.getIndex, and loadData starts a HongBaoQueryTask on a new
 * thread. The handler is created with this activity when the activity is constructed. The close
 * button finishes the activity with a slide animation.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.adapter.HongBaoListAdapter;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * 我的红包列表。
 */
public class HongBaoActivity extends Activity implements View.OnClickListener {

	DemoApplication app;
	ListView listView;
	HongBaoListAdapter adapter;
	private ImageView closeButton;
	int screenWidth;

	Handler handler = new HongBaoResultHandler(this);

	private void initViews() {
		app = (DemoApplication) getApplication();
		screenWidth = AppConfig.getIndex(this);
		closeButton = (ImageView) findViewById(R.id.hongbao_list_close);
		listView = (ListView) findViewById(R.id.hongbao_list_list_view);
	}

	private void loadData() {
		// The query runs on a separate thread, so the UI thread is not blocked.
		new Thread(new HongBaoQueryTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hongbao_list_close:
			this.finish();
			// The animation is set right after finish so that it applies to this close.
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hongbao_list);

		SysApplication.getInstance().addActivity(this);

		initViews();
		loadData();

		closeButton.setOnClickListener(this);
	}

}
