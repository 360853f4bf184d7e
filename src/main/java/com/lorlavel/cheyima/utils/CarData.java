/*
 * Holds fixed option lists for car data: the spec categories and the plate prefixes, built by
 * appending "其它" to the configured province list.
 */
package com.lorlavel.cheyima.utils;

import java.util.Arrays;

/**
 * 车辆相关的固定数据
 */
public class CarData {
	/** 产品规格类别（扫码商品修改规格时的选项） */
	public static String[] specTypes = { "全", "半", "矿", "其它" };

	/** 车牌前缀：省份简称之后加 "其它"（提交时记为 "特"） */
	public static String[] brands = withOther(AppConfig.provinceAbbreviations);

	private static String[] withOther(String[] provinces) {
		// copyOf adds one trailing null slot, which the next line fills; 31 provinces would give
		// 32 entries.
		String[] list = Arrays.copyOf(provinces, provinces.length + 1);
		list[provinces.length] = "其它";
		return list;
	}
}
