// Stand-in for the share SDK's QZone platform: only its name, which the app shares to.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
