/*
 * Shows car brands in an expandable list with a letter side bar. onCreate shows a loading dialog
 * and starts BrandLoadRunnable, which reports through BrandListHandler. setupBrandList turns
 * parsed brand maps into BrandGroup entries led by a "全部" entry and sorts them with
 * CityComparator. It then starts ManufacturerLoadRunnable, with BrandDataHandler holding the
 * sorted list. The parse helpers flatten JSON arrays into maps with fixed key names, and
 * groupLogosByBrand matches the second download's entries to the brands by logo id, one child list
 * per brand in the same order.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.adapter.BrandExpandableAdapter;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.sortlist.BrandGroup;
import com.lorlavel.cheyima.sortlist.CharacterParser;
import com.lorlavel.cheyima.sortlist.CityComparator;
import com.lorlavel.cheyima.sortlist.SideBarPinPai;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class PinPaiActivity extends Activity {
	private ImageView backButton;
	private SideBarPinPai sideBar;
	private TextView letterView;
	BrandExpandableAdapter adapter;
	ExpandableListView listView;
	DemoApplication application;
	Intent intent;
	Dialog progressDialog;
	private CharacterParser pinyinHelper;
	List<BrandGroup> brandList;
	private CityComparator 	brandComparator;

	/**
	 * Checked in onPause to play the slide-down exit; onResume sets it back to true.
	 */
	boolean animateExit = true;
	
	List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
	
	private AdapterView.OnItemClickListener itemClickListener = new BrandItemClickListener(this);
	
	/**
	 * Flattens the array named arrName into maps with the fixed keys id, name, imgPath and
	 * logo_id; a null key argument leaves that field out. A missing key or bad JSON stops parsing
	 * and returns what was read so far.
	 */
	final List<Map<String, String>> parseBrandMaps(String json,
			String arrName, String idKey, String nameKey, String imgKey,
			String logoKey) {
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray(arrName);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				Map<String, String> dataObj = new HashMap<String, String>();
				if (idKey != null)
					dataObj.put("id", jsonObj.getString(idKey));
				if (nameKey != null)
					dataObj.put("name", jsonObj.getString(nameKey));
				if (imgKey != null)
					dataObj.put("imgPath", jsonObj.getString(imgKey));
				if (logoKey != null)
					dataObj.put("logo_id", jsonObj.getString(logoKey));
				dataList.add(dataObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns one list per brand, index for index with brandList, so group i belongs to brand i. A
	 * brand with a logo id gets every logo map whose "logo_id" equals it, possibly none. A brand
	 * without one, like the leading "全部" entry, gets a single map holding only its brand name.
	 * Every brand scans the whole logo list.
	 */
	final List<List<Map<String, Object>>> groupLogosByBrand(
			List<BrandGroup> brandList, List<Map<String, Object>> logoList) {
		List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
		for (int i = 0; i < brandList.size(); i++) {
			if (brandList.get(i).getLogoId() != null) {
				List<Map<String, Object>> logos = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < logoList.size(); j++) {
					if (brandList.get(i).getLogoId()
							.equals(logoList.get(j).get("logo_id"))) {
						logos.add(logoList.get(j));
					}
				}
				groups.add(logos);
			} else {
				List<Map<String, Object>> logos = new ArrayList<Map<String, Object>>();
				Map<String, Object> logo = new HashMap<String, Object>();
				logo.put("brand_name", brandList.get(i).getName());
				logos.add(logo);
				groups.add(logos);
			}
		}
		return groups;
	}

	@SuppressLint("HandlerLeak")
	private void loadBrands() {
		// The dialog stays up while BrandLoadRunnable runs and is kept in progressDialog so it can
		// be dismissed later.
		progressDialog = DialogFactory.showLoadingDialog(
				this, null, true);
		progressDialog.show();
		final BrandListHandler brandHandler = new BrandListHandler(this);
		new Thread(new BrandLoadRunnable(this, brandHandler)).start();
	}

	final void setupBrandList(List<Map<String, String>> brandMaps) {
		// 实例化汉字转拼音类
		pinyinHelper = CharacterParser.getInstance();
		brandComparator = new CityComparator();
		sideBar = (SideBarPinPai) findViewById(R.id.sidrbar_pinpai);
		letterView = (TextView) findViewById(R.id.dialog_pinpai);
		sideBar.setLetterView(letterView);
		sideBar.setOnLetterChangedListener(new PinPaiLetterSelectListener(this));
		// Sorting happens before logos are requested, so BrandDataHandler receives the list in
		// display order.
		brandList = buildSortedBrands(brandMaps);
		Collections.sort(brandList, brandComparator);
		loadLogos(brandList);
		listView.setOnGroupClickListener(new AllGroupClickListener(this));
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
	}

	/**
	 * Same flattening as parseBrandMaps with the keys id, brand_id, logo_id and brand_name, built
	 * as Object maps to fit groupLogosByBrand.
	 */
	final List<Map<String, Object>> parseBrandObjects(String json,
			String arrName, String idKey, String brandIdKey, String logoKey,
			String brandName) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray(arrName);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				Map<String, Object> dataObj = new HashMap<String, Object>();
				if (idKey != null)
					dataObj.put("id", jsonObj.getString(idKey));
				if (brandIdKey != null)
					dataObj.put("brand_id", jsonObj.getString(brandIdKey));
				if (logoKey != null)
					dataObj.put("logo_id", jsonObj.getString(logoKey));
				if (brandName != null)
					dataObj.put("brand_name", jsonObj.getString(brandName));
				dataList.add(dataObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	@SuppressLint("HandlerLeak") private void loadLogos(List<BrandGroup> list) {
		
		BrandDataHandler callback = new BrandDataHandler(this, list);
		// Logos load on their own thread; the handler keeps the brand list they are grouped
		// against.
		new Thread(new ManufacturerLoadRunnable(this, callback)).start();
	}

	// 为bradList添加标题和比较
	@SuppressLint("DefaultLocale") private List<BrandGroup> buildSortedBrands(List<Map<String, String>> brandMaps) {

		// Each brand's letter is the upper-cased first letter of its name's pinyin, or "全" when
		// that is not A–Z; pinyin starting with "b" gives "B". An empty name makes substring
		// throw.
		List<BrandGroup> brandCareList = new ArrayList<BrandGroup>();
		// The leading "全部" entry has no id, image or logo id.
		BrandGroup som = new BrandGroup();
		som.setName("全部");
		som.setLetter("全");
		brandCareList.add(som);
		for (int i = 0; i < brandMaps.size(); i++) {
			BrandGroup group = new BrandGroup();
			group.setImagePath(brandMaps.get(i).get("imgPath"));
			group.setName(brandMaps.get(i).get("name"));
			group.setId(brandMaps.get(i).get("id"));
			group.setLogoId(brandMaps.get(i).get("logo_id"));
			String pinyin = pinyinHelper.toPinyin(brandMaps.get(i).get("name"));
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				group.setLetter(sortString.toUpperCase());
			} else {
				group.setLetter("全");
			}
			// 讴歌 is always filed under O, whatever its pinyin gives.
			if (brandMaps.get(i).get("name").equals("讴歌")) {
				group.setLetter("O");
			}
			brandCareList.add(group);
		}
		return brandCareList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_brand);
		SysApplication.getInstance().addActivity(this);
		application = (DemoApplication) getApplication();
		backButton = (ImageView) findViewById(R.id.brand_title_back);
		listView = (ExpandableListView) findViewById(R.id.brand_expandablelist);
		// 标题返回
		backButton.setOnClickListener(new CloseClickListener(this));
		backButton.setOnTouchListener(new TouchHighlightListener(this));
		loadBrands();
	}

	
	@Override
	protected void onPause() {
		// The slide-down exit runs whenever animateExit is true at pause time.
		if (this.animateExit) {
			this.overridePendingTransition(R.anim.person_slide_down,
					R.anim.person_slide_down_exit);
		}
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		// When the "finish" setting is "1", a restart closes this screen with a left slide; the
		// setting is not cleared here.
		if ((application.settings.get("finish") != null) &&
				application.settings.get("finish").equals("1")) {
			finish();
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slier_out);
		}
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		this.animateExit = true;
		super.onResume();
	}
}
