/*
 * Runnable posted to the UI thread that writes an upload percentage into the item's message text,
 * so 42 becomes "42%".
 */
package com.lorlavel.cheyima.adapter;

class ProgressTextTask implements Runnable {
    final UploadProgressCallback callback;

    ProgressTextTask(UploadProgressCallback callback, ItemViewHolder holder, int progress) {
        this.callback = callback;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.messageText.setText(progress + "%");
    }

    private final ItemViewHolder holder;
    private final int progress;
}
