/*
 * Shows one banner image per message in ShopInfoActivity.shareIcon, cycling through imageUrls via
 * the shared photoIndex counter. With no URLs it only swaps in a placeholder background.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class BannerRotateHandler extends Handler {
	final ShopInfoActivity activity;

	BannerRotateHandler(ShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This background is reset on every tick, before the list is checked.
		this.activity.shareIcon.setBackgroundResource(R.drawable.shezhi1);
		if (this.activity.imageUrls.size() == 0) {
			this.activity.shareIcon.setBackgroundResource(R.drawable.jiebao_mor);
			return;
		}

		this.activity.displayOptions
				.setLoadingDrawable(this.activity.getResources().getDrawable(R.drawable.mn_user_default));
		// photoIndex must be below imageUrls.size() here, and the wrap below keeps it there as
		// long as the list does not shrink.
		this.activity.imageLoader.display(this.activity.shareIcon,
				(String) this.activity.imageUrls.get(this.activity.photoIndex),
				this.activity.displayOptions);

		// advance to the next photo, wrapping around at the end
		ShopInfoActivity shopActivity = this.activity;
		shopActivity.photoIndex = (1 + shopActivity.photoIndex);
		// Example with 3 URLs: index 2 shows the third image, becomes 3, equals the size and is
		// reset to 0.
		if (this.activity.photoIndex != this.activity.imageUrls.size())
			return;
		this.activity.photoIndex = 0;
	}
}
