/*
 * Turns a JSON object whose values are arrays of flat objects into a map from each key to its list
 * of rows, each row a map from field name to string value; keys whose value is not an array are
 * skipped.
 */
package com.lorlavel.cheyima.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轨迹数据解析：每个表名（如 History、HistoryInNodestate）对应一列记录，记录的值都取字符串
 *
 */
public class HistoryParser {

	public static Map<String, List<Map<String, String>>> parseHistory(String json) {
		Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> names = object.keys();
			while (names.hasNext()) {
				String name = names.next();
				JSONArray rows = object.optJSONArray(name);
				if (rows == null) {
					continue;
				}
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					Map<String, String> map = new HashMap<String, String>();
					Iterator<String> keys = row.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						map.put(key, row.getString(key));
					}
					list.add(map);
				}
				// A table is stored only after every row parsed, so an error drops this whole
				// table but keeps the tables finished before it.
				tables.put(name, list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tables;
	}
}
