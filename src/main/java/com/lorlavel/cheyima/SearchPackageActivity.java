/*
 * Shows package search results for a keyword in a grid with pull-to-refresh. The keyword arrives
 * in the "searchContent" extra, or comes back in the result after the keyword box opens
 * SearchPackageNextPageActivity. On either path pageIndex is reset to 1, refreshMode to
 * "isRefresh", and searchKeyword is set before loadPackages shows a loading dialog and starts
 * PackageFetchTask on a new thread. The refresh, load-more and grid click listeners are separate
 * classes built with this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ChineseChecker;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageFileStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPackageActivity extends Activity {
	
	TextView keywordText;
	PackageKeywordAdapter keywordAdapter;
	PullToRefreshView refreshView;
	GridView packageGrid;
	PackageResultAdapter resultAdapter;
	LayoutInflater inflater;
	ImageFileStore imageCache;
	DemoApplication app;
	Dialog progressDialog;
	
	/**
	 * 1-based page for the next load; both entry paths reset it to 1.
	 */
	int pageIndex = 1;
	String refreshMode = "isRefresh";
	boolean loading = false;
	String searchKeyword = "";
	/**
	 * Result rows. Each row is a string map whose keys the open methods read.
	 */
	List<Map<String, String>> packageList = new ArrayList<Map<String, String>>();
	private ImageView backButton;
	
	private OnItemClickListener itemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		}
	};
	
	//跳转到搜索输入页面
	private OnClickListener nextPageClickListener = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(SearchPackageActivity.this, SearchPackageNextPageActivity.class);
			// Request code 20001. onActivityResult recognizes the reply by its result code, which
			// the next page also sets to 20001.
			startActivityForResult(intent, 20001);
			overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		}
	};
	
	//返回上一级
	private OnClickListener backClickListener = new OnClickListener() {
		public void onClick(View v) {
			SearchPackageActivity.this.finish();
			overridePendingTransition(R.anim.hold, R.anim.push_left_out);
		}
	};
	
	private OnClickListener clearClickListener = new OnClickListener() {
		public void onClick(View v) {
			
		}
	};
	
	//跳转到套餐详情页面
	private OnItemClickListener resultClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			openComboOrder(packageList.get(position));
		}
	};
	
	//初始化控件
	private void initViews() {
		app = (DemoApplication)getApplication();
		imageCache = new ImageFileStore(this);
		inflater = this.getLayoutInflater();
		backButton = (ImageView)findViewById(R.id.packageBackIcon);
		keywordText = (TextView)findViewById(R.id.keywordEdit);
		refreshView = (PullToRefreshView)findViewById(R.id.pkg_refresh_view);
		packageGrid = (GridView)findViewById(R.id.packageGrid);
	}
	
	//使用图片缓存加载图片
	final void loadImage(ImageView imageView, String url) {
		// The file name is the text after the last slash: ".../img/car.jpg" gives "car.jpg". A URL
		// with no slash gives lastIndexOf -1, so the whole URL is used.
		String keyname = url.substring(url.lastIndexOf("/") + 1);
		// A new loader and a new options object are built on every call.
		ImageLoader imageLoader = new ImageLoader(this, AppConfig.pictureDir);
		DisplayOptions displayOptions = new DisplayOptions();
		displayOptions.setLoadingDrawable(this.getResources().getDrawable(R.drawable.loadingpic));
		// URLs without Chinese characters go straight to the loader. The others start an
		// ImageLoadTask on a worker thread when no file with that name exists in the local store;
		// otherwise they are displayed from AppConfig.pictureDir joined directly to the name.
		if (!ChineseChecker.containsChinese(url)) {
			imageLoader.display(imageView, url, displayOptions);
		}else {
			if (!imageCache.imageExists(keyname)) {
				Thread loadThread = new Thread(new ImageLoadTask(this, url, keyname, imageLoader, imageView, displayOptions));
				loadThread.start();
			}else {
				imageLoader.display(imageView, AppConfig.pictureDir + keyname, displayOptions);
			}
		}
	}
	
	//打开套餐详情界面
	final void openPackageDetail(Map<String, String> data) {
		Intent intent = new Intent(this, CYMPackageMBInfoActivity.class);
		// Every extra comes from the row map, and a key the row lacks yields a null extra.
		intent.putExtra("mCarTypes", data.get("name"));
		intent.putExtra("image_path", data.get("image_path"));
		intent.putExtra("CYMMerchantComBoKEY", data.get("CYMMerchantComBoKEY"));
		intent.putExtra("ComboType", data.get("ComboType"));
		startActivity(intent);
		overridePendingTransition(R.anim.scale_in, R.anim.wait);
	}
	
	//加载套餐
	final void loadPackages() {
		//展示等待提示框
		progressDialog = DialogFactory.showLoadingDialog(this, null, true);
		progressDialog.show();
		// The fetch runs off the UI thread. The dialog shown above is this method's only busy
		// indicator.
		Thread loadThread = new Thread(new PackageFetchTask(this));
		loadThread.start();
	}
	
	//跳转到套餐详情订单界面
	final void openComboOrder(Map<String, String> data) {
		Intent intent = new Intent(this, NewCYMActivity.class);
		// The order screen is given only the combo id and the combo type.
		intent.putExtra("CYMMerchantNoNModelComboId", data.get("CYMMerchantNoNModelComboId"));
		intent.putExtra("ComboType", data.get("ComboType"));
		startActivity(intent);
		overridePendingTransition(R.anim.scale_in, R.anim.wait);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on resultCode, not requestCode. 20001 is the code SearchPackageNextPageActivity
		// sets when it returns a keyword, and the keyword travels in "searchContent".
		switch (resultCode) {
		case 20001:
			// Resets to the first page in refresh mode before loading for the new keyword.
			pageIndex = 1;
			refreshMode = "isRefresh";
			keywordText.setText(data.getStringExtra("searchContent"));
			searchKeyword = data.getStringExtra("searchContent");
			loadPackages();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_package_search);
		SysApplication.getInstance().addActivity(this);
		
		initViews();
		pageIndex = 1;
		refreshMode = "isRefresh";
		Intent intent = getIntent();
		keywordText.setText(intent.getStringExtra("searchContent"));
		searchKeyword = intent.getStringExtra("searchContent");
		// Loading starts before the listeners below are attached.
		loadPackages();
		keywordText.setOnClickListener(nextPageClickListener);
		backButton.setOnClickListener(backClickListener);
		packageGrid.setOnItemClickListener(new PackageResultClickListener(this));
		refreshView.setOnHeaderRefreshListener(new PackageRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new PackageLoadMoreListener(this));
	}
	
	
}
