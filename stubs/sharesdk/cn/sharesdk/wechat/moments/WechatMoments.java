// Stand-in for the share SDK's WeChat Moments platform: only its name, which the app shares to.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
