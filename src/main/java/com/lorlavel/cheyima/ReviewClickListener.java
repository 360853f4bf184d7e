/*
 * Opens ReviewActivity for the current shop when settings mark the user as logged in. Otherwise it
 * shows a login-required toast and leaves the popup open.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ReviewClickListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	ReviewClickListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Same gate as FavoriteClickListener: only a landing_code equal to "1" passes, and a
		// missing or different value shows the toast.
		if(activity.application.settings.get("landing_code")!=null 
				&&activity.application.settings.get("landing_code").equals("1"))
		{
			Intent intent = new Intent(activity, ReviewActivity.class);
			activity.popupWindow.dismiss();
			// The shop id travels as the CYMMerchantId extra, the same key OpenAddPhotoListener
			// uses.
			intent.putExtra("CYMMerchantId", activity.shopId);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
		}else
		{
			Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
		}
	}

}
