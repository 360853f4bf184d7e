/*
 * Shows the car-brand list grouped by initial letter with a side index. onCreate reads the cached
 * brand JSON stored under "pinpai". If it is present, the data is parsed, shown at once and the
 * loading dialog dismissed; otherwise CarMarkQueryTask fetches it on a worker thread. showCarMarks
 * turns the row maps into BrandGroup objects lettered by pinyin, sorts them with CityComparator
 * and binds them to the list alongside the SideBar. onResume closes the screen when app.settings
 * holds "finish" equal to "1".
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.sortlist.BrandGroup;
import com.lorlavel.cheyima.sortlist.CharacterParser;
import com.lorlavel.cheyima.sortlist.CityComparator;
import com.lorlavel.cheyima.sortlist.SideBar;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车品牌
 */
@SuppressLint("DefaultLocale")
public class ChooseCarMarkActivity extends Activity {

	/**
	 * 导入ListView布局
	 */
	RelativeLayout					contentLayout;
	/**
	 * 车品牌列表
	 */
	ChooseCarMarkAdapter				carMarkAdapter;
	/**
	 * 返回按钮
	 */
	private ImageView					backButton;

	Intent							intent;
	/**
	 * ListView组
	 */
	ListView							carMarkList;

	DemoApplication				app;
	private SideBar					sideBar;
	private TextView					letterHint;
	SortListAdapter					sortAdapter;
	Dialog							loadingDialog;
	Boolean[]						flags;
	private CharacterParser				characterParser;
	/**
	 * Built and sorted by showCarMarks; its order is the list's display order.
	 */
	List<BrandGroup>					brandGroups;
	private CityComparator				cityComparator;

	int								selectedIndex		= 0;
	private boolean					animateOnPause		= true;
	private AdapterView.OnItemClickListener			carMarkClickListener	= new CarMarkClickListener(
																ChooseCarMarkActivity.this);

	/**
	 * 解析数据
	 * 
	 * @param data
	 *            数据源json
	 */
	final List<Map<String, String>> parseCarMarks(String data, String id, String name, String imgPath, String smallImgPath) {

		// The input here is a top-level JSON array. Results use the fixed keys "id", "name",
		// "imgPath" and "img_small", which buildBrandGroups reads back.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		JSONArray carJsonArray = null;

		try {
			carJsonArray = new JSONArray(data);

			for (int j = 0; j < carJsonArray.length(); j++) {
				JSONObject json = carJsonArray.getJSONObject(j);
				Map<String, String> map = new HashMap<String, String>();
				if (id != null) {
					map.put("id", json.getString(id));
				}
				if (name != null) {
					map.put("name", json.getString(name));
				}
				if (imgPath != null) {
					map.put("imgPath", json.getString(imgPath));
				}
				if (smallImgPath != null) {
					map.put("img_small", json.getString(smallImgPath));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			// A bad document or a missing field ends parsing; rows read before it are kept.
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * 车库查询线程
	 */
	private void queryGarage() {
		new Thread(new GarageQueryTask(this)).start();
	}

	/**
	 * 显示车品牌
	 */
	final void showCarMarks(List<Map<String, String>> carMarks) {

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		// This must run after onCreate has bound carMarkList. The character parser is created
		// before buildBrandGroups, which uses it.
		cityComparator = new CityComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) this.findViewById(R.id.dialog);
		sideBar.setHintView(letterHint);
		sideBar.setLetterListener(new LetterSelectListener(ChooseCarMarkActivity.this));
		brandGroups = buildBrandGroups(carMarks);
		Collections.sort(brandGroups, cityComparator);
		sortAdapter = new SortListAdapter(this, brandGroups);
		carMarkList.setAdapter(sortAdapter);
		carMarkList.setOnItemClickListener(carMarkClickListener);
	}

	@SuppressLint("DefaultLocale")
	private List<BrandGroup> buildBrandGroups(List<Map<String, String>> carMarks) {

		List<BrandGroup> brandGroups = new ArrayList<BrandGroup>();
		for (int i = 0; i < carMarks.size(); i++) {
			BrandGroup brandGroup = new BrandGroup();
			brandGroup.setImagePath(carMarks.get(i).get("imgPath"));
			brandGroup.setName(carMarks.get(i).get("name"));
			brandGroup.setId(carMarks.get(i).get("id"));
			brandGroup.setSmallImagePath(carMarks.get(i).get("img_small"));
			String pinyin = characterParser.toPinyin(carMarks.get(i).get("name"));
			// Only the first pinyin letter is kept, upper-cased. A name whose pinyin begins with
			// "b" goes under "B"; one starting with a digit or symbol goes under "♥".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				brandGroup.setLetter(sortString.toUpperCase());
			} else {
				brandGroup.setLetter("♥");
			}
			brandGroups.add(brandGroup);
		}
		return brandGroups;
	}

	/**
	 * 车品牌的查询线程
	 */
	@SuppressLint("HandlerLeak")
	private void queryCarMarks() {
		CarMarkHandler handler = new CarMarkHandler(this);
		new Thread(new CarMarkQueryTask(this, handler)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choose_car);
		SysApplication.getInstance().addActivity(this);

		app = (DemoApplication) getApplication();
		selectedIndex = AppConfig.getIndex(this);

		// 返回车系界面
		backButton = (ImageView) findViewById(R.id.search_viewer_back_button1);
		contentLayout = (RelativeLayout) findViewById(R.id.choose_car_content_layout1);
		carMarkList = (ListView) findViewById(R.id.choose_car_mark_list);

		try {
			// The garage query runs only when landing_code is "1" and the intent lacks the
			// "MyCarLibraryAddActivity" extra. If landing_code is absent, the resulting
			// NullPointerException is swallowed and the query is skipped.
			if (app.settings.get("landing_code").equals("1")
					&& getIntent().getStringExtra("MyCarLibraryAddActivity") == null) {

				// 执行车库查询线程！
				queryGarage();
			}
		} catch (Exception e) {

		}

		backButton.setOnClickListener(new CarMarkCloseListener(ChooseCarMarkActivity.this));

		loadingDialog = DialogFactory.showLoadingDialog(this, null, true);

		try {
			// 读取缓存的品牌数据
			String dataApi = AppConfig.readString(this, "pinpai");
			// The dialog is shown on both paths. On the cached path it is dismissed right after
			// the list is bound.
			loadingDialog.show();

			// 缓存不为空的情况下直接显示数据，反之重新获取最新数据
			if (dataApi != null) {
				List<Map<String, String>> carMarks = parseCarMarks(dataApi,
						"CheBaoCarBrandId", "CheBaoCarBrandName", "CarBrankImage", "img_small");
				this.showCarMarks(carMarks);
				loadingDialog.dismiss();
			} else {
				// 执行车品牌的查询线程
				queryCarMarks();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {

		// When the shared settings hold "finish" equal to "1", the screen finishes with the slide
		// transition and leaves the flag set.
		if (app.settings.get("finish") != null && app.settings.get("finish").equals("1")) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		super.onResume();
	}
}
