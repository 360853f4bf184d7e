/*
 * Static helpers for files in a cheyima folder at the external storage root. saveFile writes a
 * byte array there and returns the full path. It returns an empty string when storage is
 * unmounted, has 10 MB or less free, or the write fails, and it closes the stream whenever one was
 * opened.
 */
package com.lorlavel.cheyima.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdCardFile {

	public static Boolean fileExists(String fileName) {

		File file = new File(getSdCardPath() + File.separator + "cheyima/" + fileName);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static String saveFile(byte[] b, String fileName) {
		FileOutputStream outputStream = null;
		try {
			String path = getSdCardPath();
			if (path == null || !hasEnoughSpace())
				return "";

			String filePath = path + File.separator
					+ "cheyima" + File.separator + fileName;
			outputStream = new FileOutputStream(filePath);
			outputStream.write(b, 0, b.length);
			return filePath;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns null when storage is not mounted, a case saveFile checks before building a path.
	 */
	public static String getSdCardPath() {
		if (isSdCardMounted()) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			return sdDir.getAbsolutePath();
		}
		return null;
	}

	public static boolean hasEnoughSpace() {
		if (isSdCardMounted()) {
			final long SIZE = 10;
			long blockSize = Environment.getExternalStorageDirectory().getFreeSpace();
			// Free bytes are divided down to whole megabytes. For example, 15,728,640 bytes gives
			// 15, which is enough, while 10,485,760 bytes gives exactly 10, which is refused.
			long availavleBlocks = Math.round(blockSize / (1024L * 1024L));
			// blockSize计算SD卡的剩余空间
			if (availavleBlocks > SIZE) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
}
