/*
 * Shows the details of one order, read entirely from the starting Intent's string extras, and sets
 * up two action buttons according to the order's state. onCreate binds the views and registers the
 * activity in the application cache under "MyOrderInfoActivity". It then calls fillData and
 * updateButtons, which both read the intent field, so that field must be assigned first. The back
 * image, header, phone image and the shop and item name labels get click listeners that are
 * created as fields holding this activity. The cache entry is cleared in onDestroy.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

public class MyOrderInfoActivity extends Activity
{
	DemoApplication app;
	Intent intent;
	private ImageView backImage;
	private TextView headerView;
	private ImageView photoImage;

	private TextView orderNumberView;
	private TextView priceView;
	private TextView orderTimeView;
	private TextView appointmentTimeView;
	private TextView businessNameView;
	private TextView orderNameView;
	private TextView userNameView;
	private TextView userPhoneView;
	private TextView carModelView;
	private TextView statusView;
	private TextView finishTimeView;

	TextView primaryButton;
	TextView secondaryButton;
	String[] firstPutInTimes;
	String[] stateCodes;

	private String quantity;
	String price;

	String orderNumber;
	String orderName;

	/**
	 * Listener fields are built during field initialisation, before onCreate, and are only
	 * attached to views at the end of onCreate.
	 */
	private View.OnClickListener backListener = new OrderInfoBackListener(this);

	private View.OnClickListener headerListener = new OrderTrackListener(this);
	private View.OnClickListener imageListener = new CallServiceListener(this);
	int index = 0;

	private View.OnClickListener shopListener = new GoodsDetailListener(this);

	private void initViews()
	{
		app = (DemoApplication) getApplication();
		backImage = (ImageView) this.findViewById(R.id.ivOrderInfo);
		photoImage = (ImageView) this.findViewById(R.id.ivTelService);
		headerView = (TextView) this.findViewById(R.id.tvOrderInfoHeader);
		orderNumberView = (TextView) this.findViewById(R.id.tvOrderNumber);
		priceView = (TextView) this.findViewById(R.id.tvOrderPrice);
		orderTimeView = (TextView) this.findViewById(R.id.tvOrderTime);
		appointmentTimeView = (TextView) this
				.findViewById(R.id.tvAppointmentTime);
		businessNameView = (TextView) this.findViewById(R.id.tvStoreName);
		orderNameView = (TextView) this.findViewById(R.id.tvStoreItemName);
		userNameView = (TextView) this.findViewById(R.id.tvUserName);
		userPhoneView = (TextView) this.findViewById(R.id.tvUserPhone);
		carModelView = (TextView) this.findViewById(R.id.tvToshopCarModel);
		statusView = (TextView) this.findViewById(R.id.tvCurStatus);
		finishTimeView = (TextView) this.findViewById(R.id.tvOrderFinishTime);

		primaryButton = (TextView) this.findViewById(R.id.btnPrimary);
		secondaryButton = (TextView) this.findViewById(R.id.btnSecondary);
	}

	/**
	 * Needs intent and the views to be set first. A missing FirstPutInTime,
	 * NewCYMUsersFabricOrderStateNumb or Price extra makes replace or Double.parseDouble throw
	 * NullPointerException.
	 */
	private void fillData()
	{
		// Both "|" and "," act as separators, so "a|b,c" becomes {"a","b","c"}. Only the first
		// entry is shown, as the order time.
		firstPutInTimes = intent
				.getStringExtra("FirstPutInTime")
				.replace("|", ",").split(",");

		stateCodes = intent
				.getStringExtra("NewCYMUsersFabricOrderStateNumb")
				.replace("|", ",").split(",");

		orderName = intent
				.getStringExtra("NewCYMUsersFabricOrderName");
		orderNumber = intent
				.getStringExtra("NewCYMUsersFabricOrderNumber");
		price = intent.getStringExtra("Price");
		quantity = intent.getStringExtra("Num");

		orderNumberView.setText("订单编号："
				+ intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
		// Parsing and then concatenating changes the price's format: "100" shows as 100.0 and
		// "12.50" as 12.5. A Price that is not a number throws NumberFormatException.
		priceView.setText("订单价格：￥" + Double.parseDouble(price));
		orderTimeView.setText("订单时间："
				+ firstPutInTimes[0]);
		appointmentTimeView.setText("预约时间："
				+ intent.getStringExtra("AppointmentTime"));
		businessNameView.setText("服务商家："
				+ intent.getStringExtra("business_name"));
		orderNameView.setText("服务项目："
				+ intent.getStringExtra("NewCYMUsersFabricOrderName"));
		userNameView.setText("用户姓名："
				+ intent.getStringExtra("BYServeName"));
		userPhoneView.setText("用户电话："
				+ intent.getStringExtra("BYServeTelPhone"));
		carModelView.setText("到店车型："
				+ intent.getStringExtra("CheBaoCarCompositeIdName"));
		statusView
				.setText("当前订单状态："
						+ intent.getStringExtra("NewCYMUsersFabricOrderState"));
		finishTimeView.setText("订单完成时间："
				+ intent.getStringExtra("FinishTime"));
	}

	/**
	 * Starts from a default in which the primary button reads 申请退款 and both buttons are grey, use
	 * the refbtndelbtn background and cannot be clicked; each recognised state then changes only
	 * what it needs, and any state matching no branch keeps this default. The status is compared
	 * against localized string resources, so the NewCYMUsersFabricOrderState extra must hold the
	 * display text rather than a state code, and must not be null.
	 */
	private void updateButtons()
	{
		String curStatus = intent
				.getStringExtra("NewCYMUsersFabricOrderState");
		primaryButton.setText("申请退款");
		primaryButton.setTextColor(Color.parseColor("#919191"));
		primaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
		primaryButton.setClickable(false);
		secondaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
		secondaryButton.setTextColor(Color.parseColor("#919191"));
		secondaryButton.setClickable(false);
		// order_type_0 enables both buttons: the primary deletes through DeleteOrderListener and
		// the secondary gets ConfirmPaymentListener. The secondary's text is not set here, so it
		// keeps the text from the layout.
		if (curStatus.equals(getString(R.string.order_type_0)))
		{
			primaryButton.setText("删除订单");
			primaryButton.setTextColor(Color.parseColor("#262626"));
			primaryButton.setClickable(true);
			primaryButton.setBackgroundResource(R.drawable.btnbg_orderdelbtn);
			secondaryButton.setTextColor(Color.parseColor("#262626"));
			secondaryButton.setClickable(true);
			secondaryButton
					.setBackgroundResource(R.drawable.btnbg_reprocessbtn);

			primaryButton.setOnClickListener(new DeleteOrderListener(
					MyOrderInfoActivity.this));
			secondaryButton.setOnClickListener(new ConfirmPaymentListener(
					MyOrderInfoActivity.this));
		}
		else if (curStatus.equals(getString(R.string.order_type_00)))
		{
			primaryButton.setText("删除订单");
			primaryButton.setTextColor(Color.parseColor("#262626"));
			primaryButton.setClickable(true);
			primaryButton.setBackgroundResource(R.drawable.btnbg_orderdelbtn);
			primaryButton.setOnClickListener(new DeleteOrderPromptListener(
					MyOrderInfoActivity.this));
		}
		else if (curStatus.equals(getString(R.string.order_type_H1)))
		{
			primaryButton.setText("取消订单");
			primaryButton.setTextColor(Color.parseColor("#262626"));
			primaryButton.setClickable(true);
			primaryButton.setBackgroundResource(R.drawable.btnbg_orderdelbtn);
			secondaryButton.setTextColor(Color.parseColor("#919191"));
			secondaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
			secondaryButton.setClickable(false);

			primaryButton.setOnClickListener(new CancelOrderListener(
					MyOrderInfoActivity.this));
		}
		else if (curStatus.equals(getString(R.string.order_type_101))
				|| curStatus.equals(getString(R.string.order_type_n3)))
		{
			primaryButton.setText("申请退款");
			primaryButton.setTextColor(Color.parseColor("#919191"));
			primaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
			primaryButton.setClickable(false);
			secondaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
			secondaryButton.setTextColor(Color.parseColor("#919191"));
			secondaryButton.setClickable(false);
		}
		else if (curStatus.equals(getString(R.string.order_type_1))
				|| curStatus.equals(getString(R.string.order_type_5))
				|| curStatus.equals(getString(R.string.order_type_2))
				|| curStatus.equals(getString(R.string.order_type_3))
				|| curStatus.equals(getString(R.string.order_type_4)))
		{
			primaryButton.setText("申请退款");
			primaryButton.setTextColor(Color.parseColor("#262626"));
			primaryButton.setClickable(true);
			primaryButton.setBackgroundResource(R.drawable.btnbg_orderdelbtn);
			secondaryButton.setTextColor(Color.parseColor("#919191"));
			secondaryButton.setBackgroundResource(R.drawable.btnbg_refbtndelbtn);
			secondaryButton.setClickable(false);

			primaryButton.setOnClickListener(new RefundListener(
					MyOrderInfoActivity.this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		this.setContentView(R.layout.order_info);
		SysApplication.getInstance().addActivity(this);

		initViews();
		app.cache.put("MyOrderInfoActivity", this);
		// Must be assigned before fillData and updateButtons, which both read it.
		intent = this.getIntent();
		fillData();
		updateButtons();
		backImage.setOnClickListener(backListener);
		headerView.setOnClickListener(headerListener);
		photoImage.setOnClickListener(imageListener);
		businessNameView.setOnClickListener(shopListener);
		orderNameView.setOnClickListener(shopListener);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Puts null under the key so the cache no longer points at a finished activity.
		app.cache.put("MyOrderInfoActivity", null);
	}
}
