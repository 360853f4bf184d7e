/*
 * Lets the user switch cars within a brand through a DrawerLayout with a left and a right list.
 * onCreate sizes the right panel to the visible screen and shows the brand name passed in the
 * "CarBrankName" extra. It then shows a loading dialog and starts CarLinesQueryTask on a worker
 * thread with a CarLinesHandler. parseCarList turns a JSON reply into maps for the two
 * ChangeCarAdapter lists, and the two item-click listeners are field initializers built with this
 * activity.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换车辆页面
 */
public class ChangeCarActivity extends Activity {

	private ImageView	backButton;
	ListView		leftList;
	ListView		rightList;

	ChangeCarAdapter	leftAdapter;
	ChangeCarAdapter	rightAdapter;
	Intent		intent;
	DrawerLayout	drawerLayout;

	private RelativeLayout	leftPanel;
	private RelativeLayout	rightPanel;

	DemoApplication	app;

	TextView			titleText;
	TextView			subtitleText;

	Dialog				loadingDialog;

	private boolean		isFirst	= true;

	/**
	 * Rows for the two lists, in the map shape that parseCarList produces.
	 */
	List<Map<String, String>>	leftItems	= new ArrayList<Map<String, String>>();
	List<Map<String, String>>	rightItems	= new ArrayList<Map<String, String>>();

	/**
	 * 初始化点击listener
	 */
	AdapterView.OnItemClickListener		carLineClickListener		= new CarLineClickListener(ChangeCarActivity.this);
	AdapterView.OnItemClickListener		carCompositeClickListener	= new CarCompositeClickListener(
																ChangeCarActivity.this);

	/**
	 * 解析数据
	 * 
	 * @param data
	 *            数据源json
	 * @param arrayName
	 *            要解析的节点数据 名
	 */
	final List<Map<String, String>> parseCarList(String data, String arrayName, String id, String name, String name1,
			String name2, String name3, String name4, String name5, String name6, String name7) {

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {

			JSONObject testdata = new JSONObject(data);
			JSONArray carJsonArray = testdata.getJSONArray(arrayName);

			for (int j = 0; j < carJsonArray.length(); j++) {
				JSONObject json = carJsonArray.getJSONObject(j);
				Map<String, String> map = new HashMap<String, String>();

				// The JSON field names are passed in, but results always use the fixed keys "id",
				// "name" and "name1" to "name7". Adapters can therefore read the same keys
				// whatever the JSON calls its fields. A null name leaves that key out.
				if (id != null) {
					map.put("id", json.getString(id));
				}
				if (name != null) {
					map.put("name", json.getString(name));
				}
				if (name1 != null) {
					map.put("name1", json.getString(name1));
				}
				if (name2 != null) {
					map.put("name2", json.getString(name2));
				}
				if (name3 != null) {
					map.put("name3", json.getString(name3));
				}
				if (name4 != null) {
					map.put("name4", json.getString(name4));
				}
				if (name5 != null) {
					map.put("name5", json.getString(name5));
				}
				if (name6 != null) {
					map.put("name6", json.getString(name6));
				}
				if (name7 != null) {
					map.put("name7", json.getString(name7));
				}

				list.add(map);
			}
		} catch (JSONException e) {
			// On a malformed document or a missing field, parsing stops and the rows built so far
			// are returned.
			e.printStackTrace();
		}

		return list;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_car);
		SysApplication.getInstance().addActivity(this);

		app = (DemoApplication) getApplication();

		titleText = (TextView) findViewById(R.id.cc_title_text);
		subtitleText = (TextView) findViewById(R.id.cc_subtitle_text);
		// 返回
		backButton = (ImageView) findViewById(R.id.cc_img_back);
		backButton.setOnClickListener(new ChangeCarCloseListener(
				ChangeCarActivity.this));

		/**
		 * 获取屏幕的宽度和高度
		 */
		Display displayManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// 可用显示大小的绝对高度
		int screenHeight = displayManager.getHeight();
		// 可用显示大小的绝对宽度
		int screenWidth = displayManager.getWidth();
		// 记录应用程序窗口的可视区域
		Rect rect = new Rect();
		// The visible frame's top edge is the status-bar height, which is subtracted from the
		// panel height below.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// 记录状态栏的高度
		int statusBarHeight = rect.top;

		drawerLayout = (DrawerLayout) findViewById(R.id.cc_drawer_layout);
		leftPanel = (RelativeLayout) drawerLayout.findViewById(R.id.left_car);
		rightPanel = (RelativeLayout) drawerLayout.findViewById(R.id.right_car);
		leftList = (ListView) findViewById(R.id.cc_list_left);
		rightList = (ListView) findViewById(R.id.cc_list_right);

		// 设置右侧面板的大小
		ViewGroup.LayoutParams layoutParams = rightPanel.getLayoutParams();
		layoutParams.height = screenHeight - statusBarHeight;
		// Integer division runs first. A width of 1000 gives 1000 / 6 = 166, times 5 = 830 pixels.
		// A height of 1920 with a 60-pixel status bar gives 1860.
		layoutParams.width = screenWidth / 6 * 5;
		rightPanel.setLayoutParams(layoutParams);

		intent = getIntent();
		titleText.setText(intent.getStringExtra("CarBrankName"));

		loadingDialog = DialogFactory.showLoadingDialog(this, null, true);
		loadingDialog.show();

		// The handler is created on the UI thread before the worker starts.
		CarLinesHandler handler = new CarLinesHandler(this);
		new Thread(new CarLinesQueryTask(this, handler)).start();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
}
