/*
 * Shows the outcome of a maintenance check. onCreate fills the car facts from intent extras and
 * starts ResultOfTestRequestRunnable with a handler. The reply is expected to become resultData
 * through parseResultJson. showResult then either runs a progress thread whose
 * ResultOfTestScoreHandler adds rows through addItemView, or, for an empty item list, jumps to a
 * 100 score and the overall state. onPause finishes the activity, so leaving the screen discards
 * the result.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.lorlavel.cheyima.application.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养检测的结果显示
 * 
 *
 */
public class ResultOfTestActivity extends Activity {

	private TextView titleText;
	TextView scoreText, purchaseTimeText,
			mileageText, lastMaintainTimeText, lastMileageText;
	private ImageView carImage, backButton;
	private RelativeLayout itemContainer;
	private GifView loadingGif;
	ProgressBar progressBar;
	ScrollView scrollView;
	private int screenWidth, screenHeight;
	/**
	 * Parsed reply, empty until a result is parsed; while "data" is absent, showResult reports
	 * server maintenance.
	 */
	Map<String, Object> resultData;
	int checkedCount = 0;
	int progressStep = 0;// 进度条每次需要增加的数量
	int failCount = 0;
	String maintainTitle;
	Intent intent;

	/**
	 * Builds one result row. As a side effect it writes "正在检测项目：" plus the name into scoreText, so
	 * each row added shows as the item currently being checked. Only the three exact status
	 * strings set a text colour, and any other status keeps the layout's colour.
	 */
	private View createItemView(String itemName, String itemDetail,
			String itemText, String itemStatus) {
		// 新增一个layout
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(
				R.layout.maintain_need_module_test_cell, null);
		scoreText.setText("正在检测项目：" + itemName);
		TextView itemNameText = (TextView) view
				.findViewById(R.id.maintain_need_module_test_cell_item_name_textview);
		TextView itemDetailText = (TextView) view
				.findViewById(R.id.maintain_need_module_test_cell_item_detail_textview);
		TextView itemTestText = (TextView) view
				.findViewById(R.id.maintain_need_module_test_cell_item_test_result_textview);
		if (itemStatus.equals("状态良好")) {
			itemTestText.setTextColor(Color.parseColor("#007500"));
		}
		if (itemStatus.equals("建议检查")) {
			itemTestText.setTextColor(Color.parseColor("#FF5809"));
		}
		if (itemStatus.equals("必须更换")) {
			itemTestText.setTextColor(Color.parseColor("#EA0000"));
		}
		itemNameText.setText(itemName);
		itemDetailText.setText(itemDetail);
		itemTestText.setText(itemText);
		return view;
	}

