package com.lorlavel.cheyima.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * Runs on the UI thread when an upload finishes, clearing the progress display for image messages
 * and redrawing the chat list.
 */
class UploadCompleteTask implements Runnable {
    final UploadProgressCallback callback;

    UploadCompleteTask(UploadProgressCallback callback, EMMessage message, ItemViewHolder holder) {
        this.callback = callback;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        // 移除进度显示
        if (message.getType() == EMMessage.Type.IMAGE) {
            holder.progressBar.setVisibility(View.GONE);
            holder.messageText.setVisibility(View.GONE);
        }
        // Runs for every message type, so non-image rows are redrawn too.
        callback.adapter.notifyDataSetChanged();
    }

    private final ItemViewHolder holder;
    private final EMMessage message;
}
