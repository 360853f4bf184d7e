/*
 * Detail button for PreviewActivity. mode acts as a gate that allows one request at a time: it is
 * set to 0 before GoodsDetailRequest starts on a new thread, and GoodsDetailsHandler sets it back
 * to 1 when the reply arrives.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.view.View;

class PreviewDetailClickListener implements View.OnClickListener {

    final PreviewActivity previewActivity;

    PreviewDetailClickListener(PreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        if (previewActivity.mode == 1) {
            // Without an id no request is made and mode stays 1.
            if (previewActivity.goodsParameterListId == null) {
                return;
            }
            previewActivity.mode = 0;
            // 发送网络请求
            Handler goodsDetailsHandler = new GoodsDetailsHandler(PreviewDetailClickListener.this);
            Runnable goodsDetailRun = new GoodsDetailRequest(this, goodsDetailsHandler);
            new Thread(goodsDetailRun).start();
        }

    }
}
