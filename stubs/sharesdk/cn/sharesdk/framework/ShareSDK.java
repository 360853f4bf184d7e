// Stand-in for the share SDK's entry point: one kept Platform per name (QQ, WeChat); no share service here.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	public static synchronized Platform getPlatform(String name) {
		if (!platforms.containsKey(name))
			platforms.put(name, QQ.NAME.equals(name) ? new QQ() : Wechat.NAME.equals(name) ? new Wechat() : null);
		return platforms.get(name);
	}

	/**
	 * The flag is ignored; in ShareSDK it decides whether cookies are cleared when authorizing.
	 */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
