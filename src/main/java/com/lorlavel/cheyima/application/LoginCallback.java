/*
 * Logs the outcome of a chat-server login under the EMChat tag, each line prefixed with the chat
 * id; failures also log the error code and message, and progress reports are ignored.
 */
package com.lorlavel.cheyima.application;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * 登录聊天服务器的结果回调，只记录日志
 */
class LoginCallback implements EMCallBack {
	final DemoApplication app;
	private final String chatId;

	LoginCallback(DemoApplication app, String chatId) {
		this.app = app;
		this.chatId = chatId;
	}

	@Override
	public void onSuccess() {
		Log.d("EMChat", chatId + " logged in");
	}

	@Override
	public void onError(int code, String message) {
		Log.e("EMChat", chatId + " login failed: " + code + " " + message);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
