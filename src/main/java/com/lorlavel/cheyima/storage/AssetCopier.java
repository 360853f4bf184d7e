/*
 * Copies a bundled asset to external storage through SdCardFile the first time it is asked for,
 * reading it fully into memory and then handing the bytes over; later calls return early.
 */
package com.lorlavel.cheyima.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Copies a file shipped in the assets to the cheyima folder on external storage, once.
 */
public class AssetCopier {

	/**
	 * Does nothing when cheyima/fileName already exists; a missing asset or storage is ignored.
	 */
	public static void copyAsset(String fileName, Context context) {
		if (SdCardFile.fileExists(fileName))
			return;
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// Reads 1 KB chunks until read returns -1, so the whole file sits in memory before it
			// is saved.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			SdCardFile.saveFile(out.toByteArray(), fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
