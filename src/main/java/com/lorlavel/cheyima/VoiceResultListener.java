/*
 * Receives dictation results and errors from the recognizer dialog. Each text result is parsed and
 * appended to the search box, with the cursor kept at the end.
 */
package com.lorlavel.cheyima;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lorlavel.cheyima.utils.SpeechResultParser;

/**
 * 听写结果追加到搜索框
 */
class VoiceResultListener implements RecognizerDialogListener {
	final MyRoundActivity activity;

	VoiceResultListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
		// Errors only go to standard output, and the search box is not changed.
		System.out.println(error.getPlainDescription(true));
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		// Every callback is appended, whether or not isLast is set, so text from all results is
		// joined in arrival order.
		activity.searchInput.append(SpeechResultParser.parseSpeechResult(result.getResultString()));
		activity.searchInput.setSelection(activity.searchInput.length());
	}
}
