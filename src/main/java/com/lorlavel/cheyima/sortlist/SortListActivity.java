/*
 * City selection screen. onCreate binds the title bar and starts a background fetch. parseCityJson
 * turns the reply format into maps. setupList turns those maps into BrandGroup entries with an
 * index letter, sorts them and shows them with a letter sidebar. setupList looks up views, so it
 * must run after setContentView; it also creates the adapter and list that SideBarLetterListener
 * reads through package fields.
 */
package com.lorlavel.cheyima.sortlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale") public class SortListActivity extends Activity {
	ListView cityList;
	private SideBar sideBar;	
	private TextView overlayText;
	private List<BrandGroup> cities;
	CityAdapter adapter;	
	private CharacterParser characterParser;
	private CityComparator pinyinComparator;
	
	private ImageView backButton;
	TextView hintText;
	private View.OnClickListener backClickListener = new BackClickListener(this);	
	private View.OnTouchListener touchListener = new TouchHighlightListener(this);	
	

	/**
	 * Expects a JSON array whose element 0 holds "HotCity" and element 1 holds "NotHotCity". Hot
	 * titles get a leading "❤". On a JSON error, the entries parsed so far are returned.
	 */
	List<Map<String, String>> parseCityJson(String result) {
		List<Map<String, String>> cityList = new ArrayList<Map<String, String>>();
		try {
			JSONArray hotCityArray = new JSONArray(result).getJSONObject(0).getJSONArray("HotCity");
			for (int i = 0; i < hotCityArray.length(); i++) {
				Map<String, String> cityData = new HashMap<String, String>();
				JSONObject cityObj = hotCityArray.getJSONObject(i);
				// Each field is read with getString, so one missing key aborts the rest of the
				// parse.
				cityData.put("AreaId", cityObj.getString("AreaId"));
				cityData.put("Title", "❤" + cityObj.getString("Title"));
				cityData.put("Lat", cityObj.getString("Lat"));
				cityData.put("Lng", cityObj.getString("Lng"));
				cityList.add(cityData);
			}

			JSONArray notHotCityArray = new JSONArray(result).getJSONObject(1).getJSONArray("NotHotCity");
			for (int i = 0; i < notHotCityArray.length(); i++) {
				Map<String, String> cityData = new HashMap<String, String>();
				JSONObject cityObj = notHotCityArray.getJSONObject(i);
				cityData.put("AreaId", cityObj.getString("AreaId"));
				cityData.put("Title", cityObj.getString("Title"));
				cityData.put("Lat", cityObj.getString("Lat"));
				cityData.put("Lng", cityObj.getString("Lng"));
				cityList.add(cityData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return cityList;
	}	
	
	private void loadCities() {
		CityFetchCallback cityFetchCallback = new CityFetchCallback(this);
		// The fetch runs on a new thread, with a callback bound to this activity.
		Thread getCityThread = new Thread(new CityFetchTask(this, cityFetchCallback));
		getCityThread.start();
	}
	
	void setupList(List<Map<String, String>> paramList) {
		// characterParser must be set before buildCityList, which uses it.
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new CityComparator();		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		overlayText = (TextView) findViewById(R.id.dialog);
		sideBar.setHintView(overlayText);

		sideBar.setLetterListener(new SideBarLetterListener(this));
		
		cityList = (ListView) findViewById(R.id.country_lvcountry);
		cityList.setOnItemClickListener(new ItemClickListener(this));
		
		cities = buildCityList(paramList);
		
		// Sorting happens before the adapter is built because headers appear only on the first row
		// of each letter, which assumes same-letter rows are adjacent.
		Collections.sort(cities, pinyinComparator);
		adapter = new CityAdapter(this, cities);
		cityList.setAdapter(adapter);
		cityList.setOnScrollListener(new ScrollListener(this));
	}	
	
	@SuppressLint("DefaultLocale") private List<BrandGroup> buildCityList(List<Map<String, String>> paramList) {
		List<BrandGroup> citylist = new ArrayList<BrandGroup>();
		for (int i = 0; i < paramList.size(); i++) {
			BrandGroup brandGroup = new BrandGroup();
			brandGroup.setTitle(paramList.get(i).get("Title"));
			brandGroup.setAreaId(paramList.get(i).get("AreaId"));
			brandGroup.setLat(paramList.get(i).get("Lat"));
			brandGroup.setLng(paramList.get(i).get("Lng"));
			
			// The index letter is the first character of the title's pinyin, upper-cased. Anything
			// not matching A to Z falls back to "❤".
			String pinyin = characterParser.toPinyin(paramList.get(i).get("Title")).substring(0, 1).toUpperCase();
			if (pinyin.matches("[A-Z]")) {
				brandGroup.setLetter(pinyin.toUpperCase());
			} else {
				brandGroup.setLetter("❤");
			}
			citylist.add(brandGroup);
		}
		return citylist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.selectcity);
		backButton = (ImageView) findViewById(R.id.city_back_button);
		hintText = (TextView) findViewById(R.id.city_title_textview);
		backButton.setOnClickListener(backClickListener);

		// Loading starts last, after the back button and title view are bound.
		loadCities();
	}	
}
