/*
 * Shows the launch screen and decides where to go next. onCreate prepares the picture folders and
 * a .nomedia file, reads the stored landing code, loads saved accounts into the application, and
 * compares the installed versionCode with the last one stored. A newer version shows three guide
 * pages whose dots follow the ViewPager. Otherwise WelcomeAutoLoginTask is posted after one
 * second. checkLoginAndEnter either goes straight to MainActivity or hands off to
 * WelcomeAccountRequestTask to log in with a stored account.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.storage.AssetCopier;
import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements OnPageChangeListener {
	/**
	 * Starts as "1" and is replaced in onCreate by getLandingCode.
	 */
	private String landingCode = "1";
	DemoApplication application;
	private ViewPager viewPager;
	private WelcomeGuidePagerAdapter pagerAdapter;
	private List<View> pageViews;
	private List<ImageView> dotViews;
	private RelativeLayout rootLayout;
	int currentPage = 0;
	int screenWidth;
	Handler jumpHandler;

	/**
	 * 设置当前的引导页
	 */
	private void selectDot(int position) {
		// Sets all three dots to blue, then the current one to white. position must be 0–2, the
		// size of dotViews.
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setImageResource(R.drawable.welcome_blue_dot);
		}
		dotViews.get(position).setImageResource(R.drawable.welcome_white_dot);
	}

	final void checkLoginAndEnter(int defaultIndex) {

		// Index 5000 or no stored accounts goes straight to MainActivity, after cheyima.png is
		// copied out of the assets.
		if (defaultIndex == 5000 || application.accounts == null) {
			AssetCopier.copyAsset("cheyima.png", WelcomeActivity.this);
			Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_start, R.anim.activity_end);
			finish();

		} else {
			if (application.accounts != null) {
				if (application.accounts.get(defaultIndex).get("password") != null
						&& !landingCode.equals("true")) {
					new Thread(new WelcomeAccountRequestTask(WelcomeActivity.this, defaultIndex)).start();
					return;
				}
			}

			// Reached when the account has no password or landingCode is "true"; it ends the same
			// way as the first branch.
			AssetCopier.copyAsset("cheyima.png", WelcomeActivity.this);
			Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_start, R.anim.activity_end);
			finish();
		}
	}

	private String getLandingCode() {
		try {
			// Reads key "landing_code" from the private preferences file of the same name. An
			// empty value or any exception gives "1".
			SharedPreferences settings = getSharedPreferences("landing_code", 0);
			String code = settings.getString("landing_code", "");

			if (code.equals("") || code == null)
				code = "1";

			return code;
		} catch (Exception e) {
			return "1";
		}
	}

	/**
	 * 初始化引导页的点
	 */
	private void initDots() {
		// 引导页的小圆点
		ImageView dot1 = (ImageView) this.findViewById(R.id.welcome_white_dot1);
		ImageView dot2 = (ImageView) this.findViewById(R.id.welcome_white_dot2);
		ImageView dot3 = (ImageView) this.findViewById(R.id.welcome_white_dot3);
		dot1.setVisibility(View.VISIBLE);
		dot2.setVisibility(View.VISIBLE);
		dot3.setVisibility(View.VISIBLE);

		// The order of dotViews matches the page order, so selectDot(position) lights the dot for
		// that page.
		dotViews = new ArrayList<ImageView>();
		dotViews.add(dot1);
		dotViews.add(dot2);
		dotViews.add(dot3);
	}

	/**
	 * 初始化引导页内容
	 */
	private void initGuidePages() {
		// Any exception during setup is swallowed, which leaves the guide pages unbuilt.
		try {
			initDots();
			viewPager = (ViewPager) findViewById(R.id.guide_pages);

			// 将导航页转换成View放在List中
			pageViews = new ArrayList<View>();
			LayoutInflater inflater = getLayoutInflater();

			pageViews.add(inflater.inflate(R.layout.page_1, null));
			pageViews.add(inflater.inflate(R.layout.page_2, null));
			View view3 = inflater.inflate(R.layout.page_3, null, false);
			ImageView startButton = (ImageView) view3.findViewById(R.id.start_btn);
			// Only the third page has a start button, handled by WelcomeStartClickListener.
			startButton.setOnClickListener(new WelcomeStartClickListener(WelcomeActivity.this));
			pageViews.add(view3);

			pagerAdapter = new WelcomeGuidePagerAdapter(WelcomeActivity.this, pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(WelcomeActivity.this);
 
		} catch (Exception e) {
		}
	}

	/**
	 * 准备跳转页面
	 */
	private void scheduleJump() {
		jumpHandler = new WelcomeNavigationHandler(WelcomeActivity.this);
		// WelcomeAutoLoginTask runs on the main thread 1000 ms later. jumpHandler is created
		// first, so it exists by the time that task runs.
		new Handler().postDelayed(new WelcomeAutoLoginTask(WelcomeActivity.this), 1000);
	}

	private void checkVersion() {
		PackageManager manager = null;
		try {
			manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo("com.lorlavel.cheyima", 0);
			int currentVersion = info.versionCode;
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(WelcomeActivity.this);
			// A missing value reads as 0. For example, installed versionCode 3 against stored 0
			// shows the guide and stores 3, and the next launch (3 against 3) takes the delayed
			// jump.
			int lastVersion = preference.getInt("VERSION_KEY", 0);

			if (currentVersion > lastVersion) {
				initGuidePages();
				// 保存当前版本
				preference.edit().putInt("VERSION_KEY", currentVersion).commit();
			} else {
				scheduleJump();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建防止收入图库.nomedia文件
	 */
	@SuppressWarnings("resource")
	public void createNomediaFile() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {// 判断sdcard是否存在
			try {
				String nomediafile = Environment.getExternalStorageDirectory().getPath() + "/cheyima/picture"
						+ "/" + ".nomedia";
				File file = new File(nomediafile);
				// Opening and closing the stream creates an empty file. This fails silently unless
				// createPictureDirs has already made the folder, because FileOutputStream does not
				// create parent directories.
				FileOutputStream stream = new FileOutputStream(file);
				stream.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 本地存储空间
	 */
	public void createPictureDirs() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {// 判断sdcard是否存在
			File sd = Environment.getExternalStorageDirectory();
			String path = sd.getPath() + "/cheyima";
			File dirFile = new File(path);
			if (!dirFile.exists()) {
				// mkdirs creates any missing parents too.
				dirFile.mkdirs();
			}

			String filedPath = sd.getPath() + "/cheyima/picture";
			File dirFedFile = new File(filedPath);
			if (!dirFedFile.exists()) {
				dirFedFile.mkdirs();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_welcome);
		rootLayout = (RelativeLayout) this.findViewById(R.id.layout_root);

		// 创建.nomedia文件
		createPictureDirs();
		createNomediaFile();

		landingCode = getLandingCode();
		System.out.println(">>>>>>>>>landing_code:" + landingCode);
		try {
			// An OutOfMemoryError while loading the background image is caught, and the root
			// layout is left without a background.
			rootLayout.setBackgroundResource(R.drawable.welcome);
		} catch (OutOfMemoryError e) {
		}
		screenWidth = AppConfig.getIndex(this);
		application = (DemoApplication) getApplication();
		// Accounts must be loaded before checkVersion, since the paths it leads to end in
		// checkLoginAndEnter, which reads application.accounts.
		application.accounts = UserStore.loadAccounts();
		checkVersion();
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the dots in step with the page the user swiped to.
		selectDot(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
