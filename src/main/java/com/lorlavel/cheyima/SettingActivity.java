/*
 * Shows the app's settings screen and holds the download-and-install path for updates. onCreate
 * reads the installed version name and shows or hides a text view based on the application's
 * "landing_code" setting. It then attaches a separately declared listener object, built with this
 * activity, to each menu icon. showUpdateDialog parses a JSON array into a release name and
 * message and offers the update in a dialog. startDownload shows a horizontal progress dialog and
 * hands it to a download thread; downloadApk streams the file to storage while advancing that
 * dialog, and installApk opens the file only when its package name and signatures match this app.
 * onPause plays a zoom transition while animateTransition is true, and onResume sets it back to
 * true.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity {
	private TextView versionView;
	private ImageView shareView;
	private ImageView aboutView;
	private ImageView termsView;
	private ImageView disclaimerView;
	private ImageView feedbackView;
	private ImageView rateView;
	private ImageView scanView;
	private ImageView logoutView;
	private TextView landingView;
	String versionName;
	/**
	 * Set back to true on every resume; while it is false, onPause skips the zoom animation.
	 */
	boolean animateTransition = true;
	/**
	 * Assigned in initViews, so it is null until that call.
	 */
	DemoApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_setting);
		SysApplication.getInstance().addActivity(this);
		// Must run before the landing_code check below, because it assigns application and every
		// view field used there.
		initViews();
		// If the package lookup throws, the version text falls back to "1.0".
		try {
			versionName = getVersionName();
		} catch (Exception e) {
			versionName = "1.0";
		}
		
		// The view is visible only when the setting is exactly the string "1". A missing key or
		// any other value hides it. The null test comes first so equals is never called on null.
		if(application.settings.get("landing_code")!=null&&application.settings.get("landing_code").equals("1"))
		{
			landingView.setVisibility(View.VISIBLE);
		}else{
			landingView.setVisibility(View.GONE);
		}

		landingView.setOnClickListener(new LogoutClickListener(this));
		
		versionView.setText(versionName);
		bindMenuItem(aboutView, "关于车姨妈");
		bindMenuItem(termsView, "服务条款");
		bindMenuItem(disclaimerView, "免责声明");
		bindMenuItem(scanView, "扫描下载");
		feedbackView.setOnClickListener(new OpenFeedbackListener(this));
		rateView.setOnClickListener(new StartPlayerClickListener(this));
		this.shareView.setOnClickListener(new SettingShareListener(this));
		logoutView.setOnClickListener(new SettingBackClickListener(this));
	}
	
	/**
	 * Find the views
	 */
	private void initViews() {
		this.application=(DemoApplication) getApplication();
		
		landingView = (TextView) findViewById(R.id.logout_txt);
		versionView = (TextView) findViewById(R.id.version_txt);
		shareView = (ImageView) findViewById(R.id.share_wechat);
		aboutView = (ImageView) findViewById(R.id.about_icon);
		termsView = (ImageView) findViewById(R.id.terms_icon);
		disclaimerView = (ImageView) findViewById(R.id.disclaimer_icon);
		feedbackView = (ImageView) findViewById(R.id.feedback_icon);
		rateView = (ImageView) findViewById(R.id.rate_icon);
		scanView = (ImageView) findViewById(R.id.scan_icon);
		logoutView = (ImageView) findViewById(R.id.logout_btn);
	}

	/**
	 * Get current version
	 * 
	 * @return current version name
	 * @throws PackageManager.NameNotFoundException
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException {
		// Flags 0 ask only for basic package info, which is enough to read versionName.
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	/**
	 * Finishing after startActivity removes this screen from the back stack, so pressing back in
	 * MainActivity does not return here.
	 */
	final void gotoMain() {
		Intent intent = new Intent(SettingActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * 下载apk文件
	 */
	public File downloadApk(String path,ProgressDialog pd) throws IOException {
		// Downloads path into "updata.apk" under AppConfig.rootDir, replacing any earlier file of
		// that name, and returns that file. pd must be non-null because the bar's maximum and
		// progress are written to it.
		String sdcardPath = null;
		File file = null;
		String sdCardExist = Environment.getExternalStorageState();
		// The target file is set only when external storage is mounted; otherwise an IOException
		// is thrown before any connection is opened.
		if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
			sdcardPath = AppConfig.rootDir;
			file = new File(sdcardPath, "updata.apk");
		}
		if (file == null) {
			throw new IOException("External storage not mounted");
		}
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		// 设置进度对话框的最大值
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);
		// Reads up to 1024 bytes at a time and keeps a running total for the bar. For example, a
		// 3000-byte body read in full chunks sets progress to 1024, 2048, then 3000.
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		while ((len = bis.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			// 获取当前下载量
			pd.setProgress(total);
		}
		fos.close();
		bis.close();
		is.close();
		return file;

	}
	/**
	 * 创建图片存放路径
	 */
	public  void createPictureDir() {
		// Does nothing when external storage is not mounted. mkdirs also creates the missing
		// parent "cheyima" directory, and the exists check skips the call when the folder is
		// already there.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "cheyima" +File.separator+"picture";
			File dirs = new File(path);
			if(!dirs.exists()) {
				dirs.mkdirs();
			}
		}
	}
	/**
	 * 安装APK文件
	 */
	protected void installApk(File file) {
		// Returns without any message when the file is null or fails the signature match, so
		// nothing is launched.
		if (file == null || !isSignedLikeThisApp(file)) {
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Reads the archive's package name and signatures with getPackageArchiveInfo, which gives null
	 * for a file it cannot parse. It returns true only when the package name equals this app's and
	 * the signature arrays are equal element by element and in the same order.
	 */
	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**
	 * 显示dialog
	 */
	protected void showUpdateDialog(String apkUrl) {
		// Expects a JSON array whose first object has "ApkReleaseName" and "Context" strings. A
		// parse error, an empty array or a missing key returns before any dialog is built.
		String downUrl = null,context = null; 
		try {
			JSONArray jArray = new JSONArray(apkUrl);
			JSONObject jsonObject = jArray.getJSONObject(0);
			downUrl = jsonObject.getString("ApkReleaseName");
			context = jsonObject.getString("Context");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
				SettingActivity.this, R.style.AlertDialogCustom));
		builder.setTitle("温馨提示");
		// Strips ".apk" from the release name, so "v2.1.apk" is shown as "v2.1", and turns each
		// literal backslash-n in the text into a real line break.
		builder.setMessage("有最新版本是否选择升级到"+downUrl.replace(".apk", "")+"版本\n"+context.replace("\\n", "\n"));
		// The confirm listener gets the raw release name, which still ends in ".apk".
		builder.setPositiveButton("确定", new InstallApkDialogListener(this, downUrl));
		builder.setNegativeButton("取消", new SettingUpdateCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * 执行apk下载
	 */
	protected void startDownload(final String apkUrl) {
		ProgressDialog pd = new ProgressDialog(this); // 创建进度条对话框
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置进度条风格
		pd.setMessage("正在下载更新"); // 设置对话框信息
		// Touching outside the dialog does not close it while the download runs.
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// The same dialog object is passed to the thread so the download can update it.
		new SettingApkDownloadThread(this, apkUrl, pd).start();
	}
	/**
	 * 检测版本
	 */
	Thread updateThread = new Thread(new CheckUpdateTask(this));
	/**
	 * 检测版本handler
	 */
	Handler updateHandler = new UpdateMessageHandler(this);

	/**
	 * Bind click handler for the menu item
	 */
	private void bindMenuItem(ImageView menuView, final String menuTitle) {
		// Each menu item gets its own listener that carries its title.
		menuView.setOnClickListener(new OpenContentListener(this, menuTitle));
	}
	
	@Override
	protected void onPause() {
		// Called in onPause, so the zoom animation applies to the transition that is taking this
		// activity off screen.
		if (animateTransition)
			SettingActivity.this.overridePendingTransition(R.anim.zoom_enter,
					R.anim.zoom_exit); // 添加新Activity的进入或退出动画
		super.onPause();
	}

	@Override
	protected void onResume() {
		animateTransition = true;
		super.onResume();
	}
}
