package com.lorlavel.cheyima.utils;

/**
 * 车辆相关的固定数据
 */
public class CarData {
	/** 产品规格类别（扫码商品修改规格时的选项） */
	public static String[] specTypes = { "全", "半", "矿", "其它" };
}
