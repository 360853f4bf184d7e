/*
 * On each click, starts MerchantValetFetcher on a new thread, with a ValetLocationHandler created
 * here on the UI thread to receive its result.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class ValetRequestListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	ValetRequestListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ValetLocationHandler handler = new ValetLocationHandler(this);
		new Thread(new MerchantValetFetcher(
				ValetRequestListener.this, handler)).start();
	}

}
