/*
 * Process-wide memory cache of bitmaps keyed by path, created lazily by the synchronized
 * getInstance; get returns null on a miss.
 */
package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片缩略图的内存缓存（按缩略图路径存取），全局一个
 */
public class ImageCache {
	private static ImageCache instance = null;
	private LruCache<String, Bitmap> cache;

	private ImageCache() {
		// 用可用内存的1/8作缓存
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Both the limit and sizeOf are in KB: a 64 MB heap gives 65536 / 8 = 8192 KB, and a
		// 100x100 ARGB_8888 bitmap counts 400 * 100 / 1024 = 39.
		cache = new LruCache<String, Bitmap>(maxMemory / 8) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String path) {
		return cache.get(path);
	}

	public void putBitmap(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}
}
