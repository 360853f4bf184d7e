package com.lorlavel.cheyima;

import android.content.Intent;
import android.net.Uri;

import com.lorlavel.cheyima.utils.DialogCallback;

/**
 * On confirm, opens the Baidu Map app's page in the app market; cancel does nothing.
 */
class MapInstallListener implements DialogCallback
{
	
	final ShopInfoActivity activity;
	MapInstallListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		Uri uri = Uri.parse("market://details?id="
				+ "com.baidu.BaiduMap");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		activity.startActivity(intent);
	}

}
