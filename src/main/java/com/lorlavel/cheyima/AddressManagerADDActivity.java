/*
 * Form for a single delivery address. The intent's CANAEDITOR flag picks the mode. Edit mode fills
 * the three fields from the people, phone and addr extras, keeps the id extra as addressId and
 * hides submit. Add mode hides modify and delete. Each button and field gets a listener that reads
 * this activity's fields, including userId and addressId.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

/**
 * 新增收货地址（结果10011），或编辑已有地址：修改（10012）、删除（10013）
 */
public class AddressManagerADDActivity extends Activity {
	DemoApplication app;
	int userId;
	String addressId;
	EditText nameEdit, phoneEdit, addrEdit;
	TextView submitButton, modifyButton, deleteButton;
	private ImageView backButton;

	private void initViews() {
		app = (DemoApplication) getApplication();
		// userId is the account index from AppConfig.getIndex, not an id from the server.
		userId = AppConfig.getIndex(this);
		backButton = (ImageView) findViewById(R.id.address_add_back);
		nameEdit = (EditText) findViewById(R.id.address_add_name);
		phoneEdit = (EditText) findViewById(R.id.address_add_phone);
		addrEdit = (EditText) findViewById(R.id.address_add_addr);
		submitButton = (TextView) findViewById(R.id.address_add_submit);
		modifyButton = (TextView) findViewById(R.id.address_add_modify);
		deleteButton = (TextView) findViewById(R.id.address_add_delete);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_add);
		SysApplication.getInstance().addActivity(this);
		initViews();
		Intent intent = getIntent();
		// CANAEDITOR为true时编辑传入的地址，否则新增
		if (intent.getBooleanExtra("CANAEDITOR", false)) {
			nameEdit.setText(intent.getCharSequenceExtra("people"));
			phoneEdit.setText(intent.getCharSequenceExtra("phone"));
			addrEdit.setText(intent.getCharSequenceExtra("addr"));
			// Only edit mode sets addressId, so it stays null in add mode.
			addressId = intent.getStringExtra("id");
			submitButton.setVisibility(View.GONE);
		} else {
			modifyButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new AddressAddCancelListener(this));
		// All three buttons get listeners even when hidden. A view set to GONE takes no taps, so
		// only the current mode's buttons act.
		submitButton.setOnClickListener(new AddressAddSubmitListener(this));
		modifyButton.setOnClickListener(new AddressEditClickListener(this));
		deleteButton.setOnClickListener(new AddressSubmitClickListener(this));
		nameEdit.setOnTouchListener(new AddressEditTouchListener(this, nameEdit));
		phoneEdit.setOnTouchListener(new AddressEditTouchListener(this, phoneEdit));
		addrEdit.setOnTouchListener(new AddressEditTouchListener(this, addrEdit));
	}
}
