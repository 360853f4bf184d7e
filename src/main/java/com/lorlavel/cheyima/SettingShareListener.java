/*
 * Builds a one-key share of the app for WeChat and shows it over the settings screen. The title,
 * text and comment come from string resources. One fixed page link is used as the title link, the
 * share link and the site link.
 */
package com.lorlavel.cheyima;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 设置界面的分享按钮：把应用分享到微信
 */
class SettingShareListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingShareListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The SDK is initialised on every click, before the share object is built.
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.icon, activity.getString(R.string.app_name));
		oks.setTitle(activity.getString(R.string.share));
		oks.setTitleUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");
		oks.setText(activity.getString(R.string.share_text));
		oks.setUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");
		oks.setComment(activity.getString(R.string.share_text));
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");
		// This limits the share to a single platform, so no platform picker is offered.
		oks.setPlatform(Wechat.NAME);
		// 直接分享
		oks.setSilent(true);
		// All the setters above must run before show, which uses the values as they are at that
		// point.
		oks.show(activity);
	}
}
