package com.lorlavel.cheyima.utils;

/**
 * 索引过滤器
 */
interface IndexFilter {
	/**
	 * 验证指定索引是否为预期的索引
	 */
	boolean accept(int index);
}
