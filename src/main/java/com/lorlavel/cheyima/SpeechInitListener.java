/*
 * Logs the speech recognizer's init result code. The activity holds no state that depends on it.
 */
package com.lorlavel.cheyima;

import android.util.Log;

import com.iflytek.cloud.InitListener;

/**
 * 语音识别初始化结果
 */
class SpeechInitListener implements InitListener {
	final MyRoundActivity activity;

	SpeechInitListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInit(int code) {
		Log.d("hexun", "SpeechRecognizer init() code = " + code);
	}
}
