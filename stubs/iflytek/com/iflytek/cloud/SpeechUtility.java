// Stand-in for the speech SDK's set-up: nothing to set up here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	/**
	 * params is ignored here; in the SDK it carries the appid the engine starts with.
	 */
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
