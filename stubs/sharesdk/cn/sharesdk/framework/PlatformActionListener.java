// Stand-in for the share SDK's platform listener: Platform.showUser calls it on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);

	/**
	 * Never called in this stub; ShareSDK calls it when the user cancels.
	 */
	void onCancel(Platform platform, int action);
}
