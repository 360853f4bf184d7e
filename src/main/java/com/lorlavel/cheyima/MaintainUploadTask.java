/*
 * Posts the chosen photos and the form fields as one multipart request in the background, while a
 * horizontal progress dialog shows the percent sent. onPreExecute shows the dialog, doInBackground
 * runs upload, onProgressUpdate moves the bar, and onPostExecute passes the reply to showResult.
 * showResult reads the reply, writes the same status into every entry of the activity's
 * photoCodes, rebuilds the photo grid so the tiles show it, and then shows a dialog or a toast.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.ProgressListener;
import com.lorlavel.cheyima.utils.ProgressMultipartEntity;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// 异步上传，并且有 进度显示
class MaintainUploadTask extends AsyncTask {
	final MainTainNeedActivity activity;
	/**
	 * Local file paths; each becomes its own file part.
	 */
	private ArrayList<String> filePaths;// 文件标识
	/**
	 * Sent as text parts in the given charset; may be null or empty, and then only files are sent.
	 */
	private Map<String, String> formFields;// 其他表单
	private String url, charset;
	private ProgressDialog progressDialog;
	Activity context;
	/**
	 * Total request size, set just before the request runs; the progress callback divides by it.
	 */
	long contentLength;

	public MaintainUploadTask(MainTainNeedActivity activity, Activity context, String url,
			Map formFields, ArrayList filePaths, String charset) {
		this.activity = activity;
		this.filePaths =  filePaths;
		this.formFields = formFields;
		this.url = url;
		this.context = context;
		this.charset = charset;
	}

	/**
	 * Returns the raw response body, or null on any failure; the params are ignored.
	 */
	protected String upload(String... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {

			ProgressMultipartEntity entity = new ProgressMultipartEntity(new ProgressListener() {

				public void onProgress(long transferredBytes) {
					// Converts bytes sent into a percent, e.g. 512 of 2048 bytes gives 0.25 × 100
					// = 25.
					publishProgress(new Integer[] { (int) ((transferredBytes / (float) contentLength) * 100) });
				}
			});

			for (int i = 0; i < filePaths.size(); i++) {
				FileBody fileBody = new FileBody(new File(
						filePaths.get(i)));
				SimpleDateFormat sdf=   new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss");
				// The index suffix keeps part names distinct when several files are added in the
				// same second.
				entity.addPart(new FormBodyPart("form"+sdf.format(new Date())+i, fileBody));
			}

			if (formFields != null && !formFields.isEmpty()) {
				Iterator<Entry<String, String>> iter = formFields.entrySet().iterator();
				while (iter.hasNext()) {
					Entry<String, String> entry = iter.next();
					// A field whose value or charset fails is printed and skipped, and the other
					// fields are still added.
					try {
						entity.addPart((String) entry.getKey(),
								new StringBody((String) entry.getValue(),
										Charset.forName(charset)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// Measured after all parts are added and before execute, so progress is computed
			// against the full size.
			contentLength = entity.getContentLength();
			httpPost.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(httpPost);

			String result = EntityUtils
					.toString(httpResponse.getEntity());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected void showResult(String result) {
		// The dialog is dismissed before anything else, so it closes on success and on failure.
		progressDialog.dismiss();
		if(null == result) {
			result = "false"; 
		}
		// Counts as success only when the whole reply is "true" repeated one to three times, e.g.
		// "truetrue"; a reply such as "true1" falls to the failure branches.
		if(result.matches("(true){1,3}")) {
			String statusString = "true";
			for(int j = 0; j < activity.photoCodes.length; j++)
				activity.photoCodes[j] = statusString;
			activity.photoAdapter = new PhotoGridAdapter(activity, activity.photoPaths);
			activity.photoGrid.setAdapter(activity.photoAdapter);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("您的需求已提交成功！\n点击\"确定\"离开此页,\"取消\"留在此页");
			builder.setNegativeButton("确定",
					new FinishClickListener(this));
			builder.setPositiveButton("取消", null);
			builder.show();
		} else if(result.contains("Sizefalse")){
			activity.submitButton.setClickable(true);
			String statusString = "false";
			for(int j = 0; j < activity.photoCodes.length; j++)
				activity.photoCodes[j] = statusString;
			activity.photoAdapter = new PhotoGridAdapter(activity, activity.photoPaths);
			activity.photoGrid.setAdapter(activity.photoAdapter);
			Toast.makeText(context, "您上传的文件过大", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitButton.setClickable(true);
			String statusString = "false";
			for(int j = 0; j < activity.photoCodes.length; j++)
				activity.photoCodes[j] = statusString;
			activity.photoAdapter = new PhotoGridAdapter(activity, activity.photoPaths);
			activity.photoGrid.setAdapter(activity.photoAdapter);
			Toast.makeText(context, "提交失败！请检查网络或其他原因。", Toast.LENGTH_SHORT).show();
		}
	}

	// 进度条控制
	protected void updateProgress(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Runs upload on the background thread; its String result reaches onPostExecute.
		return upload();
	}

	@Override
	protected void onCancelled() {
		// Cancelling only prints a line; the dialog is not dismissed here.
		System.out.println("cancle");
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		// setup the progress dialog
		progressDialog = new ProgressDialog(context);
		// Not cancelable, so the user cannot dismiss the dialog while the upload runs.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("Uploading...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// The cast holds because publishProgress is only called with an Integer[] array.
		updateProgress((Integer[]) values);
	}
}
