/*
 * Edits an existing car record or adds a new one. The form is prefilled from intent extras, and
 * onResume takes a chosen car type from app.settings when its finish key is set; the car age comes
 * from a wheel popup. submit copies the form into the fields, requires a car type and a
 * well-formed plate, then starts UpdateCarRunnable when a garageId came in and AddCarRunnable
 * otherwise. saveCarInfo copies the fields into LoginState and flags the car as updated in
 * app.settings.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.session.LoginState;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.CarData;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 车型编辑 */
public class MyCarLibraryEditActivity extends Activity implements
		View.OnClickListener {

	DemoApplication app;
	private EditText numberEdit;
	private EditText vinEdit;
	private EditText engineEdit;
	private ImageView backIcon;// 返回按钮
	TextView carAgeView;
	Button submitButton;
	BrandAdapter brandAdapter;
	private Spinner brandSpinner;
	/**
	 * Parent of the year picker popup; popupView is the picker currently shown, or null when none
	 * is open.
	 */
	RelativeLayout popupContainer;
	private View popupView;
	private int screenWidth;
	private int screenHeight;
	private TextView chooseMarkView;
	private TextView trackMarkView;

	/** 车体标记维修汽车ID */
	String garageId;
	/** 车体标记维修汽车创建日期 */
	private String createTime;
	/** 车体标记维修汽车更新日期 */
	private String updateTime;
	/** 网络标记图标地址 */
	private String netLogoPath;
	private String logoPath;

	/**
	 * These hold the values last read from the intent or the form; submit overwrites them just
	 * before a save thread starts.
	 */
	String vin;
	String engineNumber;
	String carNumber;
	private String trackMark;
	String cheBaoCarId;

	// 车龄
	String[] years = new String[21];
	private String defaultAge = "2";

	/**
	 * Plate prefix that submit puts in front of the typed number; it starts as 京.
	 */
	String province = "京";
	String carAge = "2年";

	private void initViews() {
		fillYearOptions();
		app = (DemoApplication) getApplication();
		backIcon = (ImageView) findViewById(R.id.abs__up);
		popupContainer = (RelativeLayout) findViewById(R.id.pop_up_container);
		// The screen size is read here so the year picker popup can be given full-screen layout
		// params.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		brandSpinner = (Spinner) findViewById(R.id.brand_spinner);
		trackMarkView = (TextView) findViewById(R.id.tv_car_brand);
		carAgeView = (TextView) findViewById(R.id.tv_car_years);
		numberEdit = (EditText) findViewById(R.id.edit_car_numbers);
		vinEdit = (EditText) findViewById(R.id.edit_car_vin);
		engineEdit = (EditText) findViewById(R.id.edit_car_engine_number);
		chooseMarkView = (TextView) findViewById(R.id.choose_mark_button);
		submitButton = (Button) findViewById(R.id.complete_button);
	}

	/**
	 * Builds a cyclic wheel over years starting at index 2, the 2年 entry, and adds it to
	 * popupContainer aligned to the bottom; the caller keeps the returned view so that back or the
	 * next open can remove it.
	 */
	private View createYearPicker(String title) {
		View view = LayoutInflater.from(MyCarLibraryEditActivity.this).inflate(
				R.layout.common_wheel_picker_layout, null);
		TextView cancelView = (TextView) view
				.findViewById(R.id.wheel_picker_cancel);
		TextView doneView = (TextView) view
				.findViewById(R.id.wheel_picker_done);
		TextView titleView = (TextView) view
				.findViewById(R.id.wheel_picker_title);
		WheelView wheelView = (WheelView) view
				.findViewById(R.id.wheel_picker_content);
		wheelView.setTag("year");
		wheelView.setAdapter(new ArrayWheelAdapter(years));
		wheelView.setCurrentItem(2);
		wheelView.setCyclic(true);
		wheelView.setLabel("");
		wheelView.addChangingListener(wheelChangeListener);
		wheelView.addScrollingListener(wheelScrollListener, null);
		titleView.setText(title);
		cancelView
				.setOnClickListener(new YearPickerCancelListener(this, view));
		doneView.setOnClickListener(new YearPickerConfirmListener(this, view));
		((TextView) view.findViewById(R.id.wheel_picker_close))
				.setOnClickListener(new YearPickerDoneListener(this, view));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		// -1 is RelativeLayout.TRUE, the value that turns a verb rule on.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		popupContainer.addView(view, params);
		return view;
	}

	private void bindTouchListener(EditText edit) {
		AppConfig.enableCursorOnTouch(edit);
	}

	private void readIntentExtras() {
		// All reads share one try, so any exception, such as a missing carage extra, skips the
		// rest of the prefill and is only printed.
		try {
			Intent intent = getIntent();
			garageId = intent.getStringExtra("CYMGarageId");
			createTime = intent.getStringExtra("CreateTime");
			updateTime = intent.getStringExtra("UpdateTime");
			netLogoPath = intent.getStringExtra("net_logo_path");
			logoPath = intent.getStringExtra("logo_path");
			vin = intent.getStringExtra("VIN");
			engineNumber = intent.getStringExtra("EngineNumber");
			carNumber = intent.getStringExtra("carnumber");
			String temp = intent.getStringExtra("carage");
			// carAge is kept without the 年 suffix, which is added back for display below.
			carAge = temp.replace("年", "");
			trackMark = intent.getStringExtra("trackmark");
			cheBaoCarId = intent.getStringExtra("CheBaoCarCompositeId");
			// Values containing the 暂无 placeholder are left out of the form; trackMark must also
			// be longer than 3 characters.
			if ((trackMark != null) && (3 < trackMark.length())
					&& (!trackMark.contains("暂无"))) {
				trackMarkView.setText(trackMark);
			}
			if ((carAge != null) && (carAge.length() != 0)) {
				carAgeView.setText(carAge + "年");
			}
			// A plate longer than 5 characters is split: its first character selects the matching
			// entry in brandSpinner and the rest fills the number field. Example: 京A12345 selects
			// 京 and fills A12345.
			if ((carNumber != null) && (5 < carNumber.length())
					&& (!carNumber.contains("暂无"))) {
				brandSpinner
						.setSelection(findBrandIndex(carNumber.substring(0, 1)));
				numberEdit.setText(carNumber.substring(1, carNumber.length()));
			}

			if ((vin != null) && (vin.length() != 0) && (!vin.contains("暂无"))) {
				vinEdit.setText(vin);
			}
			if ((engineNumber != null) && (engineNumber.length() != 0)
					&& (!engineNumber.contains("暂无"))) {
				engineEdit.setText(engineNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 */
	final void saveCarInfo() {
		// Stores the values submit last set, with the age taken from the label minus 年, and marks
		// MYCAR_UPDATA as true in app.settings.
		LoginState.setTrackMark(trackMarkView.getText().toString());
		LoginState.setCheBaoCarId(cheBaoCarId);
		LoginState.setCarAge(carAgeView.getText().toString().replace("年", ""));
		LoginState.setCarNumber(carNumber);
		LoginState.setVin(vin);
		LoginState.setEngineNumber(engineNumber);
		LoginState.setLogoPath(logoPath);
		LoginState.setNetLogoPath(netLogoPath);
		app.settings.put("MYCAR_UPDATA", "true");
	}

	private void submit() {
		// validate
		if (trackMarkView.getText().toString().contains("请选择")) {
			trackMark = "";
		} else {
			trackMark = trackMarkView.getText().toString();
		}
		carAge = carAgeView.getText().toString().replace("年", "");
		// Plate is the chosen prefix plus the typed text, upper-cased below before the check.
		carNumber = province + numberEdit.getText().toString();
		vin = vinEdit.getText().toString();
		engineNumber = engineEdit.getText().toString();
		carNumber = carNumber.toUpperCase();
		String nicheng = carNumber;
		// One character from the 一 to 龥 range, one capital letter, then five capitals, digits or
		// underscores: 京A12345 matches, 京A1234 does not.
		Pattern p = Pattern.compile("[一-龥]{1}[A-Z]{1}[A-Z_0-9]{5}");
		Matcher m = p.matcher(nicheng);

		// cheBaoCarId comes from the intent or from onResume; if both leave it null no car
		// type has been chosen.
		if (cheBaoCarId == null || cheBaoCarId.length() == 0) {
			Toast.makeText(MyCarLibraryEditActivity.this, "请选择车型",
					Toast.LENGTH_LONG).show();
		} else {
			// The 其它 prefix is stored as 特, and any plate containing 特 skips the pattern; this
			// lets 其它 plates through, which the pattern, matched against the text before this
			// replacement, would reject.
			if (carNumber.contains("其它")) {
				carNumber = carNumber.replace("其它", "特");
			}

			if (!carNumber.contains("特") && !m.matches()) {
				Toast.makeText(MyCarLibraryEditActivity.this, "请输入正确的车牌号码",
						Toast.LENGTH_LONG).show();
			} else {
				// The button is made unclickable and relabelled while the save thread runs, so it
				// cannot start a second save.
				submitButton.setClickable(false);
				submitButton.setBackgroundResource(R.drawable.btn_green);
				submitButton.setText("正在提交...");
				// 记录数据
				if (garageId != null) {
					// A garageId from the intent means an existing record is updated; without one
					// a new car is added.
					new Thread(new UpdateCarRunnable(this)).start();
				} else {
					new Thread(new AddCarRunnable(this)).start();
				}
			}
		}
	}

	/**
	 * Maps a plate prefix to its index in CarData.brands; 特 maps to the 其它 entry, and an unknown
	 * prefix falls back to index 0.
	 */
	private int findBrandIndex(String province) {
		if (province.contains("特")) {
			province = "其它";
		}
		String[] arrayOfString = CarData.brands;
		int j = arrayOfString.length;
		for (int i = 0; i < j; i++) {
			if (arrayOfString[i].equals(province))
				return i;
		}
		return 0;
	}

	public void fillYearOptions() {
		// Fills years with 0年 to 20年, using all 21 slots of the array.
		int i = 0;
		while (i <= 20) {
			this.years[i] = (String.valueOf(i) + "年");
			i += 1;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open year picker and leaves the screen only when no picker is
		// shown.
		if (this.popupView != null) {
			this.popupContainer.removeView(this.popupView);
			this.popupView = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.abs__up:
			finish();
			break;
		case R.id.choose_mark_button:
			startActivity(new Intent(this, ChooseCarMarkActivity.class));
			overridePendingTransition(R.anim.anim_up_in, R.anim.anim_stay);
			break;
		case R.id.complete_button:
			submit();
			break;
		case R.id.car_years:
			// Any open picker is removed before a new one replaces it, so at most one stays in
			// popupContainer.
			if (this.popupView != null) {
				this.popupContainer.removeView(this.popupView);
			}
			this.popupView = createYearPicker("车龄选择");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_car_library_edit_view);
		SysApplication.getInstance().addActivity(this);
		initViews();
		brandAdapter = new BrandAdapter(this, CarData.brands);
		brandSpinner.setAdapter(brandAdapter);
		backIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		((TextView) findViewById(R.id.car_years)).setOnClickListener(this);
		chooseMarkView.setOnClickListener(this);
		brandSpinner.setOnItemSelectedListener(spinnerListener);
		bindTouchListener(numberEdit);
		bindTouchListener(vinEdit);
		bindTouchListener(engineEdit);
		onClick(numberEdit);
		// Runs after the spinner adapter is set, because the prefill selects a spinner position.
		readIntentExtras();
	}

	private AdapterView.OnItemSelectedListener spinnerListener = new BrandSpinnerListener(
			this);

	WheelScrollListener wheelScrollListener = new YearScrollListener(this);

	private WheelChangedListener wheelChangeListener = new YearChangeListener(
			this);

	@Override
	public void onResume() {
		// When finish is set, the car type names stored in app.settings are joined with spaces
		// into the mark label, and the chosen id and logo paths are taken over; clearing finish
		// afterwards stops the same choice being applied again on the next resume.
		if ((app.settings.get("finish") == null)
				|| (app.settings.get("finish").length() == 0)) {
		} else {
			String str = app.settings.get("CarLineName") + " " + app.settings.get("CarDisplacementName") + " "
					+ app.settings.get("CarAMTName") + " " + app.settings.get("CarMJName");
			trackMarkView.setText(str);
			cheBaoCarId = app.settings.get("CheBaoCarCompositeId");
			logoPath = app.settings.get("img_small");
			netLogoPath = app.settings.get("net_logo_path");
			app.settings.put("finish", "");
		}
		super.onResume();
	}
}
