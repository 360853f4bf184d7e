/*
 * Shares the current shop by passing the sharing SDK's QQ platform name to activity.shareShop.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

import cn.sharesdk.tencent.qq.QQ;

class QqShareListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	QqShareListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareShop(QQ.NAME);
	}

}
