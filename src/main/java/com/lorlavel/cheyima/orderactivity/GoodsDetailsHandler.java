/*
 * Receives the goods-detail reply and sets mode back to 1 so the detail button works again. If the
 * reply is long enough, it opens GoodsDetailsActivity with the raw data, the plan name and the
 * price. For orders without a merchant combo id it also passes the labour fee from calculateFee.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.GoodsDetailsActivity;
import com.lorlavel.cheyima.R;

class GoodsDetailsHandler extends Handler {

    final PreviewDetailClickListener outer;

    GoodsDetailsHandler(PreviewDetailClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This is reset before the length check, so a short or failed reply still lets the user
        // tap again.
        outer.previewActivity.mode = 1;
        // Replies of 10 characters or fewer are dropped without any message.
        if (msg.obj.toString().length() > 10) {
            Intent intent = new Intent(
                    outer.previewActivity,
                    GoodsDetailsActivity.class);
            intent.putExtra("GoodsDetailData",
                    msg.obj.toString());
            intent.putExtra(
                    "mPlanName",
                    outer.previewActivity.fabricOrderNameText
                            .getText());
            intent.putExtra("CheYiMa_Price", "" + String.valueOf(outer.previewActivity.priceValue));
            if (outer.previewActivity.intent.getStringExtra("CYMMerchantNoNModelComboId") == null ||//如果没有商家套餐id，则传入工时费
                    outer.previewActivity.intent.getStringExtra("CYMMerchantNoNModelComboId").length() == 0) {
                intent.putExtra("GongShi_Price", outer.previewActivity.calculateFee() + "");
            }
            outer.previewActivity.startActivity(intent);
            outer.previewActivity.overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.zoomout);
        }
    }
}
