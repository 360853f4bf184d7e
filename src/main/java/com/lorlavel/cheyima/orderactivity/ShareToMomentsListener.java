/*
 * Click listener that holds one prepared share payload. On each tap it passes the title, text,
 * image and link to the activity's showShareDialog with the WeChat Moments platform name.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

class ShareToMomentsListener implements View.OnClickListener {


    /**
     * These values are captured at construction, so every tap shares the same content.
     */
    private final String shareTitle;
    private final String shareText;
    private final String shareImage;
    private final String shareUrl;
    final NewCYMActivity activity;

    ShareToMomentsListener(NewCYMActivity activity, String shareTitle, String shareText, String shareImage, String shareUrl) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog(shareTitle, shareText, shareImage, shareUrl, WechatMoments.NAME);
    }
}
