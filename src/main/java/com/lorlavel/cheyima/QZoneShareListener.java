/*
 * Shares the current shop by passing the sharing SDK's QZone platform name to activity.shareShop.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

import cn.sharesdk.tencent.qzone.QZone;

class QZoneShareListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	QZoneShareListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareShop(QZone.NAME);
	}

}
