/*
 * Keeps image files under AppConfig.pictureDir, creating that directory on construction, and
 * offers an existence check, saving a bitmap to any full path, and recursive deletion.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存：图片保存在AppConfig.pictureDir目录下
 */
public class ImageFileStore {
	private File directory;

	public ImageFileStore(Context context) {
		directory = new File(AppConfig.pictureDir);
		if (!directory.exists()) {
			directory.mkdirs();
		}
	}

	/**
	 * 图片目录，不带结尾的"/"
	 */
	public String getImageDirectory() {
		return directory.getAbsolutePath();
	}

	/**
	 * 目录下是否已有该文件名的图片
	 */
	public boolean imageExists(String fileName) {
		return new File(directory, fileName).exists();
	}

	/**
	 * 把图片保存到给定的完整路径
	 */
	public void saveBitmap(String path, Bitmap bitmap) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// The format follows the extension, case-insensitive: ".PNG" saves PNG, anything else
			// JPEG at quality 100. Errors, including a path with no parent, are only printed.
			bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除目录及其中的文件
	 */
	public boolean deleteDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			return false;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file.getPath());
				} else {
					file.delete();
				}
			}
		}
		// Children go first because delete fails on a non-empty directory; a plain file path skips
		// the loop and is deleted directly.
		return dir.delete();
	}
}
