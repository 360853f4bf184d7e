/*
 * Send callback that refreshes the sent message and its row status on both success and failure.
 * Progress reports are ignored.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendMessageCallback implements EMCallBack {
    final ChatActivity adapter;

    SendMessageCallback(ChatActivity chatActivity, EMMessage message, long time, ItemViewHolder holder) {
        adapter = chatActivity;
        this.message = message;
        this.time = time;
        this.holder = holder;
    }

    @Override
    public void onError(int i, String s) {
        // Error and success share the same path: refreshMessage first, then updateStatusOnUi,
        // which reads the message status the SDK has already set.
        adapter.refreshMessage(message, time);
        adapter.updateStatusOnUi(message, holder);
    }

    @Override
    public void onProgress(int i, String s) {
    }

    @Override
    public void onSuccess() {
        adapter.refreshMessage(message, time);
        adapter.updateStatusOnUi(message, holder);
    }

    private final ItemViewHolder holder;
    private final EMMessage message;
    private final long time;
}
