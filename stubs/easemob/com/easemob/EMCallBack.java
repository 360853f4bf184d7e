// Stand-in for the chat SDK: the callback of a send, a sign-in or a file download.
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
