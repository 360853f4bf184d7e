/*
 * Turns the goods-detail response into navigation to GoodsDetailsActivity, passing along the
 * response text, plan name and prices.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class GoodsDetailHandler extends Handler {
	
	final GoodsDetailListener listener;

    GoodsDetailHandler(GoodsDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Reset first, whatever the response, so GoodsDetailListener accepts the next tap.
		listener.activity.index = 0;
		// Bodies of 10 characters or fewer, such as "" or "false", are treated as no data, and
		// nothing opens.
		if (msg.obj.toString().length() > 10){
			Intent intent=new Intent(listener.activity, GoodsDetailsActivity.class);
			intent.putExtra("GoodsDetailData", msg.obj.toString());
			intent.putExtra("mPlanName", listener.activity.intent.getStringExtra("NewCYMUsersFabricOrderName"));
			intent.putExtra("CheYiMa_Price", listener.activity.price+"");

			// GongShi_Price is forwarded only when CYMMerchantNoNModelComboId equals CYMTC.
			if (listener.activity.intent.getStringExtra("CYMMerchantNoNModelComboId").equals("CYMTC")){
				intent.putExtra("GongShi_Price", listener.activity.intent.getStringExtra("GongShi_Price"));
			}
			
			listener.activity.startActivity(intent);
			
			listener.activity.overridePendingTransition(R.anim.activity_side_enter, R.anim.activity_close_exit);
			
		}
	}

}
