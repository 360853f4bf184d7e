/*
 * Collects a maintenance request: contact name, phone, a problem description, a chosen service
 * item and attached photos. photoPaths always ends with an add-photo placeholder, and camera or
 * gallery results from onActivityResult are inserted at the front, each time with a newly built
 * grid adapter. Listener objects created with this activity handle the popup, the item chooser and
 * submission. submitRepair packs the fields, plus the credentials of the account at the saved
 * AppConfig index, into a MaintainUploadTask that posts to AppConfig.userSubsidyUrl.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关于申请
 */
public class MainTainNeedActivity extends Activity {
	private MaintainUploadTask uploadTask;
	private DemoApplication app;
	//元件
	TextView submitButton,serviceTimeText;
	GridView photoGrid;
	int screenWidth,screenHeight;
	EditText phoneEdit,problemEdit,nameEdit;
	private TextView titleText;
	private ImageView addPhotoButton;
	RelativeLayout contentLayout;
	
	/**
	 * 数据相关
	 */
	ArrayList<String> photoPaths;
	PhotoGridAdapter photoAdapter;
	Intent launchIntent;//启动Intent
	String photoFileName;
	int savedOrientation;
	//旋转角度
	private float[] rotationAngles={90f,180f,270f,360f};
	private int rotationIndex=0;
	
	//布局
	View popupView;
	//数据
	boolean photoSelected=false;//照片是否新增或修改
	/**
	 * All ten entries are reset to "0", and photoSelected to false, whenever a photo is added.
	 */
	String[] photoCodes={"0","0","0","0","0","0","0","0","0","0"};//图片地址数据集合/编码
	int selectedCount=0;//图片集合数据长度
	
	private void initViews(){
		app = (DemoApplication)getApplication();
		// The screen size is used as the popup size in showPhotoPopup.
		screenWidth=this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight=this.getWindowManager().getDefaultDisplay().getHeight();
		//初始化
		launchIntent = this.getIntent();//启动Intent
		contentLayout=(RelativeLayout) findViewById(R.id.content_layout);
		addPhotoButton=(ImageView)findViewById(R.id.publish_add_button);
		photoGrid=(GridView)findViewById(R.id.image_grid_view);
		submitButton=(TextView)findViewById(R.id.publish_button);
		serviceTimeText=(TextView) findViewById(R.id.publish_text_2);
		titleText=(TextView) findViewById(R.id.header_text);
		phoneEdit=(EditText) findViewById(R.id.publish_employ_edittext);
		problemEdit=(EditText) findViewById(R.id.publish_problem_edittext);
		nameEdit=(EditText) findViewById(R.id.publish_employ_edittext1);
	}
	
	/**
	 * 为编辑框设置触摸监听
	 * @param editText 编辑框
	 */
	private void bindTouchListener(EditText editText){
		editText.setOnTouchListener(new EditTextTouchListener(this, editText));
	}
	
	/**
	 * 调用摄像头与图库
	 * @return popup
	 */
	final View showPhotoPopup(){
		// Inflates popup_attach and adds it to contentLayout at full screen size, aligned to the
		// bottom. Every button listener receives the popup view: the gallery button gets
		// RemoveAttachmentClickListener, and both delete and cancel get the close listener.
		LayoutInflater layoutInflater=LayoutInflater.from(this);
		View popupView=layoutInflater.inflate(R.layout.popup_attach, null);
		//构造点击事件
		TextView cameraButton=(TextView) popupView.findViewById(R.id.popup_camera_button);
		TextView deleteButton=(TextView) popupView.findViewById(R.id.popup_remove_button);
		TextView cancelButton=(TextView)popupView.findViewById(R.id.popup_cancel_button);
		TextView galleryButton=(TextView)popupView.findViewById(R.id.popup_gallery_button);
		//显示界面
		RelativeLayout.LayoutParams popupParams=new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		popupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		contentLayout.addView(popupView, popupParams);
		galleryButton.setOnClickListener(new RemoveAttachmentClickListener(this,popupView));
		cameraButton.setOnClickListener(new MainTainPhotoCaptureClickListener(this, popupView));
		deleteButton.setOnClickListener(new MainTainPopupCloseClickListener(this,popupView));
		cancelButton.setOnClickListener(new MainTainPopupCloseClickListener(this, popupView));
		return popupView;
	}
	
