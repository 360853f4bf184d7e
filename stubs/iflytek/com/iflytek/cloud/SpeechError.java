// Stand-in for the speech SDK's error; the stand-in never reports one.
package com.iflytek.cloud;

public class SpeechError {
	private final String description;

	public SpeechError(String description) {
		this.description = description;
	}

	/**
	 * withCode is ignored here; the SDK adds the error code when it is true.
	 */
	public String getPlainDescription(boolean withCode) {
		return description;
	}
}
