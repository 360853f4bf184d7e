/*
 * Logs the speech recognizer's initialisation result code. Whatever the code, it neither retries
 * nor informs the fragment.
 */
package com.lorlavel.cheyima.fragment;

import android.util.Log;

import com.iflytek.cloud.InitListener;

/*****
 * 
 * @description 语音识别初始化监听，输出初始化结果码
 *
 */
class SpeechInitListener implements InitListener {

    final NearbyMerchantFragment owner;

    SpeechInitListener(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int code) {
        Log.d("hexun", "SpeechRecognizer init() code = " + code);
    }
}
