/*
 * Shows two lists for choosing car items. onCreate reads the screen size, binds the lists, shows a
 * loading dialog and starts CarTimeQueryTask on a new thread with a handler bound to this
 * activity. queryCarItems starts a second task for a given brand id with its own handler.
 * parseCarItems turns a JSON reply into row maps for the adapters.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
 * 车品牌选择界面
 *
 */
public class CarItemChooseActivity extends Activity {

	ListView firstList;
	ListView secondList;
	CarItemAdapter firstAdapter;
	CarItemAdapter secondAdapter;
	private TextView titleText;
	private ImageView backButton;
	private int screenWidth;
	private int screenHeight;
	
	Dialog loadingDialog;
	List<Map<String, String>> carItems = new ArrayList<Map<String, String>>();

	/**
	 * 选中的车品牌
	 */
	String selectedCarId = "";
	private View.OnClickListener backClickListener = new CarItemCloseListener(
			CarItemChooseActivity.this);

	/**
	 * 解析数据
	 * 
	 * @param data
	 *            数据源json
	 * @param arrayName
	 *            要解析的节点数据名
	 */
	final List<Map<String, String>> parseCarItems(String data, String arrayName, String carId, String carIcon,
			String carName) {

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		try {

			JSONObject testdata = new JSONObject(data);
			JSONArray carJsonArray = testdata.getJSONArray(arrayName);

			for (int j = 0; j < carJsonArray.length(); j++) {
				JSONObject json = carJsonArray.getJSONObject(j);
				Map<String, String> map = new HashMap<String, String>();

				// Rows are keyed by the JSON field names passed in, not by fixed keys. A null name
				// skips that field.
				if (carId != null) {
					map.put(carId, json.getString(carId));
				}
				if (carIcon != null) {
					map.put(carIcon, json.getString(carIcon));
				}
				if (carName != null) {
					map.put(carName, json.getString(carName));
				}

				// 首个默认选中
				if (j == 0) {

					// 为表中数据添加标记数
					map.put("isChoose", "1");
				} else {

					// 未选中
					map.put("isChoose", "0");
				}
				list.add(map);
			}
		} catch (JSONException e) {
			// A malformed document or a missing field stops parsing. Rows read before the failure
			// are still returned, and a document that cannot be parsed yields an empty list.
			e.printStackTrace();
		}

		return list;
	}

	private void initViews() {

		backButton = (ImageView) findViewById(R.id.open_search_img_back);
		titleText = (TextView) findViewById(R.id.open_search_text);
		firstList = (ListView) findViewById(R.id.open_search_list_1);
		secondList = (ListView) findViewById(R.id.open_search_list_2);
	}

	/**
	 * 车型子项查询线程
	 */
	final void queryCarItems(String CarBrankId) {
		CarItemChooseHandler handler = new CarItemChooseHandler(this);
		// The handler is made on the UI thread before the worker starts, giving the task a route
		// back to this activity.
		new Thread(new CarItemQueryTask(this, CarBrankId, handler)).start();
	}

	/**
	 * 车系的查询线程
	 */
	private void queryCarTimes() {
		CarTimeHandler handler = new CarTimeHandler(this);
		new Thread(new CarTimeQueryTask(this, handler)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_item_choose);
		SysApplication.getInstance().addActivity(this);
		
		//获取屏幕的宽度和高度
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();    
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();  

		// 初始化布局控件
		initViews();

		// Shown before the query thread starts.
		loadingDialog = DialogFactory.showLoadingDialog(this, null, true);
		loadingDialog.show();

		// 执行车系的查询线程
		queryCarTimes();

		backButton.setOnClickListener(backClickListener);
	}
}