	/**
	 * On any JSON error the map is emptied, so "data" is absent and showResult reports server
	 * maintenance.
	 */
	final Map<String, Object> parseResultJson(String str) {
		// Each data entry keeps only its tenMileage and MaintainStr fields; score, state and
		// nowNeed are stored as strings, and a missing key counts as a JSON error.
		Map<String, Object> resultdata = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(str);

			JSONArray data = json.getJSONArray("data");
			List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
			if (data.length() != 0) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonTest = data.getJSONObject(i);
					Map<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("tenMileage",
							jsonTest.getString("tenMileage"));
					dataMap.put("MaintainStr",
							jsonTest.getString("MaintainStr"));
					dataList.add(dataMap);
				}
			}
			resultdata.put("data", dataList);
			resultdata.put("score", json.getString("score").toString());
			resultdata.put("state", json.getString("state").toString());
			resultdata.put("nowNeed", json.getString("nowNeed").toString());
		} catch (JSONException e) {
			e.printStackTrace();
			resultdata.clear();
		}
		return resultdata;
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.maintain_test_progress_bar);
		titleText = (TextView) findViewById(R.id.maintain_need_module_test_title_text);
		scoreText = (TextView) findViewById(R.id.maintain_need_module_test_score_textview);
		purchaseTimeText = (TextView) findViewById(R.id.maintain_need_module_text_cargo_time);
		mileageText = (TextView) findViewById(R.id.maintain_need_module_text_mileage);
		lastMaintainTimeText = (TextView) findViewById(R.id.maintain_need_module_text_last_time);
		lastMileageText = (TextView) findViewById(R.id.maintain_need_module_text_last_mileage);
		loadingGif = (GifView) findViewById(R.id.maintain_car_gifview);
		scrollView = (ScrollView) findViewById(R.id.maintain_test_result_scroll_info);
		itemContainer = (RelativeLayout) findViewById(R.id.maintain_need_module_test_item_container);
		carImage = (ImageView) findViewById(R.id.maintain_need_module_detect_photo_imageview);
		backButton = (ImageView)findViewById(R.id.maintain_test_result_back_button);
		resultData = new HashMap<String, Object>();
	}

	/**
	 * Rows are stacked in a RelativeLayout: each view's id is its index plus one, and each row sits
	 * below the id index. Ids must therefore stay 1..n and be added in order.
	 */
	final void addItemView(List<Map<String, String>> nodes, int index) {
		// MaintainStr is expected as "name:status". The part before the colon is used as both name
		// and detail, and the part after it as both the shown text and the colour status, so
		// "机油:建议检查" shows 机油 in orange.
		String[] str = nodes.get(index).get("MaintainStr").split(":");
		RelativeLayout.LayoutParams params;
		if (index == 0) {
			// 第一个元素
			View view = createItemView(str[0], str[0], str[1], str[1]);
			view.setId(index + 1);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			itemContainer.addView(view, params);
		} else {
			// 不是第一个元素
			View view = createItemView(str[0], str[0], str[1], str[1]);
			view.setId(index + 1);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, index);
			if (index == 1) {
				// Only the second row gets a top gap, a 29th of the screen height, for example 66
				// px on a 1920 px screen.
				params.setMargins(0, screenHeight / 29, 0, 0);
			}
			itemContainer.addView(view, params);
		}
	}
	
	/**
	 * Collapses the scroll area and the car picture by setting their heights to 0; they are not
	 * hidden through visibility.
	 */
	private void hideLoadingViews() {
		android.view.ViewGroup.LayoutParams paramScroll = scrollView
				.getLayoutParams();
		paramScroll.height = 0;
		scrollView.setLayoutParams(paramScroll);
		android.view.ViewGroup.LayoutParams paramImage = carImage
				.getLayoutParams();
		paramImage.height = 0;
		carImage.setLayoutParams(paramImage);
	}

	@SuppressLint("HandlerLeak")
	private void startLoading() {

		// The handler is created on the UI thread, so messages from the request thread are handled
		// there.
		ResultOfTestMessageHandler handler = new ResultOfTestMessageHandler(this);
		new Thread(new ResultOfTestRequestRunnable(this, handler)).start();
	}

	@SuppressLint("HandlerLeak")
	final void showResult() {
		List<Map<String, String>> list = (List<Map<String, String>>) resultData
				.get("data");
		if (list == null) {
			Toast.makeText(this, "服务器数据维护，请稍后再用！", Toast.LENGTH_SHORT).show();
		} else {
			if (list.size() != 0) {
				// Integer division: for example 3 items give 33 per step.
				progressStep = 100 / list.size();
				ResultOfTestScoreHandler handler = new ResultOfTestScoreHandler(this, list);
				new Thread(new ResultOfTestProgressRunnable(this, handler))
						.start();
			} else {
				progressBar.setProgress(100);
				// 隐藏loading界面，显示result界面
				hideLoadingViews();

				scoreText.setText("检测得分：100分");
				// The overall state picks the colour: "车况严重" red, "车况良好" green, any other value
				// orange. The purchase time and mileage text views are reused for the state and
				// the tip, and the other two lines are hidden.
				if (resultData.get("state").equals("车况严重")) {
					purchaseTimeText.setTextColor(Color.parseColor("#EA0000"));
				} else if (resultData.get("state").equals("车况良好")) {
					purchaseTimeText.setTextColor(Color.parseColor("#007500"));
				} else {
					purchaseTimeText.setTextColor(Color.parseColor("#FF8000"));
				}
				purchaseTimeText.setText("整车状况：" + resultData.get("state"));
				mileageText.setText("温馨提示：" + resultData.get("nowNeed"));
				lastMaintainTimeText.setVisibility(View.GONE);
				lastMileageText.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintain_need_module_test_main);
		SysApplication.getInstance().addActivity(this);
		// 获得屏幕的宽度
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);// 获得WindowManager对象
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		initViews();
		// Sizes the scroll area to a fifth of the screen height, for example 384 px on a 1920 px
		// screen.
		android.view.ViewGroup.LayoutParams paramScroll = scrollView
				.getLayoutParams();
		// 根据屏幕大小获得ScrollView的高度
		paramScroll.height = screenHeight / 5;
		scrollView.setLayoutParams(paramScroll);
		// 加载gif车动画
		loadingGif.a(R.drawable.car_test);
		intent = getIntent();
		titleText.setText(intent.getStringExtra("title"));
		purchaseTimeText.setText("购车时间："
				+ intent.getStringExtra("ShopCarTime"));
		mileageText.setText("当前行驶里程："
				+ intent.getStringExtra("NowMileage"));
		lastMaintainTimeText.setText("上次保养时间："
				+ intent.getStringExtra("LastMaintainTime"));
		lastMileageText.setText("上次保养里程："
				+ intent.getStringExtra("LastMileage"));
		progressBar.setProgress(0);
		// Progress runs from 0 to 100, and progressStep divides that range by the number of items.
		progressBar.setMax(100); // 设置最大值
		// 加载数据
		startLoading();
		backButton.setOnClickListener(new ResultOfTestBackListener(this));
	}
	
	@Override
	protected void onPause() {
		// Finishing here means the check is not kept once the user leaves the screen; opening it
		// again requests the result anew.
		finish();
		overridePendingTransition(R.anim.slide_right_middle,
				R.anim.slide_left_middle);
		super.onPause();
	}
}
