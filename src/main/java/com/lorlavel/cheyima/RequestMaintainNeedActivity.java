/*
 * Collects a maintenance request: the user types a problem, picks a problem type in
 * CarItemChooseActivity, and attaches photos that are taken or picked, cropped, shrunk in place
 * and shown as removable thumbnails. Submitting checks the form, shows a loading dialog and hands
 * off to SubmitRequestTask on a new thread. Technician data and the paged list load on background
 * threads, and pull-to-refresh listeners reload them. The path of each attached photo is kept in
 * photoPaths, and photoPath carries the crop output file from cropImage into onActivityResult.
 * onResume clears the form and reloads page 1 when the application cache flag "TBCanRefresh1" is
 * true.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 预约维修Activity
 * 
 *
 */
public class RequestMaintainNeedActivity extends Activity implements
		View.OnClickListener {

	private ImageView backButton, toggleImage;
	private RelativeLayout addPhotoLayout, submitLayout, toggleLayout;
	EditText problemEdit;
	TextView problemTypeText;
	/**
	 * File name of the camera shot, relative to AppConfig.pictureDir; it must be set before a
	 * result with request code 50005 arrives, since onActivityResult builds the path from it.
	 */
	String photoFileName;
	RelativeLayout rootLayout;// 主界面的布局
	private int screenWidth, screenHeight;// 屏幕的宽度和高度
	HorizontalScrollView photoScroll;
	private HorizontalScrollView thumbScroll;
	LinearLayout photoContainer, itemContainer, cellContainer;
	PullToRefreshView refreshView;
	DemoApplication app; // 全局变量
	/**
	 * Mode flag for the list loaders; onResume sets it back to "isRefresh" together with pageIndex
	 * 1.
	 */
	String refreshFlag = "isRefresh";
	int pageIndex = 1;
	/**
	 * Paths of every photo attached so far, appended when a crop finishes and emptied when
	 * onResume resets the form.
	 */
	ArrayList<String> photoPaths = new ArrayList<String>();
	int unusedCounter = 0;
	/**
	 * Switch state flipped by the toggle layout: 1 shows the open image and 0 the close image; it
	 * starts at 0.
	 */
	int toggleState = 0;
	private View.OnTouchListener problemEditTouchListener = new FocusTouchListener(
			this);
	Handler uploadHandler = new RequestMaintainHandler(this);
	/**
	 * Output file of the crop that is currently running; cropImage sets it and the 50008 result
	 * reads it back, so a crop must not start before the previous result has been handled.
	 */
	String photoPath = "";

	@SuppressLint("NewApi")
	public static String getFilePath(Context context, Uri uri) {
		String path = null;
		int kitkat = Build.VERSION.SDK_INT >= 19 ? 1 : 0;
		if ((kitkat != 0) && (DocumentsContract.isDocumentUri(context, uri))) {
			if (isExternalStorageDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];
				// Only the primary volume is handled; for other volumes path stays null.
				if ("primary".equalsIgnoreCase(type))
					path = Environment.getExternalStorageDirectory() + "/"
							+ split[1];
			} else if (isDownloadsDocument(uri)) {
				String id = DocumentsContract.getDocumentId(uri);
				uri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(id).longValue());
				path = getDataColumn(context, uri, null, null);
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];
				Uri contentUri = null;
				// An unknown media type leaves contentUri null, and that null Uri is still passed
				// to the query.
				if ("image".equals(type))
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if ("video".equals(type))
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				String selection = "_id=?";
				String[] selectionArgs = { split[1] };
				path = getDataColumn(context, contentUri, selection, selectionArgs);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				path = uri.getLastPathSegment();
			} else {
				path = getDataColumn(context, uri, null, null);
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		return path;
	}

	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = "_data";
		String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if ((cursor == null) || (!cursor.moveToFirst())) {
				return null;
			}
			int column_index = cursor.getColumnIndexOrThrow("_data");
			String str1 = cursor.getString(column_index);
			return str1;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		app = (DemoApplication) getApplication();
		refreshView = (PullToRefreshView) findViewById(R.id.request_maintain_need_refresh_view);
		backButton = (ImageView) findViewById(R.id.request_maintain_back_button);
		toggleImage = (ImageView) findViewById(R.id.request_maintain_need_toggle_imageview);
		problemEdit = (EditText) findViewById(R.id.request_maintain_problem_edittext);
		problemTypeText = (TextView) findViewById(R.id.request_maintain_need_problem_type_textview);
		addPhotoLayout = (RelativeLayout) findViewById(R.id.request_maintain_need_add_problem_photo_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.request_maintain_need_layout);
		submitLayout = (RelativeLayout) findViewById(R.id.request_maintain_need_submit_layout);
		toggleLayout = (RelativeLayout) findViewById(R.id.request_maintain_need_toggle_layout);
		photoScroll = (HorizontalScrollView) findViewById(R.id.request_maintain_need_horizontal_scroll);
		thumbScroll = (HorizontalScrollView) findViewById(R.id.request_maintain_horizontal_scroll);
		photoContainer = (LinearLayout) findViewById(R.id.request_maintain_photo_container);
		itemContainer = (LinearLayout) findViewById(R.id.request_maintain_item_container);
		cellContainer = (LinearLayout) findViewById(R.id.request_maintain_item_cell_container);
	}

	/**
	 * Inflates one thumbnail cell for the file at path and appends it to photoContainer. The
	 * remove listener is given both the cell and the path so it can take both away. The image is
	 * decoded with a 200 by 200 limit just for display. If decoding gives null, a "too large"
	 * toast is shown, and if reading throws, the trace is printed; in both cases the empty cell is
	 * still added and the strip made visible.
	 */
	private void addPhotoView(String path) {
		// 新增一个layout
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.request_maintain_need_photo_cell,
				null, false);

		final ImageView photo = (ImageView) view
				.findViewById(R.id.one_photo_cell_imageview);
		ImageView remove = (ImageView) view
				.findViewById(R.id.one_photo_cell_remove_imageview);
		TextView text = (TextView) view
				.findViewById(R.id.shuoshuo_send_photo_size_textview);
		// The upload label is filled in but hidden.
		text.setText("正在上传");
		text.setVisibility(View.GONE);
		remove.setOnClickListener(new RemovePhotoClickListener(this, view, path));
		File file = new File(path);
		try {
			FileInputStream fin = new FileInputStream(file);
			int length = fin.available();
			byte[] lengt = new byte[length];
			fin.read(lengt);
			fin.close();
			Bitmap bitmap2 = ImageUtils.decodeSampledBitmap(lengt, 200, 200);
			if (bitmap2 == null) {
				// 如果这张图片过大，返回为空，我们会提示用户重新添加。
				Toast.makeText(this, "对不起，您添加的图片过大，请重新添加!",
						Toast.LENGTH_LONG).show();
			} else {
				photo.setImageBitmap(bitmap2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		photoContainer.addView(view);
		photoScroll.setVisibility(View.VISIBLE);
	}

	private void loadData() {
		new Thread(new LoadTechniciansTask(this)).start();
	}

	/**
	 * 压缩图片
	 * 
	 * @param path
	 */
	private void compressImage(String path) {
		File file = new File(path);
		try {
			FileInputStream fin = new FileInputStream(file);
			int length = fin.available();
			byte[] lengt = new byte[length];
			fin.read(lengt);
			fin.close();
			Bitmap bitmap = ImageUtils.decodeSampledBitmap(lengt, 400, 400);
			// 图片无法解码时保留原文件，不覆盖
			if (bitmap == null) {
				return;
			}
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the pull-to-refresh view and loads a page on a new thread; callers set pageIndex (and
	 * refreshFlag) first, as onCreate and onResume do.
	 */
	final void refreshData() {
		refreshView.setVisibility(View.VISIBLE);
		new Thread(new RequestPageTask(this)).start();
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * Lays the bottom option menu over the whole screen, sized to the stored screen width and
	 * height and aligned to the parent bottom (-1 is RelativeLayout.TRUE). Each option listener
	 * receives the menu view, so that it can take it off rootLayout again. Because initViews reads
	 * screenWidth and screenHeight, it must run before the menu is opened.
	 */
	private View showPickerMenu() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.bottom_picker_option_menu, null);
		TextView tvTime = (TextView) view
				.findViewById(R.id.bottom_picker_option_menu_time_textview);
		TextView tvPlace = (TextView) view
				.findViewById(R.id.bottom_picker_option_menu_camera);
		TextView tvCancel = (TextView) view
				.findViewById(R.id.bottom_picker_option_menu_cancel_textview);
		TextView tvConfirm = (TextView) view
				.findViewById(R.id.bottom_picker_option_menu_confirm_textview);
		tvCancel.setOnClickListener(new PickerOptionCancelClickListener(this, view));
		tvTime.setOnClickListener(new PhotoCaptureClickListener(this, view));
		tvPlace.setOnClickListener(new PickerOptionBClickListener(this, view));
		tvConfirm.setOnClickListener(new PickerOptionConfirmClickListener(this, view));
		android.widget.RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		rootLayout.addView(view, mParams);
		return view;
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/**
	 * Starts the system crop activity on uri and has it write the result to a new file in
	 * AppConfig.pictureDir, named from the current time down to the second. Since return-data is
	 * false, no bitmap comes back in the result intent, and the 50008 case reads the file at
	 * photoPath.
	 */
	public void cropImage(Uri uri) {
		photoPath = AppConfig.pictureDir
				+ DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
				+ ".jpg";
		Uri outputUri = Uri.fromFile(new File(photoPath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("output", outputUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent,
				50008);
	}

	/**
	 * 返回结果的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Photo flow: 50005 (camera) and 50006 (gallery) both lead into cropImage, and 50008 (crop
		// done) compresses, records and shows the file.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 50005:// 拍照成功
				try {
					String cameraPath = AppConfig.pictureDir + photoFileName;
					Uri photoUri = Uri.fromFile(new File(cameraPath));
					cropImage(photoUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 50006:// 选择图片成功
				try {
					// The picked Uri is resolved to a real path and then wrapped again as a file
					// Uri, so the crop activity always receives a file Uri. If getFilePath returns
					// null, new File throws, and the log call catches it, so no crop starts.
					getContentResolver();
					Uri originalUri = data.getData();
					// 使用ContentProvider通过URI获取原始图片
					String str_path = getFilePath(this, originalUri);
					File file = new File(str_path);
					Uri fileUri = Uri.fromFile(file);
					cropImage(fileUri);
				} catch (Exception e) {
					Log.e("hexun", e.toString());
				}
				break;
			case 50008:
				compressImage(photoPath);
				photoPaths.add(photoPath);
				addPhotoView(photoPath);
				break;
			}
		}
		// Checked outside the RESULT_OK branch because CarItemChooseActivity replies with the
		// custom result code 50017, not RESULT_OK.
		if (requestCode == 50007
				&& resultCode == 50017) {
			try {
				String type = data
						.getStringExtra("CYMCarPackageMaintainTiemName");

				problemTypeText.setText(type);
			} catch (Exception e) {
				Log.e("hexun", e.toString());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.request_maintain_need_submit_layout:
			// Submitting needs non-empty problem text, and a type text that differs from the
			// placeholder "问题类型", which onResume also writes when it resets the form.
			if (problemEdit.getText().toString().length() == 0) {
				Toast.makeText(this, "请填写问题内容", Toast.LENGTH_LONG).show();
			} else if (problemTypeText.getText().toString().equals("问题类型")) {
				Toast.makeText(this, "请选择问题类型", Toast.LENGTH_LONG).show();
			} else {
				Dialog dialog = DialogFactory.showLoadingDialog(this,
						"正在提交问题...", false);
				dialog.show();
				new Thread(new SubmitRequestTask(this, dialog)).start();
			}
			break;
		case R.id.request_maintain_need_toggle_layout:
			if (toggleState == 1) {// 开
				toggleState = 0;
				toggleImage.setImageResource(R.drawable.close);
			} else {// 关
				toggleState = 1;
				toggleImage.setImageResource(R.drawable.open);
			}
			break;
		case R.id.request_maintain_need_add_problem_photo_layout:
			showPickerMenu();
			break;
		case R.id.request_maintain_need_problem_type_textview:
			Intent intent = new Intent(this, CarItemChooseActivity.class);
			// Passes on the CarLineId this screen was opened with, so the chooser can list items
			// for that car line.
			intent.putExtra("CarLineId", getIntent()
					.getStringExtra("CarLineId"));
			startActivityForResult(intent,
					50007);
			overridePendingTransition(R.anim.slide_bottom_in,
					R.anim.normal);
			break;
		case R.id.request_maintain_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.request_maintain_need_main);
		SysApplication.getInstance().addActivity(this);
		// initViews must run before loadData and refreshData, because refreshData uses
		// refreshView.
		initViews();
		loadData();
		pageIndex = 1;
		refreshData();
		backButton.setOnClickListener(this);
		addPhotoLayout.setOnClickListener(this);
		problemTypeText.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		toggleLayout.setOnClickListener(this);
		problemEdit.setOnTouchListener(problemEditTouchListener);
		refreshView
				.setOnHeaderRefreshListener(new RequestMaintainRefreshListener(this));
		refreshView
				.setOnFooterRefreshListener(new RequestMaintainLoadListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// A missing cache entry makes the Boolean unboxing throw; the empty catch swallows
			// that, so the form keeps its content.
			if ((Boolean) app.cache.get("TBCanRefresh1")) {// 刷新数据
				problemEdit.setText("");
				problemTypeText.setText("问题类型");
				photoPaths.clear();
				photoScroll.setVisibility(View.GONE);
				photoContainer.removeAllViews();
				// Sets another cache flag after the reset.
				app.cache.put("tieba_refresh", true);
				refreshFlag = "isRefresh";
				pageIndex = 1;
				refreshData();
			}
		} catch (Exception e) {

		}
	}

}
