/*
 * Shows one car's maintenance records as rows in a pull-to-refresh list, for the car whose id
 * arrives in the "CheBaoCarCompositeId" extra. onCreate binds the views, stores that id, starts
 * ReportFetcher on a worker thread and attaches RefreshListener and LoadMoreListener to the
 * PullToRefreshView. addInfoRow turns each record map into one row. carCompositeId, pageNumber and
 * refreshKey are package-visible fields, shared with those helper objects, which all receive this
 * activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

import java.util.Map;

/**
 * backClickListener, declared at the end, is built by its field initializer when the activity
 * object is created, so it is already set when onCreate attaches it.
 */
public class MaintainReportActivity extends Activity {
	private ImageView backButton;
	DemoApplication app;
	PullToRefreshView refreshView;
	LinearLayout container;
	String refreshKey = "isRefresh";
	String carCompositeId;
	/**
	 * Starts at 1; nothing in this class changes it.
	 */
	int pageNumber = 1;

	private void initViews() {
		app = (DemoApplication) getApplication();
		backButton = (ImageView) findViewById(R.id.maintain_report_back);
		refreshView = (PullToRefreshView) findViewById(R.id.maintain_report_pull);
		container = (LinearLayout) findViewById(R.id.maintain_report_container);
	}

	// 添加明细行
	final void addInfoRow(Map<String, String> map) {
		View view = LayoutInflater.from(this).inflate(R.layout.maintain_container, null, false);
		TextView time = (TextView) view.findViewById(R.id.maintain_container_time);
		TextView projects = (TextView) view.findViewById(R.id.maintain_container_projects);
		TextView mechanicName = (TextView) view.findViewById(R.id.maintain_container_mechanic_name);
		TextView price = (TextView) view.findViewById(R.id.maintain_container_price);
		TextView carType = (TextView) view.findViewById(R.id.maintain_container_carType);
		// A missing key makes map.get return null, and string concatenation then prints the word
		// null, e.g. "服务时间：null".
		time.setText("服务时间：" + map.get("AppointmentTime"));
		projects.setText("服务项目：" + map.get("NewCYMUsersFabricOrderName"));
		mechanicName.setText("服务商家：" + map.get("business_name"));
		price.setText("套餐价格：" + map.get("DiscountsPrice"));
		carType.setText("服务车型：" + map.get("CheBaoCarCompositeIdName"));
		// Rows are only appended, in call order; this class never clears container.
		container.addView(view);
	}

	// 加载数据
	final void loadData() {
		// Only the fetch runs on this new thread; addInfoRow changes views, so it has to be called
		// on the main thread.
		new Thread(new ReportFetcher(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before this call; Android throws if a window feature is
		// requested after the content is set.
		setContentView(R.layout.activity_maintain_report);

		// 添加Activity到堆栈
		SysApplication.getInstance().addActivity(this);

		initViews();
		// Read before loadData starts the thread, so the id is already in place when ReportFetcher
		// runs.
		carCompositeId = getIntent().getStringExtra("CheBaoCarCompositeId");
		// 设置返回监听
		backButton.setOnClickListener(backClickListener);
		// 载入保养报告
		loadData();
		// 下拉刷新监听
		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
		// 上拉加载更多监听
		refreshView.setOnFooterRefreshListener(new LoadMoreListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maintain_report, menu);
		return true;
	}

	/******************************************* 监听器声明 **************************************************/
	private OnClickListener backClickListener = new BackClickListener(this);
}
