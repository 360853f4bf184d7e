/*
 * Shows a voucher list screen with a code input. onCreate looks up the views, connects four
 * listeners built during field initialization, then starts RedPacketQueryTask on a background
 * thread. VoucherListHandler is kept in the package-private handler field, where code outside this
 * class can reach it.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.adapter.HongBaoListAdapter;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoucherActivity extends Activity {

	private ImageView backButton;
	private Button submitButton;
	private Button confirmButton;
	EditText inputText;
	ListView listView;
	HongBaoListAdapter adapter;
	/**
	 * Created with the instance, so it is non-null before any query result arrives.
	 */
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	DemoApplication application;
	int screenWidth;

	private void initViews() {
		application = (DemoApplication) getApplication();
		// screenWidth holds the value returned by AppConfig.getIndex, despite the field name.
		screenWidth = AppConfig.getIndex(this);
		submitButton = (Button) this.findViewById(R.id.submit_btn);
		listView = (ListView) this.findViewById(R.id.list_view);
		backButton = (ImageView) this.findViewById(R.id.back_btn);
		inputText = (EditText) this.findViewById(R.id.voucher_input);
		confirmButton = (Button) this.findViewById(R.id.voucher_confirm);

	}

	private View.OnClickListener backClickListener = new VoucherBackListener(VoucherActivity.this);

	/**
	 * submitButton gets VoucherCancelListener, and confirmButton gets VoucherConfirmListener
	 * through itemClickListener.
	 */
	private View.OnClickListener submitClickListener = new VoucherCancelListener(VoucherActivity.this);

	private View.OnClickListener itemClickListener = new VoucherConfirmListener(VoucherActivity.this);

	Handler handler = new VoucherListHandler(VoucherActivity.this);

	private void loadData() {
		new Thread(new RedPacketQueryTask(VoucherActivity.this)).start();
	}

	private View.OnTouchListener touchListener = new VoucherCursorTouchListener(VoucherActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_voucher);
		SysApplication.getInstance().addActivity(this);
		// initViews must come before the listener calls, since the button and input fields are
		// null until it runs.
		initViews();
		backButton.setOnClickListener(backClickListener);
		submitButton.setOnClickListener(submitClickListener);
		confirmButton.setOnClickListener(itemClickListener);
		inputText.setOnTouchListener(touchListener);
		// Runs last, after every listener is attached.
		loadData();
	}

}
