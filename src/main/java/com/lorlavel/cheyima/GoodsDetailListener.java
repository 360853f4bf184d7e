/*
 * Starts a goods-detail fetch on a new thread, using activity.index as a busy flag that
 * GoodsDetailHandler resets to 0 when the response arrives.
 */
package com.lorlavel.cheyima;

import android.view.View;

class GoodsDetailListener implements View.OnClickListener {
	
	final MyOrderInfoActivity activity;

    GoodsDetailListener(MyOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		if (activity.index == 0){
			// Set to 1 so that taps made while a fetch is running are ignored.
			activity.index = 1;
			GoodsDetailHandler goodsDetailHandler = new GoodsDetailHandler(this);
			
			Runnable fetchGoodsDetailTask = new GoodsDetailFetchTask(this, goodsDetailHandler);
			new Thread(fetchGoodsDetailTask).start();

		}
	}

}
