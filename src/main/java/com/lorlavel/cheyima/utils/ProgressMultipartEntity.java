/*
 * Multipart body that reports upload progress: writeTo wraps the output in a ProgressOutputStream,
 * so each write starts a fresh byte count.
 */
package com.lorlavel.cheyima.utils;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class ProgressMultipartEntity extends MultipartEntity {
	private final ProgressListener progressListener;

	public ProgressMultipartEntity(ProgressListener listener) {
		super();
		this.progressListener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new ProgressOutputStream(outstream, progressListener));
	}

}
