/*
 * Collects camera photos in a grid and starts their upload. photoPaths always ends with a drawable
 * reference used as the add cell, so each camera result is inserted just before it and the grid
 * gets a new PhotoGridAdapter over the same list. showPopup lays a camera/cancel menu over the
 * container. tempFileName must be set before the camera returns with request code 50005, because
 * onActivityResult joins it to AppConfig.pictureDir. isBusy, counts, loadState and finishedCount
 * are package fields for the upload listeners to share.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;

/**
 * 上传商家照片：最多5张，每张压缩后单独上传，并在格子上显示各自的结果
 */
public class AddPhotoActivity extends Activity {
	Intent intent;// 启动Intent，带CYMMerchantId
	//元件
	GridView photoGrid;
	RelativeLayout container;// 弹出菜单所在的布局
	private ImageView backButton;
	private TextView uploadButton;
	int screenWidth, screenHeight;

	/**
	 * 数据相关：最后一项为添加图片按钮
	 */
	ArrayList<String> photoPaths;
	PhotoGridAdapter photoAdapter;
	String tempFileName;// 拍照的文件名
	View rootView;// 弹出菜单，为null时未显示
	boolean isBusy = false;// 已开始上传，格子显示各自结果
	/**
	 * Six slots, all starting at "0".
	 */
	String[] counts = { "0", "0", "0", "0", "0", "0" };// 每张照片的上传结果
	int loadState = 0;
	int finishedCount = 0;

	private void initViews() {
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		intent = this.getIntent();
		container = (RelativeLayout) findViewById(R.id.add_photo_layout);
		photoGrid = (GridView) findViewById(R.id.add_photo_grid);
		backButton = (ImageView) findViewById(R.id.add_photo_back);
		uploadButton = (TextView) findViewById(R.id.add_photo_upload);
	}

	/**
	 * 调用摄像头
	 * @return popup
	 */
	final View showPopup() {
		View popup = LayoutInflater.from(this).inflate(R.layout.add_photo_popup, null);
		TextView cameraButton = (TextView) popup.findViewById(R.id.add_photo_camera);
		TextView cancelButton = (TextView) popup.findViewById(R.id.add_photo_cancel);
		// The menu fills the screen and sits at the bottom of the container, so every tap on the
		// screen lands on the popup or on one of its buttons.
		RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		popupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		container.addView(popup, popupParams);
		cameraButton.setOnClickListener(new AddPhotoCaptureClickListener(this, popup));
		cancelButton.setOnClickListener(new AddPhotoRemoveListener(this, popup));
		// Taps outside the two buttons reach the popup root and go to PhotoRemoveListener.
		popup.setOnClickListener(new PhotoRemoveListener(this, popup));
		return popup;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with any other request code, and cancelled captures, go straight to super and
		// leave the list unchanged.
		if (resultCode == RESULT_OK && requestCode == 50005) {// 照相返回
			// 新照片放在添加按钮之前，已上传照片的结果位置不变
			photoPaths.add(photoPaths.size() - 1, AppConfig.pictureDir + tempFileName);
			// The new adapter wraps the same list, so the grid redraws with the added photo.
			photoAdapter = new PhotoGridAdapter(this, photoPaths);
			photoGrid.setAdapter(photoAdapter);
			photoAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_photo);
		//添加到退出Activity管理器
		SysApplication.getInstance().addActivity(this);
		initViews();
		//设置图片地址集合，默认1个图片，用于添加图片
		photoPaths = new ArrayList<String>();
		// This is a resource reference in package:type/name form. It is always the last entry, so
		// size() - 1 is never below 0; with one photo taken the list is [photo, add], and the next
		// photo goes to index 1.
		photoPaths.add(this.getPackageName() + ":drawable/" + "addphoto_add");
		photoAdapter = new PhotoGridAdapter(this, photoPaths);
		photoGrid.setAdapter(photoAdapter);
		backButton.setOnClickListener(new FinishOnClickListener(this));
		uploadButton.setOnClickListener(new PhotoAddClickListener(this));
	}
}
