/*
 * Callback receiving the cumulative number of bytes written so far.
 */
package com.lorlavel.cheyima.utils;

public interface ProgressListener {
	public void onProgress(long bytes);
}
