/*
 * Lists the user's delivery addresses as inflated rows in a LinearLayout. loadAddresses starts
 * AddressFetcher on a worker thread with an AddressListHandler bound to this activity.
 * showAddresses rebuilds every row from a list of maps, and each row gets an
 * AddressItemClickListener with its index. The address form is opened with request code 10001, and
 * any of its result codes 10011, 10012 or 10013 triggers a full reload. defaultUserId is the
 * account index from AppConfig.getIndex.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收货地址管理：选择一个地址返回预约页（10022），或在编辑状态下修改、删除，新增地址
 */
public class AddressManageActivity extends Activity {
	DemoApplication app;
	int defaultUserId;
	/**
	 * people/phone/addr/id of each address, as AddressListHandler parsed them.
	 */
	List addresses = new ArrayList();
	/**
	 * true: tapping a row picks it; false: edit state, tapping a row opens it for editing.
	 */
	boolean showAddFooter = true;
	TextView manageButton;
	View addressButton;
	private ImageView backButton;
	private TextView shopAddressButton;
	private LinearLayout listContainer;

	private void initViews() {
		app = (DemoApplication) getApplication();
		defaultUserId = AppConfig.getIndex(this);
		backButton = (ImageView) findViewById(R.id.address_manage_back);
		manageButton = (TextView) findViewById(R.id.address_manage_edit);
		listContainer = (LinearLayout) findViewById(R.id.address_manage_list);
		shopAddressButton = (TextView) findViewById(R.id.address_manage_shop);
		addressButton = findViewById(R.id.address_manage_add);
	}

	/**
	 * 加载地址列表
	 */
	private void loadAddresses() {
		// Each call starts its own thread. Two reloads in quick succession can each redraw the
		// list.
		new Thread(new AddressFetcher(this, new AddressListHandler(this))).start();
	}

	/**
	 * 显示地址列表，每行按当前状态选择或编辑
	 */
	final void showAddresses(List list) {
		// Old rows are removed first, so a reload after an add, edit or delete replaces the list
		// instead of appending duplicates.
		listContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			// The list is raw, so each element is cast here. An element that is not a Map throws
			// ClassCastException.
			Map<String, String> map = (Map<String, String>) list.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.address_item, null, false);
			TextView nameText = (TextView) view.findViewById(R.id.address_item_name);
			TextView phoneText = (TextView) view.findViewById(R.id.address_item_phone);
			TextView addrText = (TextView) view.findViewById(R.id.address_item_addr);
			nameText.setText(map.get("people"));
			phoneText.setText(map.get("phone"));
			addrText.setText(map.get("addr"));
			// The listener gets the row's text views, the whole list and index i. It can then read
			// showAddFooter at tap time to decide whether to pick or edit the row.
			view.setOnClickListener(new AddressItemClickListener(this, nameText, phoneText, addrText, list, i));
			listContainer.addView(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 新增、修改、删除地址后重新加载
		if (requestCode == 10001 && (resultCode == 10011 || resultCode == 10012 || resultCode == 10013)) {
			loadAddresses();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_manage);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// The fetch starts before the listeners are set. Rows appear whenever the reply arrives.
		loadAddresses();
		backButton.setOnClickListener(new AddressManageBackListener(this));
		manageButton.setOnClickListener(new EditToggleClickListener(this));
		addressButton.setOnClickListener(new AddressAddClickListener(this));
		shopAddressButton.setOnClickListener(new AddressConfirmListener(this));
	}
}
