/*
 * Dialog confirm button: dismisses the dialog first, then calls the Baidu navigation SDK's
 * GetLatestBaiduMapApp with the activity as context.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class NavigationInstallConfirmListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	NavigationInstallConfirmListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaiduMapNavigation.GetLatestBaiduMapApp(activity);
	}

}
