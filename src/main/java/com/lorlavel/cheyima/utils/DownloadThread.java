/*
 * Fetches one image URL on a worker thread. On success it puts the bitmap into the loader's
 * soft-reference map by posting to the main thread, writes it to the file store, then sends it to
 * the handler as message 111. A null fetch result does nothing, so the callback never fires for
 * that request.
 */
package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.SoftReference;

//下载网络图片，缓存并保存至本地后通过handler通知
class DownloadThread extends Thread {

    final ImageLoader loader;
    private final String url;
    private final String localPath;
    private final Handler handler;

    DownloadThread(ImageLoader loader, String url, String filepath, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.localPath = filepath;
        this.handler = handler;
    }

    public void run() {
        Log.i("aaaa",Thread.currentThread().getName() + " is running");
        final Bitmap bitmap = HttpUtils.fetchBitmap(url);// 从网上抓取
        if (bitmap != null) {
            // The map is a plain HashMap, so it is written on the UI thread, where it is read.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    loader.cache.put(url, new SoftReference<Bitmap>(bitmap));// 软引用缓存
                }
            });
            // The file write runs on this worker thread and finishes before the handler message is
            // sent.
            loader.fileCache.saveBitmap(localPath, bitmap);// 文件存储
            Message message = new Message();
            message.what = 111;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
    }
}
