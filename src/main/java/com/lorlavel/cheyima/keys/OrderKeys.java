/*
 * String constants that name order fields, each value being the literal key that is looked up, so
 * editing a value changes which field is read.
 */
package com.lorlavel.cheyima.keys;

/**
 * 扫码下单时从用户信息里读取的订单字段名
 */
public class OrderKeys {
	public static final String TITLE = "title";
	public static final String SUBTITLE = "subtitle";
	public static final String GOODS_NAME = "goodsName";
	public static final String SPEC = "spec";
	public static final String CATEGORY = "category";
}
