/*
 * Click handler that holds share content fixed when it is built and, on click, opens the
 * activity's share dialog aimed at QQ.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

class ShareQqClickListener implements View.OnClickListener {

	final NewCYMActivity activity;
	private final String title;
	private final String content;
	private final String imageUrl;
	private final String shareUrl;

	ShareQqClickListener(NewCYMActivity activity, String title,
			String content, String imageUrl, String shareUrl) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View view) {
		// QQ.NAME picks the share platform; ShareQZoneClickListener differs only in this argument.
		activity.showShareDialog(title, content, imageUrl,
				shareUrl, QQ.NAME);
	}

}
