/*
 * Shows one forum thread's messages in a pull-to-refresh list. loadData shows a loading dialog and
 * starts FetchDetailTask with a TieBaMessageHandler built on the main thread. Liking a post and
 * both delete actions first check that the application setting "landing_code" equals "1".
 * Otherwise they open PersonInfoActivity with request code 10001, and onActivityResult reloads
 * when that request returns. loadImage loads an image straight from its URL, from the local file
 * store, or through a background download thread, depending on the URL and the file store.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ChineseChecker;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageFileStore;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class TieBaInfomationActivity extends Activity implements View.OnClickListener {

	DemoApplication application;
	Dialog loadingDialog;
	/**
	 * Soft references let the garbage collector reclaim bitmaps under memory pressure; initViews
	 * creates the list empty.
	 */
	ArrayList<SoftReference<Bitmap>> imageRefs;

	LinearLayout contentLayout;
	String refreshTag="isRefresh";
	private ImageView backButton;
	private TextView titleView;
	EditText inputField;
	private RelativeLayout headerLayout;

	/**
	 * Pull-to-refresh container
	 */
	PullToRefreshView refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab_forum);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// Sets the page back to 1 before the first load.
		this.pageIndex=1;
		loadData();
		backButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new TieBaRefreshListener(this));

		refreshView.setOnFooterRefreshListener(new TieBaLoadMoreListener(this));

	}

	/**
	 * Init Views
	 */
	private void initViews() {
		imageRefs = new ArrayList<SoftReference<Bitmap>>();
		application = (DemoApplication)this.getApplication();
		// Must be set before any loadImage call, which reads it for URLs containing Chinese
		// characters.
		this.fileCache = new ImageFileStore(this);
		this.titleView = (TextView) findViewById(R.id.tab_title_left);
		this.inputField = (EditText) findViewById(R.id.content_field);
		this.backButton = (ImageView) findViewById(R.id.back_btn);
		this.contentLayout = (LinearLayout) findViewById(R.id.message_contents);
		this.refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		this.headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
	}

	/**
	 * Bind click listener
	 * 
	 * @param view
	 * @param postId
	 */
	final void bindClick(View view, final String postId) {

		 // Each view gets its own listener that carries the post id.
		 view.setOnClickListener(new TieBaUserClickListener(this, postId));

	}

	ImageFileStore fileCache;

	/**
	 * Load image, downloading it first when the URL contains Chinese characters
	 * and the file is not cached yet
	 */
	final void loadImage(ImageView imageView, String imageUrl) {

		if (imageUrl != null) {
			// Takes the text after the last slash, so ".../img/a.jpg" gives "a.jpg". A URL with no
			// slash makes lastIndexOf return -1 and keeps the whole string.
			String fileName = imageUrl
					.substring(imageUrl.lastIndexOf("/") + 1);
			ImageLoader imageLoader = new ImageLoader(this,
					AppConfig.pictureDir);
			DisplayOptions displayOptions = new DisplayOptions();
			displayOptions.setLoadingDrawable(
					getResources().getDrawable(R.drawable.ic_default_photo));
			// A URL without Chinese characters is loaded directly. Otherwise the local copy is
			// used if the file store has it, and if not, a download thread is started.
			if (!ChineseChecker.containsChinese(imageUrl)) {
				imageLoader.displayImage(imageView, imageUrl, displayOptions);
			} else {

				if (fileCache.imageExists(fileName)) {
					imageLoader.displayImage(imageView,
							AppConfig.pictureDir + fileName, displayOptions);
				} else {

					new Thread(new TieBaImageLoadTask(this, imageUrl, fileName,
							imageLoader, imageView, displayOptions)).start();// 开启加载图片线程
				}
			}

		}

	}

	/**
	 * Bind reply button with id
	 */
	final void bindReply(final String referId) {
		// Replaces the title's listener on each call, so only the last referId is used.
		titleView.setOnClickListener(new ReplySubmitListener(this, referId));
	}

	/**
	 * Post praise
	 */
	final void loadPosts(String postId, TextView praiseView) {
		if(application.settings.get("landing_code")!=null&&application.settings.get("landing_code").equals("1")){
			
				// Only the first like per activity instance starts a request. The flag is cleared
				// before the thread starts, so later calls do nothing even if that request fails,
				// and nothing in this class sets it back to true.
				if (firstLoad) {
					try {
						
						this.firstLoad = false;
						final PraiseResultHandler praiseResultHandler = new PraiseResultHandler(
								this, praiseView);
						new Thread(new PraiseTask(this, postId,
								praiseResultHandler)).start();
					} catch (Exception e) {
						System.out.println(">>>>>>>>" + e);
					}

				}
			
		}else{ 
			Intent intent = new Intent(TieBaInfomationActivity.this, PersonInfoActivity.class);
			startActivityForResult(intent, 10001);
			// A duration of 1 is the value of Toast.LENGTH_LONG.
			Toast.makeText(TieBaInfomationActivity.this, "亲，请先登录后再使用", 1).show();
		}
		
	}

	final void confirmDelete(String postId, final String parentId) {
		if(application.settings.get("landing_code")!=null&&application.settings.get("landing_code").equals("1")){
			
			
			// The callback receives both ids; nothing is deleted until the dialog is confirmed.
			DialogFactory.showConfirmDialog(this, "确认删除吗？",
					new DeleteConfirmCallback(this, postId, parentId));
		}else{
			Intent intent = new Intent(TieBaInfomationActivity.this, PersonInfoActivity.class);
			startActivityForResult(intent, 10001);
			
			overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit); // 添加新Activity的进入或退出动画
		}
		
	}

	int pageIndex=1;
	boolean firstLoad=true;
	/**
	 * Load data
	 */
	final void loadData() {
		// Each call creates and shows a new loading dialog and replaces the field's reference to
		// the previous one.
		loadingDialog=DialogFactory.showLoadingDialog(this, null, true);
		loadingDialog.show();
		TieBaMessageHandler postDetailHandler = new TieBaMessageHandler(this);
		new Thread(new FetchDetailTask(this, postDetailHandler)).start();
	}

	/**
	 * Bind delete event handler
	 */

	final void bindDelete(View view, final String parentId) {
		view.setOnClickListener(new TieBaTechnicianClickListener(this, parentId));
	}

	/**
	 * Confirm to delete the post
	 */
	final void confirmDeletePost(String postId) {
		if(application.settings.get("landing_code")!=null&&application.settings.get("landing_code").equals("1")){

			DialogFactory.showConfirmDialog(this, "确认删除此贴？",
					new CutConfirmCallback(this, postId));
		}else{
			Intent intent = new Intent(TieBaInfomationActivity.this, PersonInfoActivity.class);
			startActivityForResult(intent, 10001);
			overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit); // 添加新Activity的进入或退出动画
		}
		
	}

	/**
	 * Handle activity result from last activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) { // 当跳转的那个Activity返回了，就会进入到这里了
		super.onActivityResult(requestCode, resultCode, intent);
		System.out.println(">>>>>>>>>" + requestCode + "   " + resultCode);
		// Reloads when any request ends with result 20001, or whenever the login request 10001
		// returns, whatever its result, including a cancel.
		if (resultCode == 20001||requestCode==10001) {
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
