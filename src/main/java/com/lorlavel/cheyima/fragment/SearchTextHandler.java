/*
 * Shows a reply in the fragment's statusText only when its text is longer than ten characters.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

/*****
 * 
 * @description 接受到的文本长度超过 10 时显示到状态文本中
 *
 */
class SearchTextHandler extends Handler {

    final NearbyMerchantFragment owner;

    SearchTextHandler(final NearbyMerchantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An 11-character reply is shown, but a 10-character one is ignored and the old status
        // stays.
        if (msg.obj.toString().length() > 10)
            this.owner.statusText.setText(msg.obj.toString());
    }
}
