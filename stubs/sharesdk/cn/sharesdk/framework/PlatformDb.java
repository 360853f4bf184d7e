// Stand-in for the share SDK's platform record: the signed-in user id, or null.
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;

	public String getUserId() {
		return userId;
	}
}
