/*
 * Bitmap helpers built on two-pass decoding: a bounds-only decode reads the size,
 * calculateInSampleSize turns it and a requested size into a sampling factor, and a second decode
 * loads the reduced pixels. compressBytes re-encodes that result as JPEG, while
 * decodeSampledBitmap returns it. toCircle masks a bitmap to a circle, and saveFile and
 * readFileToBytes move raw bytes to and from files.
 */
package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	/**
	 * Example: a 1600x1200 image with a 400x400 request gives round(1200/400) = 3. The smaller
	 * side is divided by its matching request, and the result is 1 when both sides fit.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				// Rounding can give 0 when the smaller side is under half its request, e.g.
				// 1000x300 with a 500x800 request gives round(0.375) = 0; BitmapFactory treats any
				// value below 1 as 1.
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
	/**
	 * change image to circle shape
	 * @param bmp source bitmap
	 * @param radius width and height of the output bitmap
	 * @return the circular bitmap, or null when out of memory
	 */
	public static Bitmap toCircle(Bitmap bmp, int radius){
		Bitmap ret = null;
		try {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// The output is a radius-by-radius square; despite the name, radius is the diameter.
			ret = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
			// The centre and radius use integer division: radius 101 gives a circle of radius 50
			// centred at (50,50), leaving the last row and column transparent.
			Canvas canvas = new Canvas(ret);
			// The circle is drawn first as a mask. SRC_IN then keeps only the bitmap pixels inside
			// it.
			canvas.drawCircle(radius/2, radius/2, radius/2, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// The source is drawn at (0,0) without scaling, so only its top-left radius-by-radius
			// area is used.
			canvas.drawBitmap(bmp, 0, 0, paint);
		} catch (OutOfMemoryError e) {
			ret = null;
		}
		
		return ret;
	}
	

	/**
	 * Writes the whole array to filePath/fileName, creating missing directories, and returns that
	 * joined path.
	 */
	public static String saveFile(byte[] bfile, String filePath, String fileName) {
		
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		String myCaptureFile = "";
		File file = null;
		try {
				
				File dir = new File(filePath);
				if (!dir.exists()) {// 判断文件目录是否存在
					// The result of mkdirs is ignored. A failure shows up as an exception when the
					// stream is opened.
					dir.mkdirs();
				}
			
			
	        // The path is returned even if writing failed. It is empty only if the try fails
	        // before this line.
	        myCaptureFile = filePath +  File.separator + fileName;
	        file = new File(myCaptureFile);
	        // FileOutputStream creates the file or truncates an existing one.
	        fos = new FileOutputStream(file);
	        bos = new BufferedOutputStream(fos);
	        // A null array throws here and is caught like any write error.
	        bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing bos also closes fos, so the second close usually does nothing.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}	
			
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return myCaptureFile;
	}
	
	public static byte[] readFileToBytes(File file) {
		// A null file, or any read error, returns null.
		if(file == null)return null;
		FileInputStream fis;
		byte[] buffer;
		try {
			fis = new FileInputStream(file);
		    ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
		    byte[] b = new byte[1000];
		    int n;
		    // Copies in 1000-byte chunks until read returns -1 at end of file.
		    while ((n = fis.read(b)) != -1)
		      bos.write(b, 0, n);
		    fis.close();
		    bos.close();
		    buffer = bos.toByteArray();
		    return buffer;
		
		} catch (IOException e) {
		    return null;
		}

	}
	/**
	 * Returns JPEG bytes of the image sampled down to about the requested size. Returns null if
	 * decoding fails by exception.
	 */
	public static byte[] compressBytes(byte[] bitmapByte,int reqWidth, int reqHeight) {
		byte[] tmp = null;
		try {
			// 像素压缩
			// 不解析图片，只获取图片的基本信息，并不会把图片载入内存
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This bounds-only pass fills outWidth and outHeight without allocating pixels.
			BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
			// Example: a 3000x2000 image with a 1000x1000 request gives round(2000/1000) = 2, so
			// the decode below yields 1500x1000.
			options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
			// 像素压缩
			options.inJustDecodeBounds = false;
			// Returns null for bytes that are not an image; the compress call then throws and the
			// empty catch leaves tmp null without printing anything.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
			ByteArrayOutputStream baos =new ByteArrayOutputStream();
	        // JPEG at quality 100 can still be large, so callers that loop on size depend on the
	        // sampling to shrink it.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	        tmp =baos.toByteArray();
		}catch(Exception e){
			
		}
		return tmp;
	}
	
	/**
	 * 对图片进行压缩
	 * @param data 图片数据
	 * @param reqWidth 目标宽度
	 * @param reqHeight 目标高度
	 * @return 解码后的图片，内存不足时为null
	 */
	public static Bitmap decodeSampledBitmap(byte [] data, int reqWidth, int reqHeight) {
		Bitmap tmp = null;
		try{
			// 像素压缩
			// 不解析图片，只获取图片的基本信息，并不会把图片载入内存
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
	        // If the bytes cannot be decoded, outWidth and outHeight are set to -1, so neither
	        // side exceeds the request and the sample size stays 1.
	        BitmapFactory.decodeByteArray(data, 0, data.length, options);
	        options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
	        // 像素压缩
	        options.inJustDecodeBounds = false;
	        // Only OutOfMemoryError is caught. A bad array or a null decode result is handled by
	        // the caller.
	        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}catch(OutOfMemoryError e){
			
		}
		return tmp;
    }

}
