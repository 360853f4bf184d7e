/*
 * Sends POST requests, either URL-encoded forms or multipart bodies with file parts, and downloads
 * images with a GET. Each method opens its own connection, writes the body, and reads the reply
 * only when the status is 200. Any other status and any exception give the same "" (null for
 * images), so callers cannot tell them apart. The connection is always disconnected in finally.
 */
package com.lorlavel.cheyima.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具类：表单POST、文件上传和图片下载
 * <p>
 * 请求失败时返回""（图片返回null），调用者直接对结果做equals/length判断
 */
public class HttpUtils {

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * 以表单方式POST参数，返回服务器应答的字符串
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            表单参数
	 * @param charset
	 *            编码
	 * @return 应答内容，失败时为""
	 */
	public static String request(String url, Map<String, ?> params, String charset) {
		HttpURLConnection conn = null;
		try {
			// Builds key=value pairs joined by '&', both sides URL-encoded in the given charset;
			// for example {a: "1 2", b: null} gives "a=1+2&b=null". Null params still POST an
			// empty body.
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
				}
			}
			conn = open(url);
			// Headers must be set before getOutputStream, which starts sending the request.
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset="
					+ charset);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes(charset));
			out.close();
			return read(conn, charset);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * post, postForm, postRequest, sendPost and sendRequest all forward unchanged to request.
	 */
	public static String post(String url, Map<String, ?> params, String charset) {
		return request(url, params, charset);
	}

	public static String postForm(String url, Map<String, ?> params, String charset) {
		return request(url, params, charset);
	}

	public static String postRequest(String url, Map<String, ?> params, String charset) {
		return request(url, params, charset);
	}

	public static String sendPost(String url, Map<String, ?> params, String charset) {
		return request(url, params, charset);
	}

	public static String sendRequest(String url, Map<String, ?> params, String charset) {
		return request(url, params, charset);
	}

	/**
	 * 以multipart/form-data方式上传参数和多个文件，文件字段名依次为file0、file1……
	 */
	public static String postMultipart(String url, Map<String, ?> params, List<String> files,
			String charset) {
		HttpURLConnection conn = null;
		try {
			// The boundary is the prefix plus the current time in milliseconds; each part opens
			// with "--" and the boundary, and the body closes with "--", the boundary and "--".
			String boundary = "----cheyima" + System.currentTimeMillis();
			conn = open(url);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			if (params != null) {
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					// Parameter names and values are written as they are, without escaping, each
					// as its own text part.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n")
							.getBytes(charset));
				}
			}
			for (int i = 0; i < files.size(); i++) {
				File file = new File(files.get(i));
				// Paths that are not regular files are skipped, but the field name still uses the
				// list index, so [a, missing, c] sends file0 and file2.
				if (!file.isFile()) {
					continue;
				}
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i
						+ "\"; filename=\"" + file.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				in.close();
				// Each file's bytes end with CRLF before the next boundary line.
				out.write("\r\n".getBytes(charset));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(charset));
			out.close();
			return read(conn, charset);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 上传一个文件和参数
	 */
	public static String uploadFile(String url, Map<String, ?> params, String file, String charset) {
		// The single path goes into a one-element list, so it is sent as field file0.
		List<String> files = new ArrayList<String>();
		files.add(file);
		return postMultipart(url, params, files, charset);
	}

	/**
	 * 下载图片，失败返回null
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// No output is set, so this is a GET; a non-200 status returns null without reading
			// the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			byte[] data = readBytes(conn.getInputStream());
			// decodeByteArray returns null when the bytes are not a decodable image, so null also
			// means a bad image.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap fetchBitmap(String url) {
		return downloadBitmap(url);
	}

	public static Bitmap loadBitmap(String url) {
		return downloadBitmap(url);
	}

	/**
	 * doOutput and POST are set here, before any caller asks for the output stream.
	 */
	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		return conn;
	}

	private static String read(HttpURLConnection conn, String charset) throws Exception {
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return "";
		}
		return new String(readBytes(conn.getInputStream()), charset);
	}

	/**
	 * Reads to the end of the stream in 4 KB chunks, then closes it.
	 */
	private static byte[] readBytes(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
