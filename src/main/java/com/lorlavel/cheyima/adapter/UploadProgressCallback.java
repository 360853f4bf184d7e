/*
 * Upload callback that marshals SDK progress and completion onto the activity's UI thread.
 * Progress is shown only for image messages, and errors are ignored.
 */
package com.lorlavel.cheyima.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class UploadProgressCallback implements EMCallBack {
    final ChatActivity adapter;

    UploadProgressCallback(ChatActivity chatActivity, EMMessage message, ItemViewHolder holder) {
        adapter = chatActivity;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(final int progress, String status) {
        // Each progress report posts a separate ProgressTextTask carrying that report's value, so
        // the UI shows the percentages in the order they were posted.
        if (message.getType() == EMMessage.Type.IMAGE)
            adapter.activity.runOnUiThread(new ProgressTextTask(this, holder, progress));
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new UploadCompleteTask(this, message, holder));
    }

    private final ItemViewHolder holder;
    private final EMMessage message;
}
