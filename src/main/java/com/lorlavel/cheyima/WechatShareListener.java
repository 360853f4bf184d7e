/*
 * Shares the current shop by passing the sharing SDK's Wechat platform name to activity.shareShop.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

import cn.sharesdk.wechat.friends.Wechat;

class WechatShareListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	WechatShareListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareShop(Wechat.NAME);
	}

}
