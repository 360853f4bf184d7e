/*
 * Starts voice input for the merchant search. It clears the search box, applies the recognizer
 * settings, and shows the dictation dialog unless the iat_show preference is false.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

/*****
 * 
 * @description 语音输入点击监听
 *
 */
class VoiceInputClickListener implements View.OnClickListener {

    final NearbyMerchantFragment owner;

    VoiceInputClickListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 点击语音的时候清空输入框
        this.owner.searchEdit.setText("");
        // 配置语音识别参数
        this.owner.configureSpeech();
        // iat_show defaults to true, so the dialog shows when the preference was never set. When
        // it is false, nothing further happens here.
        if (this.owner.prefs.getBoolean("iat_show", true)) {
            // 显示听写对话框
            this.owner.recognizerDialog.setListener(this.owner.recognizerListener);
            // The listener is set before show() so recognition results reach the fragment's
            // recognizerListener.
            this.owner.recognizerDialog.show();
        }
    }
}
