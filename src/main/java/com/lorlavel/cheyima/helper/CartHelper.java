package com.lorlavel.cheyima.helper;

/**
 * 购物车（自选套餐页面创建，尚无操作）
 */
public class CartHelper {
}
