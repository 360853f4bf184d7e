// Stand-in for the speech SDK's start-up listener; the stand-in never calls it.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
