/*
 * On click, starts a background FetchExplainTask for the stored merchant id, gated by the
 * activity's currentPage field.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.view.View;

class FetchExplainClickListener implements View.OnClickListener {
    private final String merchantId;
    final ChatActivity owner;

    FetchExplainClickListener(ChatActivity chatActivity, String merchantId) {
        this.owner = chatActivity;
        this.merchantId = merchantId;
    }

    @Override
    public void onClick(View view) {
        // fetchState guards against starting another request while one is pending
        if (owner.currentPage == 1) {
            owner.currentPage = 0;
            new Thread(new FetchExplainTask(this, this.merchantId)).start();
            new Handler().postDelayed(new EmptyRunnable(this), 1000L);
        }
    }
}
