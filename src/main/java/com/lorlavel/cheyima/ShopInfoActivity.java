/*
 * Shows one merchant's detail page for the shop id passed as the "id" extra. onCreate sizes the
 * buttons against the screen width, shows a loading dialog and wires click listeners. It then
 * starts three background threads: merchant info, the review list and shop images. Each thread is
 * paired with a Handler built here on the main thread. Two fragments take turns in
 * R.id.shop_contents, and startReviewTimer runs a repeating 5-second task that onDestroy cancels.
 * The listener, task and handler objects are all constructed with this activity, and much of its
 * state is kept in package-private fields.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.fragment.MerchantDetailFragment;
import com.lorlavel.cheyima.fragment.MerchantReviewsFragment;
import com.lorlavel.cheyima.storage.SdCardFile;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoActivity extends FragmentActivity {
	
	
	ImageView shareIcon;
	ImageView backIcon;
	/**
	 * addressView and phoneView also act as the two tab controls, with firstTabListener and
	 * secondTabListener attached in onCreate.
	 */
	TextView nameView, addressView, phoneView;
	RatingBar ratingBar;
	private Intent intent;
	String shopId;
	/**
	 * onResume reloads shop data only when this is non-null and the cache flag "can_review" is
	 * true.
	 */
	Bundle savedState;
	DemoApplication application;
	RelativeLayout container;
	View contentView;
	Dialog loadingDialog;
	ImageLoader imageLoader;
	DisplayOptions displayOptions;
	/**
	 * Stays null until startReviewTimer runs.
	 */
	private Timer reviewTimer;
	private ImageView photoView;
	private Button callButton, navigateButton;

	// Fragments
	MerchantReviewsFragment mapFragment;
	/**
	 * mapFragment is a MerchantReviewsFragment built with phoneView; showMapFragment swaps it in.
	 */
	MerchantDetailFragment detailFragment;
	private FragmentManager fragmentManager;

	// Popup Menu
	PopupWindow popupWindow;
	/**
	 * Pixel size of the default display, captured once in onCreate; the button and popup sizes are
	 * fractions of these values.
	 */
	int screenWidth, screenHeight;
	private int popupWidth, popupHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_detail);
		SysApplication.getInstance().addActivity(this);

		// Get the dimension of the current display
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		/* Find the views */
		initViews();

		ViewGroup.LayoutParams layoutParams = this.navigateButton.getLayoutParams();
		// On a 1080-pixel-wide screen each button gets (int)(1080 / 3.5) = 308 pixels and the name
		// view (int)(1080 / 1.5) = 720 pixels.
		layoutParams.width = (int) (screenWidth / 3.5);// 控制右边导航按钮宽度
		this.navigateButton.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams layoutParams2 = this.callButton.getLayoutParams();
		layoutParams2.width = (int) (screenWidth / 3.5);// 控制左边拨打按钮宽度
		this.callButton.setLayoutParams(layoutParams2);

		ViewGroup.LayoutParams layoutParams3 = this.nameView.getLayoutParams();
		layoutParams3.width = (int) (screenWidth / 1.5);// 控制中间店铺名称宽度
		this.nameView.setLayoutParams(layoutParams3);

		// Show the loading dialog
		loadingDialog = DialogFactory.showLoadingDialog(ShopInfoActivity.this,
				null, true);
		// Shown before the data loads start, so it is on screen while the threads run.
		loadingDialog.show();

		// Get the shopId passed as extra from previous activity
		intent = getIntent();
		// Null when the starting intent carries no "id" extra.
		shopId = intent.getStringExtra("id");

		photoView.setOnClickListener(finishListener);
		backIcon.setOnClickListener(popupToggleListener);
		addressView.setOnClickListener(firstTabListener);
		phoneView.setOnClickListener(secondTabListener);
		callButton.setOnClickListener(callValetListener);
		navigateButton.setOnClickListener(valetRequestListener);
		shareIcon.setOnClickListener(openAddPhotoListener);

		// Load shop data
		loadPhotosAndComments();
		loadServices();

	}

	/**
	 * Create the popupWindow or dismiss it if it already exists
	 */
	private void togglePopup() {
		// A first call creates the popup without showing it. Later calls dismiss the existing one
		// but keep the instance, so it is never rebuilt.
		if (popupWindow == null) {
			createPopup();
		} else {
			popupWindow.dismiss();
		}

	}

	/**
	 * Create a new popup window
	 */
	private void createPopup() {
		// Inflate a new view for popupWindow
		View layout = LayoutInflater.from(this).inflate(
				R.layout.popup_view_old, null);
		TextView toggleLabel = (TextView) layout
				.findViewById(R.id.toggle_favorite_txt);
		TextView reviewLabel = (TextView) layout.findViewById(R.id.review_txt);
		TextView shareLabel = (TextView) layout.findViewById(R.id.share_txt);
		TextView closeLabel = (TextView) layout
				.findViewById(R.id.more_close_txt);
		// On a 1080x1920 screen the popup is (int)(1080 / 2.88) = 375 by (int)(1920 / 3.24) = 592
		// pixels; popupWidth and popupHeight record those values.
		popupWindow = new PopupWindow(layout,
				(int) (screenWidth / 2.88), (int) (screenHeight / 3.24));
		popupWidth = popupWindow.getWidth();
		popupHeight = popupWindow.getHeight();

		// Each popup label gets its own listener object built with this activity; the favorite
		// listener also receives its label.
		toggleLabel.setOnClickListener(new FavoriteClickListener(this, toggleLabel));
		reviewLabel.setOnClickListener(new ReviewClickListener(this));
		shareLabel.setOnClickListener(new ClosePopupListener(this));
		closeLabel.setOnClickListener(new FeedbackToggleListener(this));

	}

	/**
	 * Find the views
	 */
	private void initViews() {
		// popupWindow is still null here, so this call creates the popup. That guarantees
		// onKeyDown and onResume always find a non-null popup.
		togglePopup();
		 imageLoader = new ImageLoader(this, AppConfig.pictureDir);
		 displayOptions = new DisplayOptions();
		

		this.application = (DemoApplication) getApplication();
		fragmentManager = getSupportFragmentManager();

		container = (RelativeLayout) findViewById(R.id.container);
		this.photoView = (ImageView) findViewById(R.id.shop_photo);
		this.shareIcon = (ImageView) findViewById(R.id.option_icon);
		this.backIcon = (ImageView) findViewById(R.id.back_icon);

		this.nameView = (TextView) findViewById(R.id.shop_name_txt);
		this.addressView = (TextView) findViewById(R.id.shop_address_txt);
		this.phoneView = (TextView) findViewById(R.id.shop_phone_txt);
		this.callButton = (Button) findViewById(R.id.call_valet_btn);
		this.navigateButton = (Button) findViewById(R.id.call_valet_navigate_btn);
		this.ratingBar = (RatingBar) findViewById(R.id.ratingBar);

		detailFragment = new MerchantDetailFragment();
		// Both fragments are created once per activity and reused on every tab swap.
		mapFragment = new MerchantReviewsFragment(this.phoneView);
	}

	/**
	 * Expects an array whose first object holds a "CYMMerchantValet" array, and copies sixteen
	 * string fields from that array's first element. On a JSONException the map keeps only the
	 * keys put before the failing one, so malformed input gives an empty map. It never returns
	 * null.
	 */
	final Map<String, String> parseMerchantInfo(String jsonString) {
		Map<String, String> parsedData = new HashMap<String, String>();
		try {

			JSONArray array = new JSONArray(jsonString);
			JSONObject jsonObject = array.getJSONObject(0);
			JSONArray array2 = jsonObject.getJSONArray("CYMMerchantValet");
			JSONObject jsonSubObject = array2.getJSONObject(0);
			parsedData.put("business_name",
					jsonSubObject.getString("business_name"));
			parsedData.put("CYMChebrandName",
					jsonSubObject.getString("CYMChebrandName"));
			parsedData.put("CYMMerchantId",
					jsonSubObject.getString("CYMMerchantId"));
			parsedData.put("description",
					jsonSubObject.getString("description"));
			parsedData.put("ValetTea", jsonSubObject.getString("ValetTea"));
			parsedData.put("ValetDrive", jsonSubObject.getString("ValetDrive"));
			parsedData.put("Valetlunch", jsonSubObject.getString("Valetlunch"));
			parsedData.put("ValetWifi", jsonSubObject.getString("ValetWifi"));
			parsedData.put("ValeWashCar",
					jsonSubObject.getString("ValeWashCar"));
			parsedData.put("Valeslot", jsonSubObject.getString("Valeslot"));
			parsedData.put("ValesInsurance",
					jsonSubObject.getString("ValesInsurance"));
			parsedData.put("ValesDobusinessTime",
					jsonSubObject.getString("ValesDobusinessTime"));
			parsedData.put("ValesValesCycle",
					jsonSubObject.getString("ValesValesCycle"));
			parsedData.put("ValesPartsDiscount",
					jsonSubObject.getString("ValesPartsDiscount"));
			parsedData.put("ValesEquationDiscount",
					jsonSubObject.getString("ValesEquationDiscount"));
			parsedData.put("CYMMerchantLevel",
					jsonSubObject.getString("CYMMerchantLevel"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return parsedData;
	}

	/**
	 * Refresh shop data in a background thread
	 */
	final void loadShopData() {
		// Every call builds a fresh handler and starts a new thread.
		ReviewCountHandler reviewCountHandler = new ReviewCountHandler(this);
		new Thread(new FetchReviewsTask(this, reviewCountHandler)).start();
	}

	/**
	 * Show the detail fragment
	 */
	final void showDetailFragment() {
		try {
			// replace removes whatever fragment is in shop_contents. Any exception from commit,
			// such as one raised after the state has been saved, is swallowed and leaves the
			// current fragment in place.
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.shop_contents, detailFragment);
			fragmentTransaction.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Show the reviews fragment
	 */
	@SuppressLint("HandlerLeak")
	final void showMapFragment() {
		// Same as showDetailFragment but with the reviews fragment; failures are swallowed in the
		// same way.
		try {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.shop_contents, mapFragment);
			fragmentTransaction.commit();
		} catch (Exception e) {
		}

	}

	/**
	 * Load shop images in a background thread
	 */
	private void loadServices() {
		// The handler is created here on the main thread, so its messages are handled there while
		// the fetch runs in the background.
		ShopImageParser loadImageHandler = new ShopImageParser(this);

		// Start lengthy operation in a background thread
		new Thread(new ShopImageFetcher(this, loadImageHandler)).start();
	}

	/**
	 * Load merchant info and reviews in background threads
	 */
	@SuppressLint("HandlerLeak")
	private void loadPhotosAndComments() {
		// The two fetches below each get their own handler and thread and do not wait for each
		// other.
		MerchantInfoHandler loadImageHandler = new MerchantInfoHandler(this);

		// Start lengthy operation in a background thread
		new Thread(new MerchantInfoFetcher(this, loadImageHandler)).start();

		LoadCounterHandler imageCountHandler = new LoadCounterHandler(this);

		// Start lengthy operation in a background thread
		new Thread(new ReviewListFetcher(this, imageCountHandler)).start();
	}

	/**
	 * Start a timer that fires every 5 seconds
	 */
	@SuppressLint("HandlerLeak")
	final void startReviewTimer() {
		ShopImageHandler rotateImageHandler = new ShopImageHandler(this);
		BannerRotateHandler bannerRotateHandler = new BannerRotateHandler(this);
		// The first run comes 5000 ms after this call, then every 5000 ms. At a fixed rate a late
		// run is followed by catch-up runs. The task runs on the Timer's own thread and is given
		// two main-thread handlers.
		reviewTimer = new Timer();
		reviewTimer.scheduleAtFixedRate(new BannerTimerTask(this,
				rotateImageHandler, bannerRotateHandler), 5000l, 5000l);

	}

	/**
	 * Plain counters and a URL list shared with the helper objects; they start at zero and empty.
	 */
	int loadedCount = 0;
	int totalCount = 0;
	ArrayList<String> imageUrls = new ArrayList<String>();
	int photoIndex = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// reviewTimer is set only by startReviewTimer, so it may still be null here.
		if (reviewTimer != null) {
			reviewTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDoAction = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// If the popup is not showing, the back key finishes the activity
			if (!popupWindow.isShowing()) {
				this.finish();
			}

			popupWindow.dismiss();
			isDoAction = true;
		}

		return isDoAction;
	}

	/**
	 * Listener fields are initialized when the activity object is constructed, before onCreate
	 * finds any view.
	 */
	private View.OnClickListener openPlanListener = new OpenPlanListener(this);

	private View.OnClickListener openAddPhotoListener = new OpenAddPhotoListener(this);

	private View.OnClickListener finishListener = new FinishActivityListener(this);

	/**
	 * Show the popup menu
	 */
	private View.OnClickListener popupToggleListener = new PopupToggleListener(this);

	/**
	 * Starts at 0 for each new activity instance.
	 */
	int tabIndex = 0;

	private View.OnClickListener firstTabListener = new FirstTabListener(this);// 第一个tab按下

	private View.OnClickListener secondTabListener = new SecondTabListener(this);// 第二个tab按下

	private View.OnClickListener libertyOrderListener = new ShopLibertyOrderClickListener(this);

	private View.OnClickListener callValetListener = new CallValetListener(this);

	private View.OnClickListener valetRequestListener = new ValetRequestListener(this);

	/**
	 * 分享车行
	 */
	final void shareShop(String selectedMenu) {
		// 初始化ShareSDK
		ShareSDK.initSDK(this);

		// 创建OneKeyShare对象
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.icon, getString(R.string.app_name));
		// 标题
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");

		// 分享文本
		oks.setText(getString(R.string.share_message));
		// 图片的本地路径
		oks.setImagePath(SdCardFile.getSdCardPath() + File.separator
				+ "cheyima/" + "cheyima.png");
		oks.setUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");
		oks.setComment(getString(R.string.share_message));
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.carcare.example/wap/index.html?from=singlemessage&isappinstalled=0#product");
		oks.setPlatform(selectedMenu);
		// 是否直接分享
		oks.setSilent(true);
		// 启动分享GUI
		oks.show(this);

	}

	/**
	 * Show the overlay menu on top of the container
	 */
	final void showOverlayMenu() {
		// Every call inflates and adds a new overlay that fills the container. The null root with
		// attach false means the params passed to addView decide its size.
		View overlay = LayoutInflater.from(this).inflate(R.layout.share_dialog, null, false);
		LinearLayout firstLayout = (LinearLayout) overlay.findViewById(R.id.wx_share);
		LinearLayout secondLayout = (LinearLayout) overlay.findViewById(R.id.wx_moments_share);
		LinearLayout thirdLayout = (LinearLayout) overlay.findViewById(R.id.qq_share);
		LinearLayout fourthLayout = (LinearLayout) overlay.findViewById(R.id.qzone_share);
		TextView firstText = (TextView) overlay.findViewById(R.id.share_cancel_large);
		TextView secondText = (TextView) overlay.findViewById(R.id.share_cancel);
		firstLayout.setOnClickListener(new WechatShareListener(this));
		secondLayout.setOnClickListener(new WechatMomentsShareListener(this));
		thirdLayout.setOnClickListener(new QqShareListener(this));
		fourthLayout.setOnClickListener(new QZoneShareListener(this));
		// One listener holding this specific overlay is shared by both cancel texts, so either one
		// removes the instance it belongs to.
		RemoveViewListener dismissListener = new RemoveViewListener(this, overlay);
		firstText.setOnClickListener(dismissListener);
		secondText.setOnClickListener(dismissListener);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		container.addView(overlay, params);
	}

	/**
	 * Start Baidu Map driving directions from origin to destination
	 */
	public void navigateByBaiduMap(GeoPoint origin, GeoPoint destination) {
		// Coordinates are in millionths of a degree, so a latitude of 39915000 becomes 39.915. The
		// destination name is the text of nameView. When the URI cannot be parsed, the catch below
		// offers to install the map app.
		if (AppConfig.isPackageInstalled(this, "com.baidu.BaiduMap")) {
			try {
				startActivity(Intent.getIntent("intent://map/direction?origin=latlng:"
						+ origin.getLatitudeE6() / 1E06 + ","
						+ origin.getLongitudeE6() / 1E06
						+ "|name:当前位置&destination=latlng:"
						+ destination.getLatitudeE6() / 1E06 + ","
						+ destination.getLongitudeE6() / 1E06 + "|name:"
						+ nameView.getText().toString()
						+ "&mode=driving&src=车姨妈#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
			} catch (URISyntaxException e) {
				e.printStackTrace();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new NavigationInstallConfirmListener(this));
				builder.setNegativeButton("取消", new DialogDismissListener(this));
				builder.create().show();
			}
		} else {
			DialogFactory.showConfirmDialog(this,
					"您的设备上没有安装百度地图，无法调用导航，是否安装？",
					new MapInstallListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Hides any popup left open when the user returns to this screen.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		try {
			DemoApplication application = (DemoApplication)this.getApplication();
			// A missing "can_review" entry unboxes null and throws, which the empty catch absorbs,
			// so no reload happens. The flag is cleared after a reload so each setting of it
			// triggers only one.
			if ((Boolean) application.cache.get("can_review") && this.savedState != null) {
				loadShopData();
				application.cache.put("can_review", false);
			}
		} catch(Exception e) {
		}

	}

}
