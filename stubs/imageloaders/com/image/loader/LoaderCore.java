// Stand-in for an image-loading library: the one core behind all the loader stand-ins. It shows the
// placeholder at once, downloads the URL on a background thread, caches the bytes under the given
// folder and sets the image on the main thread.
package com.image.loader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class LoaderCore {

	/** The address each view was last asked to show; a late result for an older one is dropped. */
	private static final Map<ImageView, String> wanted = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	private LoaderCore() {
	}

	/**
	 * Sets placeholder (when given) on the view at once, then reads uri on a background thread and
	 * sets the bitmap on the main thread. uri is an http(s) address, cached under dir (the context's
	 * cache folder when dir is null), or a file path, read as it is. On failure the view keeps the
	 * placeholder.
	 */
	public static void show(Context context, String dir, final ImageView view, final String uri,
			Drawable placeholder) {
		if (placeholder != null) {
			view.setImageDrawable(placeholder);
		}
		wanted.put(view, uri);
		if (uri == null) {
			return;
		}
		final File folder = dir != null ? new File(dir) : context.getCacheDir();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(folder, uri);
				if (bitmap == null) {
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (uri.equals(wanted.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	/** The cached file when there is one, else a download that is cached once it decodes. */
	private static Bitmap load(File folder, String uri) {
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return BitmapFactory.decodeFile(uri);
		}
		File file = new File(folder, fileName(uri));
		if (file.isFile()) {
			return BitmapFactory.decodeFile(file.getPath());
		}
		byte[] bytes = download(uri);
		if (bytes == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap != null) {
			folder.mkdirs();
			File part = new File(folder, file.getName() + ".part");
			try (FileOutputStream out = new FileOutputStream(part)) {
				out.write(bytes);
			} catch (IOException e) {
				// not cached; the image is still shown
				return bitmap;
			}
			part.renameTo(file);
		}
		return bitmap;
	}

	private static byte[] download(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The cache file name: the hex MD5 of the address. */
	private static String fileName(String uri) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return Integer.toHexString(uri.hashCode());
		}
	}
}
