// Stand-in for the share SDK's QQ platform (id 7, as the app's login listener reads it).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ() {
		super(NAME, 7);
	}
}
