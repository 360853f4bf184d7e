/*
 * Shares the current shop by handing the sharing SDK's WechatMoments platform name to
 * activity.shareShop.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

import cn.sharesdk.wechat.moments.WechatMoments;

class WechatMomentsShareListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	WechatMomentsShareListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareShop(WechatMoments.NAME);
	}

}
