/*
 * Provides the person-info editing screen. onCreateView binds the views, fills the year list from
 * 0 to 65, and shows a loading dialog when no cached profile of ten or more characters exists. It
 * then starts PersonInfoLoader on a background thread, and PersonInfoHandler applies the result to
 * the views and to the account map. Small listener classes share this fragment's package-private
 * fields: the gender toggles set sexText, the area button opens a chooser, and the drive-age
 * button adds a wheel panel at the bottom of rootLayout that its cancel and confirm listeners
 * remove. originalArea and originalDriveAge keep the texts shown at creation; they are used to
 * detect a changed area on resume and to restore the age on cancel.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

public class PersonInfoFragment extends Fragment{
	@Override
	public void onResume() {
		// 地区若修改后立即显示
		if (application.settings.get("mArea")!=null&&!application.settings.get("mArea").equals(originalArea)) {
			// An "mArea" setting that differs from the area shown at creation replaces the area
			// text, so a choice made in the area screen appears on return.
			areaText.setText(application.settings.get("mArea"));
		}
		super.onResume();
	}

	/********************全局变量***********************/
	/**
	 * 电话号码，不可编辑
	 */
	EditText phoneEdit;
	/**
	 * 昵称
	 */
	EditText nameEdit;
	/**
	 * 地区
	 */
	TextView areaText;
	/**
	 * 驾龄
	 */
	TextView driveAgeText;
	/**
	 * 性别
	 */
	TextView sexText;
	/**
	 * 男
	 */
	TextView maleView;
	/**
	 * 女
	 */
	TextView femaleView;
	/**
	 * 根布局，滚轮添加在其底部
	 */
	RelativeLayout rootLayout;
	/**
	 * 滚轮父View
	 */
	View wheelContainer;
	/**
	 * 地区button
	 */
	private TextView areaButton;
	/**
	 * 驾龄button
	 */
	private TextView driveAgeButton;
	/**
	 * 保存button
	 */
	Button saveButton;
	/**
	 * 驾龄滚轮的item集合
	 */
	String[] yearOptions = new String[66];
	/**
	 * 应用类
	 */
	DemoApplication application;
	/**
	 * 账号索引值
	 */
	int userIndex;
	/**
	 * 之前的地区
	 */
	private String originalArea;
	/**
	 * 之前的驾龄
	 */
	String originalDriveAge;
	/**
	 * 屏幕高度
	 */
	private int screenHeight;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;
	/**
	 * 加载窗口
	 */
	Dialog loadingDialog;
	/**
	 * 性别
	 */
	private String sex = "男";
	/**
	 * 驾龄
	 */
	String driveAge = "2年";
	/**
	 * 滚轮滚动时为true
	 */
	boolean wheelScrolling =false;
	/********************OnClickListener***********************/
	/**
	 * 男的点击事件
	 */
	private OnClickListener maleListener = new MaleClickListener(this);
	/**
	 * 女的点击事件
	 */
	private OnClickListener femaleListener = new FemaleClickListener(this);
	/**
	 * 地区点击事件
	 */
	private OnClickListener areaListener = new AreaClickListener(this);
	/**
	 * 驾龄点击事件
	 */
	private OnClickListener driveAgeListener = new DriveAgeClickListener(this);
	/**
	 * 根布局的点击事件，不做处理
	 */
	private OnClickListener rootListener =  new PersonInfoRootNoOpClickListener(this);
	/********************OnClickListener***********************/
	
	
	

	/**
	 * 填数框的输入监听
	 */
	TextWatcher phoneWatcher = new PhoneWatcherHolder(this);
	
	/********************OnWheelScrollListener***********************/
	WheelScrollListener wheelScrollListener = new WheelScrollStateListener(this);
	/********************OnWheelChangedListener***********************/
	private WheelChangedListener wheelChangedListener = new WheelChangeListener(this);



	@SuppressLint("HandlerLeak")
	private void loadPersonInfo(){

		// The handler is created on the UI thread, so its handleMessage runs there and can touch
		// views while the loader works on another thread.
		PersonInfoHandler handler = new PersonInfoHandler(this);
		// Each call starts a new thread, and the loader reads settings and accounts off the main
		// thread.
		new Thread(new PersonInfoLoader(this,handler)).start();
	}
	/**
	 * 设置保存button的点击事件
	 */
	private void setSaveListener() {
		saveButton.setOnClickListener(new PersonInfoSaveClickListener(this));
	}
	/**
	 * 开启驾龄滚轮
	 * @return 驾龄滚轮父view
	 */
	final View showDriveAgeWheel() {  
		// Reuses the areas layout and its wheel, filled with drive-age options instead of areas.
		View view = LayoutInflater.from(getActivity()).inflate(  
				R.layout.areas, null);  
		TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);  
		TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);  
		WheelView areaViewPro = (WheelView) view  
				.findViewById(R.id.wheel_area);  

		// The adapter indexes yearOptions directly, so initYears must have run before this method.
		areaViewPro.setTag("month");  
		areaViewPro.setAdapter(new ArrayWheelAdapter(yearOptions));  
		areaViewPro.setVisibleItems(2);
		areaViewPro.setCyclic( true);
		areaViewPro.setLabel( "");

		// 添加change事件  
		areaViewPro.addChangingListener(wheelChangedListener);  
		areaViewPro.addScrollingListener(wheelScrollListener, null);
		// Both buttons receive this exact panel so each can remove it from rootLayout.
		btnCancel.setOnClickListener(new CancelDriveAgeListener(this, view));
		btnConfirm.setOnClickListener(new ConfirmDriveAgeListener(this, view));
		// The panel spans the full screen width and a quarter of the height; for example, a
		// 1920-pixel-tall screen gives 480 pixels.
		RelativeLayout.LayoutParams LayoutParameters  = new RelativeLayout.LayoutParams(  
				screenWidth, screenHeight/4);  
		// -1 is RelativeLayout.TRUE, which pins the panel to the parent's bottom edge.
		LayoutParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);

		rootLayout.addView(view, LayoutParameters);  
		// The panel is returned so DriveAgeClickListener can keep it in wheelContainer.
		return view;  
	}


	/**
	 * 填充驾龄item集合
	 */
	public void initYears() {
		// Fills all 66 slots, with index i holding i followed by 年; for example, index 2 is "2年",
		// and the wheel's current item indexes straight into this array.
		for (int i=0 ;i<=65;i++) {
			yearOptions[i] = i+"年";
		}
	}
	/**
	 * 初始化视图
	 * @param view
	 */
	public void initViews(View view) {
		// This must be set before onCreateView reads application.settings just after initViews.
		application = (DemoApplication) getActivity().getApplication();
		// The display size in pixels is used only to size the drive-age wheel panel.
		screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		phoneEdit = (EditText) view.findViewById(R.id.person_insert_phone_edit);
		rootLayout = (RelativeLayout) view.findViewById(R.id.layout_root);
		nameEdit = (EditText) view.findViewById(R.id.person_insert_name_edit);
		sexText = (TextView) view.findViewById(R.id.person_insert_sex_text);
		maleView = (TextView) view.findViewById(R.id.male_view);
		femaleView = (TextView) view.findViewById(R.id.female_view);
		areaButton = (TextView) view.findViewById(R.id.person_insert_area_button);
		driveAgeButton = (TextView) view.findViewById(R.id.person_insert_driveage_button);
		areaText = (TextView) view.findViewById(R.id.person_insert_area_text);
		driveAgeText = (TextView) view.findViewById(R.id.person_insert_driveage_text);
		saveButton = (Button) view.findViewById(R.id.person_insert_save_button);
		// The value returned by AppConfig.getIndex is used as the index into
		// application.accounts for the current user.
		userIndex = AppConfig.getIndex(getActivity());
	}

	/**
	 * 设置填数框监听
	 * @param editText
	 */
	public void setEditTextListener(EditText editText) {
		editText.setOnClickListener(new PersonInfoEditTextClickListener(this, editText));
	}
	@SuppressLint("HandlerLeak")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personinfo,container,false);
		initViews(view);
		initYears();
		// The dialog appears only when the cache is missing or shorter than ten characters. A
		// refetch forced by GETPERSONINFOAGAIN alone shows no dialog.
		if (application.settings.get("MyPersonInfo")==null||application.settings.get("MyPersonInfo").length()<10) {
			loadingDialog = DialogFactory.showLoadingDialog(getActivity(), null, true);
			loadingDialog.show();
		}

		// The load is asynchronous: PersonInfoHandler fills name, area and drive age later, after
		// this method returns.
		loadPersonInfo();
		// The phone number comes from the local account map, not from the loaded profile.
		phoneEdit.setText(application.accounts.get(userIndex).get("phonenumber")); 
		// The baselines are captured before the loader result is applied, so they hold the
		// layout's initial texts.
		originalArea = areaText.getText().toString();
		originalDriveAge = driveAgeText.getText().toString();
		//设置填数框无法输入，避免输入法的开启
		phoneEdit.setFocusable(false);
		
		//设置填数框点击时的动作
		setEditTextListener(phoneEdit);
		// The phone field is not focusable but still gets the same click listener as the name
		// field.
		setEditTextListener(nameEdit);
		
		
		// These listener objects were built during field initialisation, before any view existed;
		// they only use the views when clicked.
		maleView.setOnClickListener(maleListener);
		femaleView.setOnClickListener(femaleListener);
		areaButton.setOnClickListener(areaListener);
		driveAgeButton.setOnClickListener(driveAgeListener);
		//根布局的点击监听
		rootLayout.setOnClickListener(rootListener);
		
		//保存按钮的点击监听
		setSaveListener();
		return view;
	}

}
