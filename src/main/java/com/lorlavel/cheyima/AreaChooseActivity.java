/*
 * Two-level area picker. onCreate loads provinces with AreaQueryTask and AreaListHandler on a
 * worker thread. loadCities does the same for one province's cities with AreaByIdQueryTask and
 * AreaTwoHandler. parseAreas turns a reply into rows that the two TitleListAdapters can show, and
 * selectedCode is kept for the chosen province.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorlavel.cheyima.application.DemoApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区选择：左边省份，点击省份后右边列出其城市，点击城市后保存"mArea"并关闭
 */
public class AreaChooseActivity extends Activity
{
	DemoApplication app;
	//选中的省份
	String selectedCode;
	List<Map<String, String>> provinces = new ArrayList<Map<String, String>>();
	List<Map<String, String>> cities = new ArrayList<Map<String, String>>();
	TitleListAdapter provinceAdapter;
	TitleListAdapter cityAdapter;
	ListView provinceList;
	ListView cityList;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.area_choose);
		this.app = (DemoApplication)getApplication();
		this.provinceList = (ListView)findViewById(R.id.area_province_list);
		this.cityList = (ListView)findViewById(R.id.area_city_list);
		((ImageView)findViewById(R.id.area_choose_close)).setOnClickListener(new AreaChooseCloseListener(this));
		//获取省份
		new Thread(new AreaQueryTask(this, new AreaListHandler(this))).start();
	}

	/**
	 * 获取省份下的城市
	 */
	final void loadCities(String areaId)
	{
		new Thread(new AreaByIdQueryTask(this, areaId, new AreaTwoHandler(this))).start();
	}

	/**
	 * 解析地区列表，每项有Title、AreaId和isChoose
	 */
	final List<Map<String, String>> parseAreas(String json, String key)
	{
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try
		{
			// The reply must be a JSON object whose array is stored under key.
			JSONArray array = new JSONObject(json).getJSONArray(key);
			for (int i = 0; i < array.length(); i++)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("Title", array.getJSONObject(i).getString("Title"));
				map.put("AreaId", array.getJSONObject(i).getString("AreaId"));
				// Every row starts unselected. The flag is stored as the string "false", not as a
				// boolean.
				map.put("isChoose", "false");
				list.add(map);
			}
		}
		catch (Exception e)
		{
			// A parse failure is only printed, and the rows read so far are returned. If the third
			// entry lacks AreaId, two rows come back; if the reply is not JSON, the list is empty.
			e.printStackTrace();
		}
		return list;
	}
}
