/*
 * Joins the "w" text of the first candidate in each "cw" list under "ws"; on a parse error it
 * returns whatever was joined before the error, or "" if nothing was.
 */
package com.lorlavel.cheyima.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音听写结果解析：把每个词的第一个候选拼成一句
 *
 */
public class SpeechResultParser {

	public static String parseSpeechResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
