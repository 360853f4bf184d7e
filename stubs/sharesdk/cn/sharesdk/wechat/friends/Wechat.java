// Stand-in for the share SDK's WeChat platform (id 4, as the app's login listener reads it).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME, 4);
	}
}
