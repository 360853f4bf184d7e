// Stand-in for the speech SDK's dictation dialog: shows nothing and hears nothing; show() hands the listener
// the result a test's own call supplied through setNextResult, once, and otherwise does nothing.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

public class RecognizerDialog {
	private static String nextResult;
	private RecognizerDialogListener listener;

	/**
	 * Both arguments are ignored; the SDK dialog starts its engine here and reports through
	 * initListener.
	 */
	public RecognizerDialog(Context context, InitListener initListener) {
	}

	/** For tests only: the result string the next show() hands over as the last result. */
	public static void setNextResult(String resultString) {
		nextResult = resultString;
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		String result = nextResult;
		nextResult = null;
		if (result != null && listener != null)
			listener.onResult(new RecognizerResult(result), true);
	}
}
