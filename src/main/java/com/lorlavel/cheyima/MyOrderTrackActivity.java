/*
 * Lists an order's timeline: its name, number and price from the starting Intent's extras, then
 * one text row per step, built from parallel string arrays of times and state codes. showTrack
 * maps each state code to a localized label and skips any code it does not know. onCreate binds
 * the views with initViews and stores the intent before calling showTrack, which needs both.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;

import java.util.HashMap;
import java.util.Map;

public class MyOrderTrackActivity extends Activity
{
	private ImageView backImage;
	private Intent intent;

	private TextView orderNameView;

	private TextView orderNumberView;

	private TextView priceView;

	private String[] timeArray;
	private String[] stateArray;

	private LinearLayout trackContainer;

	private final View.OnClickListener backClickListener = new OrderTrackBackListener(
			this);

	private void showTrack()
	{
		// Codes "7", "8" and "9" share the order_type_6 label, and "-0" maps to order_type_00. Any
		// code outside these 17 keys gives null, and that step is skipped.
		Map<String, String> stateMap = new HashMap<String, String>();
		stateMap.put("0",getString(R.string.order_type_0));
		stateMap.put("1", getString(R.string.order_type_1));
		stateMap.put("101",getString(R.string.order_type_101));
		stateMap.put("H1",getString(R.string.order_type_H1));
		stateMap.put("-3",getString(R.string.order_type_n3));
		stateMap.put("-4", getString(R.string.order_type_n4));
		stateMap.put("-41", getString(R.string.order_type_n41));
		stateMap.put("-5", getString(R.string.order_type_n5));
		stateMap.put("-51", getString(R.string.order_type_n51));
		stateMap.put("-0", getString(R.string.order_type_00));
		stateMap.put("2", getString(R.string.order_type_2));
		stateMap.put("3", getString(R.string.order_type_3));
		stateMap.put("4", getString(R.string.order_type_4));
		stateMap.put("5", getString(R.string.order_type_5));
		stateMap.put("7", getString(R.string.order_type_6));
		stateMap.put("8", getString(R.string.order_type_6));
		stateMap.put("9", getString(R.string.order_type_6));
		orderNameView.setText("订单名称："
				+ intent.getStringExtra("NewCYMUsersFabricOrderName"));
		orderNumberView.setText("订单编号："
				+ intent.getStringExtra("NewCYMUsersFabricOrderNumber"));
		priceView.setText("订单金额：￥"
				+ intent.getStringExtra("Price"));
		// These two extras are read as string arrays here; getStringArrayExtra returns null when
		// an extra is absent or not a String[], and the loop below then throws.
		timeArray = intent.getStringArrayExtra("FirstPutInTime");
		stateArray = intent.getStringArrayExtra("NewCYMUsersFabricOrderState");

		// Clears earlier rows so that calling showTrack again rebuilds the list instead of adding
		// to it.
		trackContainer.removeAllViews();
		// The index runs over timeArray, so stateArray must be at least as long. Example: times
		// {"t1","t2"} with states {"1","X"} give a single row, "t1" above the order_type_1 label,
		// because "X" is not a key.
		for (int i = 0; i < timeArray.length; i++)
		{
			if(stateMap.get(stateArray[i])==null)continue;
			TextView newItemTextView = new TextView(MyOrderTrackActivity.this);
			newItemTextView.setTextColor(Color.parseColor("#262626"));
			newItemTextView.setText(timeArray[i] + "\n"
					+ stateMap.get(stateArray[i]));
			// The padding values are in pixels.
			newItemTextView.setPadding(25, 5, 25, 5);
			trackContainer.addView(newItemTextView);
		}
	}

	private void initViews()
	{
		backImage = (ImageView) this.findViewById(R.id.ivBack_OrderTrack);
		orderNameView = (TextView) this.findViewById(R.id.tvOrderPrice);
		orderNumberView = (TextView) this
				.findViewById(R.id.tvOrderNumber);
		priceView = (TextView) this.findViewById(R.id.tvOrderPrice_OrderTrack);
		trackContainer = (LinearLayout) this
				.findViewById(R.id.llOrderTrackContainer);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		this.setContentView(R.layout.order_track);
		SysApplication.getInstance().addActivity(this);

		initViews();

		intent = this.getIntent();
		showTrack();

		backImage.setOnClickListener(backClickListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_order_track, menu);
		return true;
	}
}