	/**
	 * 提交服务方法
	 */
	final void submitRepair(){
		// Keys are the server's form field names; every request carries the phone number and
		// password stored for the current account.
		Map<String, String> title2text=new HashMap<String, String>();
		title2text.put("UserCall", nameEdit.getText().toString());
		title2text.put("UserTelPhone", phoneEdit.getText().toString());
		title2text.put("UserRequestsTrouble", problemEdit.getText().toString());
		title2text.put("RequestsProjectName", serviceTimeText.getText()
				.toString());
		title2text.put("CYMUsersPhoneNumber", app.accounts.get(AppConfig.getIndex(this)).get("phonenumber"));
		title2text.put("CYMUsersPassword", app.accounts.get(AppConfig.getIndex(this)).get("password"));
		
		//最后一项为添加图片按钮，不上传
		ArrayList<String> filePaths=new ArrayList<String>();
		// Two photos plus the placeholder make three entries, so exactly two files are uploaded.
		for (int i = 0; i < photoPaths.size()-1; i++) {
			filePaths.add(photoPaths.get(i));
		}
		uploadTask=new MaintainUploadTask(this,this,
				AppConfig.userSubsidyUrl,title2text,filePaths,AppConfig.charset);
		uploadTask.execute();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The file name comes from photoFileName, which must be set before the capture is
			// launched; the path is rebuilt here, not read from data.
			case 50005:// 照相返回
				File pictureFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/lorlavel/" + photoFileName);
				try {
					// 指定照片路径
					savedOrientation = this.getRequestedOrientation();
					// Inserting at index 0 keeps the placeholder last.
					photoPaths.add(0, Environment
							.getExternalStorageDirectory()
							+ "/lorlavel/" + photoFileName);
					// 初始化/刷新照片分享个数
					for (int i = 0; i < photoCodes.length; i++) {
						photoCodes[i] = "0";
					}
					photoSelected = false;
					// A new adapter is built and set rather than updating the old one.
					photoAdapter = new PhotoGridAdapter(this, photoPaths);
					photoGrid.setAdapter(photoAdapter);
					photoAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 50006:// 图库返回
				try {
					Uri thisUri = data.getData();
					ContentResolver thisResolver = getContentResolver();
					// Resolves the gallery Uri to a file path through the "_data" column. A null
					// data, an empty cursor or a missing column throws, and the error is only
					// logged.
					Cursor thisCursor = managedQuery(thisUri, new String[] {"_data" }, null, null, null);
					int columeIndex = thisCursor.getColumnIndexOrThrow("_data");
					thisCursor.moveToFirst();
					String thisPath = thisCursor.getString(columeIndex);
					final String pathStr = thisPath;
					savedOrientation = this.getRequestedOrientation();
					// 添加照片文件路径
					photoPaths.add(0, pathStr);
					// 初始化/刷新照片分享个数
					for (int i = 0; i < photoCodes.length; i++) {
						photoCodes[i] = "0";
					}
					photoSelected = false;
					photoAdapter = new PhotoGridAdapter(this, photoPaths);
					photoGrid.setAdapter(photoAdapter);
					photoAdapter.notifyDataSetChanged();

				} catch (Exception e) {
					Log.e("hexun", e.toString());
				}
				break;
			}
		}
		// Checked apart from RESULT_OK because the chooser answers with its own result code,
		// 50017.
		if (requestCode == 50007 && resultCode == 50017) {
			try {
				String selectTime = data
						.getStringExtra("CYMCarPackageMaintainTiemName");
				serviceTimeText.setText(selectTime);
			} catch (Exception e) {
				Log.e("hexun", e.toString());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_maintain);
		
		//添加到退出Activity管理器
		SysApplication.getInstance().addActivity(this);
		// 初始化各控件
		initViews();
		// Despite the view's id, this button gets the close-activity listener.
		addPhotoButton.setOnClickListener(new CloseActivityClickListener(this));
		//编辑框触摸监听
		bindTouchListener(phoneEdit);
		bindTouchListener(problemEdit);
		bindTouchListener(nameEdit);
		//设置图片地址集合，默认1个图片，用于添加图片
		photoPaths = new ArrayList<String>();
		// The placeholder is a resource-style name, not a file path; it stays last so submitRepair
		// can skip it.
		photoPaths.add(this.getPackageName()+":drawable/"+ "addphoto_add");
		photoAdapter = new PhotoGridAdapter(this, photoPaths);
		photoGrid.setAdapter(photoAdapter);
		
		//编辑内容设置
		serviceTimeText.setOnClickListener(new CarItemChooseClickListener(this));
		//提交
		submitButton.setOnClickListener(new SubmitValidationClickListener(this));
	}


	@Override
	protected void onPause() {
		// 返回时有动画
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		// The transition override is applied on every pause, not only when the activity finishes.
		super.onPause();
	}

}
