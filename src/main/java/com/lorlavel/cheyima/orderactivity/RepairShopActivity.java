/*
 * Shows one repair shop's page. onCreate reads shop, package and price data from the launching
 * Intent and app.settings, builds the views and the popup menu, and then starts worker threads
 * that fetch shop info, the combo list, banner images and comment counts. Each fetch runs a task
 * on its own Thread and reports back through a Handler built with this activity, so results update
 * the shared fields on the UI thread. Banner images rotate on a Timer that startBannerTimer
 * creates and onDestroy cancels. While alive, the activity also keeps itself in app.cache under
 * "RepairShopActivity", and it offers sharing through ShareSDK and driving directions through the
 * Baidu Maps app.
 */
package com.lorlavel.cheyima.orderactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.a.a.a.c_2;
import com.a.a.a_2;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.fragment.MerchantInfoFragment;
import com.lorlavel.cheyima.fragment.MerchantReviewsFragment;
import com.lorlavel.cheyima.storage.SdCardFile;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ChineseChecker;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageFileStore;
import com.lorlavel.cheyima.utils.ViewAnimator;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairShopActivity extends FragmentActivity {

	/**
	 * Order and package identifiers filled in onCreate from Intent extras, except compositeId,
	 * which comes from app.settings.
	 */
	String productPrice, productNumber, compositeId, maintainTimeIdList,
			goodsParameterListId, myActivity, shopId, bannerTitle,
			activityName;

	/**
	 * Read from the "CheBaoCarLineId" extra in onCreate.
	 */
	private String lineId;

	// UI LISTENERS
	private View.OnClickListener prevBannerListener = new AddPhotoClickListener(this);

	private View.OnClickListener backListener = new CloseClickListener(this);

	private View.OnClickListener favoriteListener = new DropdownToggleListener(this);

	private View.OnClickListener callListener = new TabOneSelectListener(this);

	private View.OnClickListener reviewListener = new ReviewClickListener(this);

	private View.OnClickListener dialListener = new ValetCallClickListener(this);

	private View.OnClickListener navigateListener = new ValetRequestClickListener(this);

	private View.OnClickListener shareListener = new MenuDismissListener(this);

	MerchantInfoFragment packageFragment;

	MerchantReviewsFragment detailFragment;

	/**
	 * Shop records kept for the handlers; parseShopInfo builds each map but does not add it here
	 * itself.
	 */
	ArrayList<Map<String, String>> shopInfoList = new ArrayList<Map<String, String>>();

	ImageFileStore imageCache;

	private FragmentManager fragmentManager;

	Bundle savedState;

	private Timer refreshTimer;

	private int scrollOffset = 0;

	/**
	 * Index into bannerUrls of the next image to load; both banner methods advance it and wrap it
	 * back to 0 after the last URL.
	 */
	private int bannerIndex = 0;

	private int popupWidth;

	private int popupHeight;

	/**
	 * Shared by onCreate and queryPackageData; each of them replaces the reference with a newly
	 * shown loading dialog.
	 */
	Dialog progressDialog;

	Double shopsPrice;

	RatingBar ratingBar;

	int shopCount = 0, selectedIndex = 0;

	int screenWidth, screenHeight;

	/**
	 * True when addPackageView returned null, meaning no selected-package header was added to
	 * packageContainer.
	 */
	boolean noPackageView = true;

	ArrayList<String> bannerUrls = new ArrayList<String>();

	TextView titleText, reviewText, shareText, callText, commentCountText,
			navigateText;

	private ImageView backButton;

	ImageView prevBannerView, nextBannerView, favoriteButton;

	LinearLayout packageContainer;

	View contentView;

	RelativeLayout rootLayout;

	PopupWindow popupWindow;

	DemoApplication app;

	// DATA LOADER
	final void queryPackageData(String compositeId, String maintainTimeIdList,
			String goodsParameterListId, String activityName) {

		// Shows a blocking loading dialog before the worker thread starts, so the query is visible
		// at once.
		progressDialog = DialogFactory.showLoadingDialog(this, "正在查询套餐数据...",
				true);
		progressDialog.show();

		PlanDateHandler handler = new PlanDateHandler(this,
				activityName);

		// SubmitMaintainTask runs off the UI thread and hands its result to PlanDateHandler, which
		// was built with activityName.
		Thread mThread = new Thread(new SubmitMaintainTask(this, maintainTimeIdList, goodsParameterListId, compositeId, handler));
		mThread.start();
	}

	private void queryShopInfo() {

		ShopInfoHandler localHandler = new ShopInfoHandler(this);
		// The fetch runs on a plain Thread; ShopInfoHandler receives the result so UI updates
		// happen on the main thread.
		Thread localThread = new Thread(new FetchShopInfoTask(this, localHandler));

		localThread.start();
	}

	// CORE ACTIVITY METHODS
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This must come before setContentView, because Android rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 加载布局
		setContentView(R.layout.activity_merchant_rebuild);

		SysApplication.getInstance().addActivity(this);

		// Screen size is read before initViews, because the popup built there is sized from
		// screenWidth and screenHeight.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		initViews();

		// app is only assigned inside initViews, so this registration must follow that call.
		app.cache.put("RepairShopActivity", this);

		progressDialog = DialogFactory.showLoadingDialog(this, null, true);
		progressDialog.show();
		// When the extra is missing, the shop price defaults to 0.
		shopsPrice = getIntent().getDoubleExtra("Shops_Price", 0);

		// myActivity is read only when CYMActivityName is present; otherwise both fields stay
		// null.
		if (getIntent().getStringExtra("CYMActivityName") != null) {
			activityName = getIntent().getStringExtra("CYMActivityName");
			myActivity = getIntent().getStringExtra("myActivity");
		}

		shopId = getIntent().getStringExtra("id");
		goodsParameterListId = getIntent()
				.getStringExtra("GOODSParameterListId");

		compositeId = app.settings.get("CheBaoCarCompositeId");
		lineId = getIntent().getStringExtra("CheBaoCarLineId");
		productNumber = getIntent().getStringExtra("ProductNumber");
		productPrice = getIntent().getStringExtra("ProductPrice");
		maintainTimeIdList = getIntent()
				.getStringExtra("CYMCarMaintainTiemIdList");
		favoriteButton.setOnClickListener(favoriteListener);

		commentCountText.setOnClickListener(callListener);
		reviewText.setOnClickListener(reviewListener);
		backButton.setOnClickListener(backListener);
		navigateText.setOnClickListener(dialListener);
		shareText.setOnClickListener(navigateListener);
		prevBannerView.setOnClickListener(prevBannerListener);

		// activityName must already be set here, because addPackageView lets it override the
		// package name stored in settings.
		noPackageView = addPackageView() == null;

		queryShopInfo();
		// The shop-info, combo-list and image-list requests all run in parallel on separate
		// threads, so their handlers may arrive in any order.
		initRequests();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// refreshTimer is null when startBannerTimer never ran; the catch keeps that case, and any
		// cache failure, from breaking destruction.
		try {
			app.cache.put("RepairShopActivity", null);
			refreshTimer.cancel();
		} catch (Exception e) {}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always consumes the key. It finishes the activity only when the popup is not
		// showing; otherwise the first press just closes the popup.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!popupWindow.isShowing()) {
				finish();
			}
			popupWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Closes the popup menu whenever the screen comes back into view.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		try {
			DemoApplication application = (DemoApplication) getApplication();

			// A missing "can_review" entry unboxes null and throws, which the catch below turns
			// into a silent no-op, the same as false.
			if ((Boolean) application.cache.get("can_review") == true) {

				// The flag is cleared only after comments are reloaded, so it stays set while
				// savedState is null.
				if (savedState != null) {
					loadComments();
					application.cache.put("can_review", false);
				}

			}

		} catch (Exception e) {

		}

	}

	/**
	 * Picks the package name in rising priority: the stored CheYiMaPrice_Trackmark setting, then
	 * activityName, then a non-empty mPackageName extra. It returns null when no name results,
	 * when no selection source is present, or on any exception; otherwise it returns the header
	 * view it added.
	 */
	private View addPackageView() {

		String packageName = "";

		try {
			packageName = app.settings.get("CheYiMaPrice_Trackmark");
		} catch (Exception e) {}

		if (activityName != null) {
			packageName = activityName;
		}

		if (getIntent().getStringExtra("mPackageName") != null
				&& getIntent().getStringExtra("mPackageName").length() != 0) {
			packageName = getIntent().getStringExtra("mPackageName");
		}

		if (packageName == null || packageName.length() == 0)
			return null;

		try {
			View conView;
			// The container is emptied before the selection check, so it is left empty even when
			// this method returns null.
			packageContainer.removeAllViews();
			conView = LayoutInflater.from(RepairShopActivity.this).inflate(
					R.layout.detail_top_bar, null, false);
			ImageView packageImage = (ImageView) conView
					.findViewById(R.id.tc_bg);
			TextView packageTitle = (TextView) conView
					.findViewById(R.id.package_title);

			loadImage(getIntent().getStringExtra("image_path"), packageImage);

			// && binds tighter than ||. The header shows when RecommendData is longer than 20
			// characters, or CompareShopInfo is cached, or the combo key extra is present.
			if (getIntent().getStringExtra("RecommendData") != null
					&& getIntent().getStringExtra("RecommendData").length() > 20
					|| app.cache.get("CompareShopInfo") != null
					|| getIntent().getStringExtra("CYMMerchantCPCYMComBoKEY") != null) {

				packageTitle.setText("[已选]" + packageName + " 套餐");

				conView.setOnClickListener(new PlanNavigationListener(this,
						packageTitle));

				packageContainer.addView(conView);

			} else {
				return null;
			}

			return conView;

		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Expects a JSON array whose element 0 is an array holding the shop object, element 1 the car
	 * brands and element 2 the insurers. Each part is parsed in its own try block, so a failure in
	 * one part keeps whatever keys the others already added. Invalid JSON yields an empty map.
	 */
	Map<String, String> parseShopInfo(String jsonString) {

		Map<String, String> shopInfoMap = new HashMap<String, String>();

		try {
			JSONArray array = new JSONArray(jsonString);
			// A missing key throws partway through, so the keys put before it stay in the map and
			// the ones after it are skipped.
			JSONObject shopInfo = array.getJSONArray(0).getJSONObject(0);

			shopInfoMap.put("CYMMerchantId",
					shopInfo.getString("CYMMerchantId"));
			shopInfoMap.put("business_name",
					shopInfo.getString("business_name"));
			shopInfoMap.put("address", shopInfo.getString("address"));
			shopInfoMap.put("phone", shopInfo.getString("phone"));
			shopInfoMap.put("X", shopInfo.getString("X"));
			shopInfoMap.put("Y", shopInfo.getString("Y"));
			shopInfoMap.put("brand_id", shopInfo.getString("brand_id"));
			shopInfoMap.put("CYMChebrandName",
					shopInfo.getString("CYMChebrandName"));
			shopInfoMap.put("CYMMerchantLevel",
					shopInfo.getString("CYMMerchantLevel"));
			shopInfoMap.put("Merchant4SOrRepair",
					shopInfo.getString("Merchant4SOrRepair"));
			shopInfoMap.put("ShopHours", shopInfo.getString("ShopHours"));
			shopInfoMap.put("Workday", shopInfo.getString("Workday"));
			shopInfoMap.put("CYMCarTiemNameList",
					shopInfo.getString("CYMCarTiemNameList"));
			shopInfoMap.put("CYMMerchantInsuranceId",
					shopInfo.getString("CYMMerchantInsuranceId"));
			shopInfoMap.put("CYMMerchantInsuranceImageAddressList",
					shopInfo.getString("CYMMerchantInsuranceImageAddressList"));
			shopInfoMap.put("CarBrankImageAddressList",
					shopInfo.getString("CarBrankImageAddressList"));
			shopInfoMap.put("Companyprofile",
					shopInfo.getString("Companyprofile"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray array = new JSONArray(jsonString);
			JSONArray carBrandArray = array.getJSONArray(1);

			String nameList = "";
			String imageList = "";

			// Names and images are joined with a trailing "-" after each entry; brands "A" and "B"
			// give "A-B-", and an empty array gives "".
			for (int i = 0; i < carBrandArray.length(); i++) {
				JSONObject object = carBrandArray.getJSONObject(i);
				nameList = nameList + object.getString("CheBaoCarBrandName")
						+ "-";
				imageList = imageList + object.getString("CarBrankImage") + "-";
			}

			shopInfoMap.put("CarBrankNameList", nameList);
			shopInfoMap.put("CarBrankImageList", imageList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray array = new JSONArray(jsonString);
			JSONArray carInsuArray = array.getJSONArray(2);

			String nameList = "";
			String imageList = "";

			for (int i = 0; i < carInsuArray.length(); i++) {
				JSONObject object = carInsuArray.getJSONObject(i);
				nameList = nameList + object.getString("CYMMerchantInsuranceName")
						 + "-";
				imageList = imageList + object.getString("CYMMerchantInsuranceImageAddress") + "-";				
			}

			shopInfoMap.put("CYMMerchantInsuranceNameList", nameList);
			// When this block succeeds, it overwrites the CYMMerchantInsuranceImageAddressList
			// value taken from the shop object in the first block.
			shopInfoMap.put("CYMMerchantInsuranceImageAddressList", imageList);

		} catch (JSONException e) {
			e.printStackTrace();
			return shopInfoMap;
		}

		return shopInfoMap;
	}

	/**
	 * With no URLs it only sets placeholder backgrounds and leaves bannerIndex unchanged.
	 */
	void showBannerLeft(ImageView img) {

		if (bannerUrls.size() != 0) {
			a_2 afh = new a_2(this, AppConfig.pictureDir);

			c_2 aq = new c_2();

			aq.a(getResources().getDrawable(R.drawable.default_repair_zhanwei_pic));
			// Passes the URL at bannerIndex, the target view and a c_2 configured with the
			// placeholder drawable to a_2.
			afh.a(img, bannerUrls.get(bannerIndex), aq);

			nextBannerView.setVisibility(View.VISIBLE);
			ViewAnimator.slideOut(prevBannerView, screenWidth);
			ViewAnimator.slideIn(nextBannerView, screenWidth);

			// With 3 URLs, an index of 2 loads the last image, becomes 3, and is then reset to 0,
			// so the next call starts over.
			bannerIndex++;

			if (bannerIndex == bannerUrls.size()) {
				bannerIndex = 0;
			}
		} else {
			prevBannerView.setBackgroundResource(R.drawable.zhanwei6);
			nextBannerView.setBackgroundResource(R.drawable.zhanwei6);
		}

	}

	/**
	 * Same loading and index stepping as showBannerLeft, but it animates the views the other way
	 * and hides nextBannerView at the end.
	 */
	void showBannerRight(ImageView img) {

		if (bannerUrls.size() != 0) {
			a_2 afh = new a_2(this, AppConfig.pictureDir);

			c_2 aq = new c_2();

			aq.a(getResources().getDrawable(R.drawable.default_repair_zhanwei_pic));
			afh.a(img, bannerUrls.get(bannerIndex), aq);

			ViewAnimator.slideOut(nextBannerView, screenWidth);
			ViewAnimator.slideIn(prevBannerView, screenWidth);
			nextBannerView.setVisibility(View.INVISIBLE);

			bannerIndex++;

			if (bannerIndex == bannerUrls.size()) {
				bannerIndex = 0;
			}
		} else {
			prevBannerView.setBackgroundResource(R.drawable.zhanwei6);
			nextBannerView.setBackgroundResource(R.drawable.zhanwei6);
		}

	}

	void loadImage(String url, ImageView view) {

		// A null url throws on substring, and the catch then skips loading; the view keeps
		// whatever it already shows.
		try {
			// 获取图片名称
			String img_name = url.substring(url.lastIndexOf("/") + 1);

			// URLs without Chinese characters go straight to a_2 with the picture directory. URLs
			// that contain Chinese characters are downloaded by ImageLoadTask, or read from the
			// local file when ImageFileStore already has it.
			if (!ChineseChecker.containsChinese(url)) {
				a_2 aq = new a_2(this,
						AppConfig.pictureDir);

				c_2 thumbnail_options = new c_2();

				thumbnail_options.a(getResources().getDrawable(
						R.drawable.default_repair_zhanwei_list));
				aq.a(view, url, thumbnail_options);

			} else {

				if (!imageCache.imageExists(img_name)) {
					// The download runs on its own thread so network access stays off the UI
					// thread.
					Thread syncPackageImage = new Thread(new ImageLoadTask(this,
							url, img_name, view));
					syncPackageImage.start();
				} else {
					a_2 aq = new a_2(this);
					aq.a(view, AppConfig.pictureDir + img_name);
				}

			}
		} catch (Exception e) {
			return;
		}

	}

	final void loadComments() {
		CommentCountHandler cHandler = new CommentCountHandler(
				this);

		// FetchCommentsTask does the work off the UI thread and reports to CommentCountHandler;
		// onResume calls this again when the can_review flag is set.
		Thread mCommentThread = new Thread(new FetchCommentsTask(this, cHandler));
		mCommentThread.start();
	}

	private void initViews() {

		// On the first call popupWindow is null, so this creates the popup; that relies on the
		// screen size already being set.
		dismissOrInitPopup();
		app = (DemoApplication) getApplication();
		imageCache = new ImageFileStore(this);
		fragmentManager = getSupportFragmentManager();
		rootLayout = (RelativeLayout) findViewById(R.id.repair_shop_rebuild_root);
		backButton = (ImageView) findViewById(R.id.repair_shop_back_btn);
		prevBannerView = (ImageView) findViewById(R.id.repair_shop_banner_left);
		nextBannerView = (ImageView) findViewById(R.id.repair_shop_banner_right);
		favoriteButton = (ImageView) findViewById(R.id.repair_shop_faverite_btn);
		titleText = (TextView) findViewById(R.id.repair_shop_title);
		commentCountText = (TextView) findViewById(R.id.comment_count);
		reviewText = (TextView) findViewById(R.id.repair_shop_comment_btn);
		packageContainer = (LinearLayout) findViewById(R.id.package_container);
		navigateText = (TextView) findViewById(R.id.repair_shop_navigation_btn);
		shareText = (TextView) findViewById(R.id.repair_shop_share_btn);
		callText = (TextView) findViewById(R.id.repair_shop_hotline);
		ratingBar = (RatingBar) findViewById(R.id.shop_rating);

		packageFragment = new MerchantInfoFragment();
		// The reviews fragment is given reviewText so it can work with that view.
		detailFragment = new MerchantReviewsFragment(reviewText);
	}

	@SuppressLint("HandlerLeak")
	final void startBannerTimer() {

		prevBannerView.setBackgroundResource(R.drawable.default_repair_zhanwei_pic);
		nextBannerView.setBackgroundResource(R.drawable.default_repair_zhanwei_pic);
		
		ToggleHandler h = new ToggleHandler(this);
		refreshTimer = new Timer();
		// The first tick comes 5 seconds after start and then every 5 seconds; ticks reach the UI
		// through ToggleHandler. Calling this again replaces refreshTimer without cancelling the
		// old timer.
		refreshTimer.scheduleAtFixedRate(new TimerTickTask(this, h), 5000L, 5000L);
	}

	final void showPackageFragment() {

		try {
			// Any exception from the transaction, such as committing after state was saved, is
			// swallowed here, unlike in showDetailFragment.
			FragmentTransaction t = fragmentManager.beginTransaction();

			t.replace(R.id.repair_shop_content, packageFragment);
			t.commit();
		} catch (Exception e) {

		}
	}

	@SuppressLint("HandlerLeak")
	final void showDetailFragment() {
		FragmentTransaction t = fragmentManager.beginTransaction();

		t.replace(R.id.repair_shop_content, detailFragment);
		t.commit();
	}

	@SuppressLint("HandlerLeak")
	private void initRequests() {
		ComboListHandler removeHandler = new ComboListHandler(this);

		// Runs off the UI thread and delivers the combo list to ComboListHandler.
		Thread mThread = new Thread(new FetchComboListTask(this, removeHandler));
		mThread.start();

		// created but not kept
		new LoadCounterHandler(this);

		ImageListHandler h = new ImageListHandler(this);

		// The banner image list is fetched in parallel with the combo list and delivered to
		// ImageListHandler.
		Thread mImageThread = new Thread(new ImageListLoader(
				this, h));

		mImageThread.start();
	}

	private void dismissOrInitPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopupWindow();
		}
	}

	private void initPopupWindow() {
		View popupWindowView = LayoutInflater.from(this).inflate(
				R.layout.popup_menu, null);

		TextView chat = (TextView) popupWindowView
				.findViewById(R.id.menu_me3_liaotian_txt);
		TextView share = (TextView) popupWindowView
				.findViewById(R.id.menu_me3_contact_txt);
		TextView feedback = (TextView) popupWindowView
				.findViewById(R.id.menu_me3_feedback_txt);
		TextView collect = (TextView) popupWindowView
				.findViewById(R.id.menu_me3_collection_txt);

		// The popup takes a fixed fraction of the screen: on 1080×1920 it is 375 wide and 592 high
		// after truncation.
		popupWindow = new PopupWindow(popupWindowView,
				(int) (screenWidth / 2.88), (int) (screenHeight / 3.24));

		popupWidth = popupWindow.getWidth();
		popupHeight = popupWindow.getHeight();

		chat.setOnClickListener(new ChatMenuClickListener(this));

		share.setOnClickListener(new MenuDismissListener(this));

		feedback.setOnClickListener(new FeedbackToggleListener(this));

		// The collect view is handed to its listener as well, so the listener can update that
		// view.
		collect.setOnClickListener(new FavoriteClickListener(this, collect));

	}

	/**
	 * Lays the share sheet over the whole root layout. Each platform row calls its own listener,
	 * and both cancel buttons share one listener that holds the overlay view so it can remove it
	 * again.
	 */
	final void showOverlay() {
		View overlayView = LayoutInflater.from(this).inflate(R.layout.share_dialog,
				null, false);
		LinearLayout wechatShare = (LinearLayout) overlayView
				.findViewById(R.id.wx_share);
		LinearLayout wechatMomentsShare = (LinearLayout) overlayView
				.findViewById(R.id.wx_moments_share);
		LinearLayout qqShare = (LinearLayout) overlayView
				.findViewById(R.id.qq_share);
		LinearLayout qzoneShare = (LinearLayout) overlayView
				.findViewById(R.id.qzone_share);

		TextView largeCancel = (TextView) overlayView
				.findViewById(R.id.share_cancel_large);
		TextView smallCancel = (TextView) overlayView
				.findViewById(R.id.share_cancel);

		wechatShare.setOnClickListener(new WechatShareListener(this));

		wechatMomentsShare.setOnClickListener(new WechatMomentsShareListener(this));

		qqShare.setOnClickListener(new QqShareListener(this));

		qzoneShare.setOnClickListener(new QzoneShareListener(this));

		RemoveViewListener removeViewListener = new RemoveViewListener(this, overlayView);

		largeCancel.setOnClickListener(removeViewListener);
		smallCancel.setOnClickListener(removeViewListener);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// FILL_PARENT in both directions lets the overlay cover the whole screen and catch touches
		// above the page.
		rootLayout.addView(overlayView, params);
	}

	public void startBaiduNavigation(GeoPoint start, GeoPoint end) {

		// The map app is checked by package name first; without it, the user is offered an install
		// dialog.
		if (AppConfig.isPackageInstalled(this, "com.baidu.BaiduMap")) {
			try {
				// GeoPoint stores microdegrees, so dividing by 1E6 gives degrees: 39915000 becomes
				// 39.915. The shop title is used as the destination name.
				Intent begin = Intent
						.getIntent(
								"intent://map/direction?origin=latlng:"
										+ start.getLatitudeE6() / 1E6
										+ ","
										+ start.getLongitudeE6() / 1E6
										+ "|name:从这里开始&destination=latlng:"
										+ end.getLatitudeE6() / 1E6
										+ ","
										+ end.getLongitudeE6() / 1E6
										+ "|name:"
										+ titleText.getText().toString()
										+ "&mode=driving&src=AutoHelper#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(begin);
			} catch (URISyntaxException e) {
				e.printStackTrace();
				DialogFactory
						.showConfirmDialog(this,
								"您尚未安装百度地图app或app版本过低，点击确认安装？",
								new BaiduNavigationCallback(this));
			}
		} else {
			DialogFactory.showConfirmDialog(this, "您的设备上没有安装百度地图，无法调用导航，是否安装？",
					new BaiduMapInstallCallback(this));
		}

	}

	/**
	 * platform names the single share target picked in the overlay.
	 */
	void shareShop(String platform) {

		// ShareSDK is initialised on every share, before the OnekeyShare object is configured.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.share_notification_icon,
				getString(R.string.cheyima));

		oks.setTitle(titleText.getText().toString());
		oks.setTitleUrl("http://www.autoshop.example/wap/index.html?from=singlemessage&isappinstalled=0#product");

		oks.setText(getString(R.string.share_text));

		// The shared image is a fixed file under the SD card root and must already exist at that
		// path.
		oks.setImagePath(SdCardFile.getSdCardPath() + File.separator
				+ "cheyima/" + "cheyima.png");

		oks.setUrl("http://www.autoshop.example/wap/index.html?from=singlemessage&isappinstalled=0#product");

		oks.setComment(getString(R.string.share_text));

		oks.setSite(getString(R.string.cheyima));

		oks.setSiteUrl("http://www.autoshop.example/wap/index.html?from=singlemessage&isappinstalled=0#product");

		oks.setPlatform(platform);

		// Silent mode is combined with the single platform set above and sent straight from this
		// activity.
		oks.setSilent(true);
		oks.show(RepairShopActivity.this);

	}

}
