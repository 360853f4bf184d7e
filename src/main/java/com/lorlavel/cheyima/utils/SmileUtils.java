/*
 * Holds the emoticon codes as constants, maps each code to its drawable in a static map, and uses
 * that map to lay image spans over every code found in a text. containsKey checks one string
 * against the same map, so adding an emoticon needs a constant, a map entry and a drawable kept in
 * step.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.lorlavel.cheyima.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 表情：文本中的表情代码（如"[e01]"）显示为表情图片ee_1..ee_35
 * <p>
 * 字段名与表情图片同名，表情面板通过反射按图片名读取代码，所以不要改名
 */
public class SmileUtils {
	/**
	 * Every code is exactly five characters, '[', 'e', two digits, ']', so two different codes can
	 * never overlap in a text.
	 */
	public static final String ee_1 = "[e01]";
	public static final String ee_2 = "[e02]";
	public static final String ee_3 = "[e03]";
	public static final String ee_4 = "[e04]";
	public static final String ee_5 = "[e05]";
	public static final String ee_6 = "[e06]";
	public static final String ee_7 = "[e07]";
	public static final String ee_8 = "[e08]";
	public static final String ee_9 = "[e09]";
	public static final String ee_10 = "[e10]";
	public static final String ee_11 = "[e11]";
	public static final String ee_12 = "[e12]";
	public static final String ee_13 = "[e13]";
	public static final String ee_14 = "[e14]";
	public static final String ee_15 = "[e15]";
	public static final String ee_16 = "[e16]";
	public static final String ee_17 = "[e17]";
	public static final String ee_18 = "[e18]";
	public static final String ee_19 = "[e19]";
	public static final String ee_20 = "[e20]";
	public static final String ee_21 = "[e21]";
	public static final String ee_22 = "[e22]";
	public static final String ee_23 = "[e23]";
	public static final String ee_24 = "[e24]";
	public static final String ee_25 = "[e25]";
	public static final String ee_26 = "[e26]";
	public static final String ee_27 = "[e27]";
	public static final String ee_28 = "[e28]";
	public static final String ee_29 = "[e29]";
	public static final String ee_30 = "[e30]";
	public static final String ee_31 = "[e31]";
	public static final String ee_32 = "[e32]";
	public static final String ee_33 = "[e33]";
	public static final String ee_34 = "[e34]";
	public static final String ee_35 = "[e35]";

	/**
	 * Filled once when the class loads; HashMap order is unspecified, which does not matter
	 * because spans for different codes never overlap.
	 */
	private static final Map<String, Integer> emoticons = new HashMap<String, Integer>();

	static {
		// Each entry pairs a code with the drawable of the same number; a code missing from this
		// map stays plain text.
		emoticons.put(ee_1, R.drawable.ee_1);
		emoticons.put(ee_2, R.drawable.ee_2);
		emoticons.put(ee_3, R.drawable.ee_3);
		emoticons.put(ee_4, R.drawable.ee_4);
		emoticons.put(ee_5, R.drawable.ee_5);
		emoticons.put(ee_6, R.drawable.ee_6);
		emoticons.put(ee_7, R.drawable.ee_7);
		emoticons.put(ee_8, R.drawable.ee_8);
		emoticons.put(ee_9, R.drawable.ee_9);
		emoticons.put(ee_10, R.drawable.ee_10);
		emoticons.put(ee_11, R.drawable.ee_11);
		emoticons.put(ee_12, R.drawable.ee_12);
		emoticons.put(ee_13, R.drawable.ee_13);
		emoticons.put(ee_14, R.drawable.ee_14);
		emoticons.put(ee_15, R.drawable.ee_15);
		emoticons.put(ee_16, R.drawable.ee_16);
		emoticons.put(ee_17, R.drawable.ee_17);
		emoticons.put(ee_18, R.drawable.ee_18);
		emoticons.put(ee_19, R.drawable.ee_19);
		emoticons.put(ee_20, R.drawable.ee_20);
		emoticons.put(ee_21, R.drawable.ee_21);
		emoticons.put(ee_22, R.drawable.ee_22);
		emoticons.put(ee_23, R.drawable.ee_23);
		emoticons.put(ee_24, R.drawable.ee_24);
		emoticons.put(ee_25, R.drawable.ee_25);
		emoticons.put(ee_26, R.drawable.ee_26);
		emoticons.put(ee_27, R.drawable.ee_27);
		emoticons.put(ee_28, R.drawable.ee_28);
		emoticons.put(ee_29, R.drawable.ee_29);
		emoticons.put(ee_30, R.drawable.ee_30);
		emoticons.put(ee_31, R.drawable.ee_31);
		emoticons.put(ee_32, R.drawable.ee_32);
		emoticons.put(ee_33, R.drawable.ee_33);
		emoticons.put(ee_34, R.drawable.ee_34);
		emoticons.put(ee_35, R.drawable.ee_35);
	}

	/**
	 * 把文本中的表情代码换成表情图片
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// Spans are set on a new Spannable copy while the search runs on the plain string, so
		// indexes in both agree.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		String string = text.toString();
		for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
			int start = string.indexOf(entry.getKey());
			// Each search resumes at the end of the previous match, so every occurrence gets its
			// own span: "[e01][e01]" gets spans at 0–5 and 5–10.
			while (start != -1) {
				int end = start + entry.getKey().length();
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a code outside its
				// image span.
				spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = string.indexOf(entry.getKey(), end);
			}
		}
		return spannable;
	}

	/**
	 * 是否为一个表情代码
	 */
	public static boolean containsKey(String key) {
		// Exact lookup: "[e01]" is true, while "e01", "[e1]" or "[e36]" are false.
		return emoticons.containsKey(key);
	}
}
