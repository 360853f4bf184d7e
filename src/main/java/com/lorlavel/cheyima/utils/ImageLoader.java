/*
 * Resolves an image URL in three tiers: a soft-reference map keyed by URL, then a file in the
 * ImageFileStore directory named after the URL's last path segment, then an asynchronous download.
 * The first two tiers return the bitmap directly. A download returns null now and later delivers
 * the image to the callback through a BitmapHandler, while DownloadThread fills both the map and
 * the file.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图像载入类 ：首次载入时在线程池中下载网络图片并通过handler回调，
 * 下载后会存储至本地，并以软引用缓存在map中以供其他页面调用.
 *
 */
public class ImageLoader {

    /**
     * The map is not synchronized; DownloadThread writes to it only through the main looper.
     */
    Map<String, SoftReference<Bitmap>> cache = null;
    ImageFileStore fileCache;
    //下载线程池
    private ExecutorService executor = null;

    /**
     * 构造方法～初始化各链接存储库＆本地存储类
     */
    public ImageLoader(Context context) {
        cache = new java.util.HashMap<String, SoftReference<Bitmap>>();
        fileCache = new ImageFileStore(context);
    }

    /**
     * 动态载入一张网络图片
     * @param imageView 显示图片的控件
     * @param imageUrl  图片地址
     * @param callback  异步回调类
     * @return 缓存或本地已有的图片，需从网络下载时为null
     */
    public Bitmap loadImage(ImageView imageView, String imageUrl, ImageCallback callback) {
        // A null imageUrl throws here, before the later empty check; an empty one yields an empty
        // filename.
        String filename = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
        String filepath = fileCache.getImageDirectory() +  "/" + filename;
        Bitmap bitmap = null;
        try {
            if (cache.containsKey(imageUrl)) {// 查找缓存中的图片
                SoftReference<Bitmap> reference = cache.get(imageUrl);
                // A cleared soft reference falls through to the file and network lookups instead
                // of returning null.
                bitmap = reference.get();
                if (bitmap != null) {
                    Log.i("aaaa","cache exists " + filename);
                    return bitmap;
                }
            }
            if (fileCache.imageExists(filename)) {// 查找file文件夹中的图片
                Log.i("aaaa", "file exists " + filename);
                bitmap = BitmapFactory.decodeFile(filepath);
                // The result goes into the map even when decoding gives null; the next call then
                // finds a null referent and reads the file again.
                cache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
            } else {// 最后在网络上查找图片
                if (imageUrl != null && !imageUrl.equals("")) {
                    //创建线程池
                    if (executor == null) {
                        // The 10-thread pool is made on the first download and reused for the
                        // loader's life; further downloads queue until a thread frees up.
                        executor = Executors.newFixedThreadPool(10);
                    }
                    //handler 与 thread
                    Handler handler = new BitmapHandler(this, callback, imageView);
                    Runnable thread = new DownloadThread(this, imageUrl, filepath, handler);
                    // Repeated calls for the same URL before the first download finishes each
                    // queue another download.
                    executor.execute(thread);//将下载任务加入线程池
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding gives null instead of crashing.
            bitmap = null;
        }
        return bitmap;
    }

}
