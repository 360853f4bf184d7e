// Stand-in for the share SDK's one-key share: keeps what the app sets; show() shares nothing and shows nothing,
// it only keeps this share as the last shown (getLastShown) for tests to read.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
	private static OnekeyShare lastShown;
	private boolean ssoDisabled;
	private int notificationIcon;
	private String notificationTitle;
	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String url;
	private String comment;
	private String site;
	private String siteUrl;
	private String platform;
	private boolean silent;

	public static OnekeyShare getLastShown() {
		return lastShown;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * Only kept here; OnekeyShare with silent true shares at once without its edit page.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void show(Context context) {
		lastShown = this;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}
}
