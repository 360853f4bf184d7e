/*
 * Returns a bitmap for a URL, reading a same-named file from the picture directory when one exists
 * and otherwise fetching it with an HTTP GET. A downloaded image is shrunk until its bytes fit in
 * 720 KB, decoded, and written back as PNG so the next call finds it on disk. Request and I/O
 * failures give null rather than an exception.
 */
package com.lorlavel.cheyima.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 图像载入
 *
 */
public class BitmapLoader{


	/**
	 * 获取图片：首先尝试从本地读取，若无则去网络抓取
	 * @param url 图片地址
	 * @param context context
	 * @return bitmap
	 */
	public static Bitmap loadBitmap(String url, Context context){
        Log.e("LoadImageUtils", "------url=" + url);
        // The file name is the text after the last slash, so a/b/pic.jpg gives pic.jpg; a URL with
        // no slash uses the whole string, and URLs sharing a last segment share one file.
        String filename = url.substring(url.lastIndexOf("/")+1, url.length());
        //首先载入保存路径
        File cacheFile = new File(getCacheDir(context), filename);
        Bitmap bitmap = null;
        // A cached file is only decoded; if decoding fails, null is returned without trying the
        // network.
        if(cacheFile.exists()){
            Log.e("LoadImageUtils", "getBitmap from Local");
            bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
		}else{
            bitmap = downloadBitmap(url, cacheFile, context);
        }
        return bitmap;
	}
	
	private static Bitmap downloadBitmap(String url, File cacheFile, Context context){
		Bitmap bitmap = null;
        Log.e("LoadImageUtils", "getBitmap from net");

        //取出屏幕的宽跟高像素值
        WindowManager wm = ( (Activity)context).getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        HttpGet getRequest;
        try {
            // A URL that HttpGet rejects ends the download with null.
            getRequest = new HttpGet(url);
        } catch (Exception e) {
            return bitmap;
        }
		HttpClient httpClient = new DefaultHttpClient();
		// Only the connect timeout is set here, to 5000 ms.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);// 超时设置
		try {
            HttpResponse httpResponse = httpClient.execute(getRequest);
            // Any status other than 200 leaves the result null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                //读取图片数据
                byte[] bitmapByte = EntityUtils.toByteArray(httpResponse.getEntity());
                // 像素压缩
                while(bitmapByte.length> 720 * 1024){
                    // Repeats until the array is at most 720 * 1024 = 737280 bytes, each pass
                    // working on the previous pass's output.
                    bitmapByte=ImageUtils.compressBytes(bitmapByte, 400, 400);
                }
                bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                if (bitmap != null) {
                    // The decoded image is stored losslessly as PNG; if writing throws IOException
                    // it is logged and the decoded bitmap is still returned.
                    FileOutputStream fos = new FileOutputStream(cacheFile.getPath());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                }
            }
		} catch (ClientProtocolException e) {
            e.printStackTrace();
		} catch (IOException e) {
            e.printStackTrace();
		}
		return bitmap;
	}
	
	private static String getCacheDir(Context context){
        // The context is ignored; every cache file lives in AppConfig.pictureDir.
        return AppConfig.pictureDir;
    }

}
