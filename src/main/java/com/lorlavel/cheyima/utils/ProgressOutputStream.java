/*
 * Passes bytes to the wrapped stream and reports the running total to the listener after each
 * write.
 */
package com.lorlavel.cheyima.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {
	private final ProgressListener progressListener;
	private long bytesWritten;

	public ProgressOutputStream(OutputStream out, ProgressListener progressListener) {
		super(out);
		this.progressListener = progressListener;
		bytesWritten = 0;
	}

	@Override
	public void write(int oneByte) throws IOException {
		out.write(oneByte);
		bytesWritten++;
		progressListener.onProgress(bytesWritten);
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		// Overridden so a block goes out in one call; FilterOutputStream's default would send it
		// byte by byte through write(int).
		out.write(buffer, offset, length);
		bytesWritten += length;
		progressListener.onProgress(bytesWritten);
	}

}
