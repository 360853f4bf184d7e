/*
 * Shows a grid of service combos for one server type, loaded from two endpoints on background
 * threads. ComboResponseHandler turns the two replies into items. onCreateView binds the views,
 * reads the server type from the arguments, may copy account data into the app cache, then shows
 * the loading views and starts the first load. Pull-down resets page to 1 in "isRefresh" mode, and
 * pull-up moves to the next page in "isLoad" mode. The helper classes in this package read and
 * write the package-visible fields directly, so those fields are this fragment's shared state.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ChineseChecker;
import com.lorlavel.cheyima.utils.ImageFileStore;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ComboListFragment extends Fragment {
	/**
	 * Read from the app cache on each onResume, and decides whether a later resume reloads the
	 * list.
	 */
	private boolean canSendRecommend = false;

	/**
	 * Starts as "", so the first load neither clears items nor finishes a pull gesture.
	 * "isRefresh" makes the handler replace items, and "isLoad" makes it append.
	 */
	String refreshMode = "";
	String serverType="";
	private boolean hasResumed = false;
	/**
	 * Sent as the Page parameter by both fetch tasks when they run, so set it before calling
	 * loadData.
	 */
	int page = 1;

	/**
	 * Written into each item's NEXT_PAGE_TAG by the response handler and matched by
	 * ComboItemClickListener.
	 */
	String tagPackage = "1";
	String tagMerchant = "2";
	String tagMembership = "3";

	private View.OnClickListener reloadListener = new ReloadClickListener(
			this);

	int pageSize = 2;
	String sortOrder = "0";
	/**
	 * The merchant reply adds 2 and the package reply adds 1, capped at 3. Reaching 3 triggers the
	 * merge and resets the count to 0.
	 */
	int pendingRequests = 0;

	/**
	 * Merged list backing the grid, with merchant items first and then package items.
	 */
	ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
	DemoApplication app;
	private int screenWidth;
	private int screenHeight;
	PullToRefreshView refreshView;
	private ImageView loadingSpinner;
	private ImageView reloadImage;
	private ImageView loadingIcon;
	private TextView loadingText;
	private ArrayList<SoftReference<Bitmap>> bitmapCache;
	/**
	 * Holds only the latest merchant reply and is cleared each time one arrives. packageItems
	 * below does the same for package replies.
	 */
	ArrayList<Map<String, String>> merchantItems = new ArrayList<Map<String, String>>();
	ArrayList<Map<String, String>> packageItems = new ArrayList<Map<String, String>>();
	Map<String, String> extras;
	int initialPage = 1;

	ServiceListAdapter adapter;
	LayoutInflater inflater;
	GridView gridView;
	PackageFragment callback;
	ImageFileStore imageCache;

	public ComboListFragment(PackageFragment callback) {
		this.callback = callback;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			System.gc();
		} catch (Exception e) {

		}

	}

	private void bindViews(View layout) {
		imageCache = new ImageFileStore(getActivity());
		inflater = LayoutInflater.from(getActivity());

		gridView = (GridView) layout.findViewById(R.id.grid_package);

		loadingSpinner = (ImageView) layout.findViewById(R.id.loading_progress);

		reloadImage = (ImageView) layout.findViewById(R.id.loading_reload);
		loadingIcon = (ImageView) layout.findViewById(R.id.loading_icon);
		loadingText = (TextView) layout.findViewById(R.id.loading_text);

		refreshView = (PullToRefreshView) layout.findViewById(R.id.main_pull_refresh_view);
	}

	/**
	 * Needs bindViews to have set imageCache. A URL with no Chinese text goes straight to the
	 * loader. Otherwise the file name after the last "/" (".../TaoCanTP/a.jpg" gives "a.jpg") is
	 * looked up locally, and is shown from the picture directory or downloaded on a new thread
	 * first.
	 */
	final void loadImage(ImageView imageView, String url) {
		String image_url = url;
		String fileName = image_url.substring(image_url.lastIndexOf("/") + 1);
		ImageLoader imageLoader = new ImageLoader(getActivity(),
				AppConfig.pictureDir);
		DisplayOptions displayOptions = new DisplayOptions();

		Drawable defaultImage = getResources().getDrawable(
				R.drawable.default_car);
		displayOptions.setLoadingImage(defaultImage);

		if (!ChineseChecker.containsChinese(image_url)) {
			imageLoader.displayImage(imageView, image_url, displayOptions);
		} else if (!imageCache.imageExists(fileName)) {
			new Thread(
					new ImageDownloadTask(this, url, fileName,
							imageLoader, imageView, displayOptions))
					.start();
		} else {
			imageLoader.displayImage(imageView, AppConfig.pictureDir
					+ fileName, displayOptions);
		}
	}

	void openPackageDetail(Map<String, String> item) {
		Intent intent = new Intent(getActivity(),
				CYMPackageMBInfoActivity.class);
		intent.putExtra("mCarTypes", (String) item.get("name"));
		intent.putExtra("image_path", (String) item.get("image_path"));
		intent.putExtra("CYMMerchantComBoKEY", item.get("CYMMerchantComBoKEY"));
		intent.putExtra("ComboType", item.get("ComboType"));

		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}

	/**
	 * Copies the merchant fields that ComboResponseHandler put in the item into extras for the
	 * merchant detail screen.
	 */
	final void openMerchantDetail(Map<String, String> item) {
		Intent i = new Intent(getActivity(), NewCYMActivity.class);
		i.putExtra("image_path", (String) item.get("image_path"));
		i.putExtra("business_name", (String) item.get("business_name"));
		i.putExtra("CYMMerchantLevel", (String) item.get("CYMMerchantLevel"));
		i.putExtra("CYMMerchantNoNModelComboId",
				(String) item.get("CYMMerchantNoNModelComboId"));
		i.putExtra("CYMMerchantId", (String) item.get("CYMMerchantId"));
		i.putExtra("address", (String) item.get("address"));
		i.putExtra("GOODSParameterIdList",
				(String) item.get("GOODSParameterIdList"));
		i.putExtra("GOODSParameterIdNumberList",
				(String) item.get("GOODSParameterIdNumberList"));
		i.putExtra("CYMMerchantNoNModelComboTitle",
				(String) item.get("CYMMerchantNoNModelComboTitle"));
		i.putExtra("FavorableComboPrice",
				(String) item.get("FavorableComboPrice"));
		i.putExtra("TimePriceOption", (String) item.get("TimePriceOption"));
		i.putExtra("XYRckoncs", (String) item.get("XYRckoncs"));
		i.putExtra("GOODSParameterIdList",
				(String) item.get("GOODSParameterIdList"));

		startActivity(i);
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * The null check covers calls made before bindViews has run, when none of the loading views
	 * exist yet.
	 */
	final void hideLoading() {
		if (loadingSpinner != null) {
			loadingSpinner.clearAnimation();
			loadingSpinner.setVisibility(View.GONE);
			reloadImage.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		}
	}

	public void showLoading() {
		if (loadingSpinner != null) {
			loadingSpinner.setVisibility(View.VISIBLE);
			reloadImage.setVisibility(View.VISIBLE);
			loadingIcon.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.loading);
			loadingSpinner.startAnimation(anim);
		}
	}

	/**
	 * Both tasks share one handler so their replies can be counted together. They read page and
	 * refreshMode only when they run, so callers set those first.
	 */
	public void loadData(String serverTypes) {
		serverType=serverTypes;
		ComboResponseHandler handler = new ComboResponseHandler(
				this);
		new Thread(new FetchComboListTask(this,serverTypes, handler)).start();
		new Thread(new FetchComboTypeTask(this, serverTypes, handler))
				.start();
	}

	public void clearItems() {
		items.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.combo_list, null, false);
		bindViews(layout);
		page = 1;
		screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		app = (DemoApplication) getActivity().getApplication();

		extras = new HashMap<String, String>();
		bitmapCache = new ArrayList<SoftReference<Bitmap>>();

		Bundle b=getArguments();
		// Needs arguments with a "ServerType" entry, or the getString call fails on a null bundle.
		serverType=b.getString("ServerType");

		int currentAccountId = AppConfig.getIndex(getActivity());
		// Runs only when the account index is not 5000, no composite id is cached yet,
		// landing_code is "1" and the account's trackmark is longer than 3 characters. It then
		// copies the trackmark, line id and composite id, so FetchComboListTask sends that id
		// instead of "AllCar".
		if (currentAccountId != 5000)
			if (app.cache.get("CheBaoCarCompositeId") == null) {
				if ((app.settings.get("landing_code") != null)
						&& app.settings.get("landing_code").equals("1"))
					if (3 < ((String) app.accounts.get(currentAccountId).get(
							"trackmark")).length()) {
						app.settings.put("CheYiMaPrice_Trackmark",
								app.accounts.get(currentAccountId).get(
										"trackmark"));
						app.cache.put("CheBaoCarLineId",
								app.accounts.get(currentAccountId).get(
										"CheBaoCarLineId"));
						app.cache.put("CheBaoCarCompositeId", app.accounts.get(
								currentAccountId).get("CheBaoCarCompositeId"));
					}
			}

		// Shown before loadData so the spinner is up before either reply can hide it.
		showLoading();

		loadData(serverType);

		refreshView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new PullUpLoadListener(this));

		reloadImage.setOnClickListener(reloadListener);

		final Button reset = (Button) layout.findViewById(R.id.combo_reset);
		reset.setOnClickListener(new ResetClickListener(this));

		// Stops the first onResume after view creation from loading a second time.
		hasResumed = false;
		gridView.setOnItemClickListener(new ComboItemClickListener(this));
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

		try{
			// A value that is not a Boolean makes the cast throw, and that case is treated as
			// false.
			canSendRecommend = (app.cache.get("CANSENDRECOMMENDDATA") != null) ? (Boolean) app.cache
					.get("CANSENDRECOMMENDDATA") : false;
		}catch(Exception ex){
			canSendRecommend=false;
		}


		// Only later resumes get here. The flag is set back to false after reloading, so one set
		// flag causes exactly one reload.
		if (hasResumed) {
			refreshMode = "isRefresh";
			if (canSendRecommend) {
				showLoading();
				loadData(serverType);
				app.cache.put("CANSENDRECOMMENDDATA", false);
			}
		}

		hasResumed = true;
	}
}
