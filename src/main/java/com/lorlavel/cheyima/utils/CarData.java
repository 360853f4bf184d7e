package com.lorlavel.cheyima.utils;

import java.util.Arrays;

/**
 * 车牌前缀：省份简称之后加 "其它"（提交时记为 "特"）
 */
public class CarData {

	public static String[] brands = withOther(AppConfig.provinceAbbreviations);

	private static String[] withOther(String[] provinces) {
		String[] list = Arrays.copyOf(provinces, provinces.length + 1);
		list[provinces.length] = "其它";
		return list;
	}
}
