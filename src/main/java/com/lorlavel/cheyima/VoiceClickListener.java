/*
 * Clears the search box, configures speech, and opens the dictation dialog unless the "iat_show"
 * preference is false. The preference defaults to true.
 */
package com.lorlavel.cheyima;

import android.view.View;

/**
 * 语音输入：清空搜索框，按设置打开听写对话框
 */
class VoiceClickListener implements View.OnClickListener {
	final MyRoundActivity activity;

	VoiceClickListener(MyRoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// VoiceResultListener appends results, so clearing first makes dictation replace the old
		// search text.
		activity.searchInput.setText("");
		activity.configureSpeech();
		if (activity.prefs.getBoolean("iat_show", true)) {
			activity.voiceDialog.setListener(activity.voiceListener);
			activity.voiceDialog.show();
		}
	}
}
