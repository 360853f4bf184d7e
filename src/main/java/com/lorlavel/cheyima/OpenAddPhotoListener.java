/*
 * Opens AddPhotoActivity for the current shop, passing activity.shopId as the CYMMerchantId extra,
 * with the slide-in transition applied right after startActivity.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenAddPhotoListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	OpenAddPhotoListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddPhotoActivity.class);
		intent.putExtra("CYMMerchantId", activity.shopId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}

}
