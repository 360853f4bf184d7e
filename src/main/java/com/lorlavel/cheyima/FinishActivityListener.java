/*
 * Closes the shop screen with the back-slide animation. overridePendingTransition comes right
 * after finish so the exit uses these animations instead of the default.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class FinishActivityListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	FinishActivityListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.translate_back, R.anim.translate_back_end);
	}

}
