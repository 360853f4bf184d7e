/*
 * Form for adding a car: plate, engine number, mileage, car age and car model. The car model is
 * picked in ChooseCarMarkActivity. On return, onResume reads the chosen names,
 * CheBaoCarCompositeId and img_small from app.settings when the "finish" flag there is non-empty,
 * then clears the flag so they are applied once. Car age comes from a wheel picker placed at the
 * bottom of pickerContainer. submitCar asks for a car model until carCompositeId is non-empty,
 * then starts CarAddTask on a worker thread.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelView;

/**
 * 我的车库-添加
 */
public class MyCarLibraryAddActivity extends Activity implements OnClickListener {
	DemoApplication app;
	int userId;
	private ImageView backButton;
	EditText plateEdit, engineNoEdit;
	private TextView carModelText;
	TextView ageText;
	EditText mileageEdit;
	private Spinner carModelSpinner;
	StringArrayAdapter carAdapter;
	private Button submitButton;
	RelativeLayout pickerContainer;
	private int screenWidth;
	private int screenHeight;
	private View agePickerView;
	/**
	 * 21 slots, for ages 0 to 20; initYears fills them before any picker uses them.
	 */
	String[] years = new String[21];
	String plateNumberDefault = "", plateProvince = "京";

	/**
	 * Empty means no model has been chosen yet; submitCar checks this and onResume sets it.
	 */
	String carCompositeId = "";
	private String smallImageUrl = "";

	/**
	 * Builds a new picker each time and returns it, so the caller can remove it before showing
	 * another.
	 */
	private View showAgePicker(String type) {
		View view = LayoutInflater.from(this).inflate(R.layout.datetimepicker, null);
		TextView cancel = (TextView) view.findViewById(R.id.datetimepicker_cancel);
		TextView submit = (TextView) view.findViewById(R.id.datetimepicker_submit);
		TextView title = (TextView) view.findViewById(R.id.datetimepicker_title_text);
		WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_year);

		// 设置滚轮参数
		wheelView.setTag("year");
		wheelView.setAdapter(new ArrayWheelAdapter(years));
		wheelView.setVisibleItems(2);
		// Cyclic, so scrolling past 20年 wraps around to 0年.
		wheelView.setCyclic(true);
		wheelView.setLabel("");
		
		// The field named wheelScrollListener holds the CarWheelChangedListener and goes to
		// addChangingListener; wheelChangeListener holds the CarWheelScrollListener and goes to
		// addScrollingListener.
		wheelView.addChangingListener(wheelScrollListener);
		wheelView.addScrollingListener(wheelChangeListener, null);

		title.setText(type);
		// 点击取消的时候，移除当前的对话框
		cancel.setOnClickListener(new CarLibraryPickerCancelListener(this, view));
		// 点击确定的时候，保存并移除对话框
		submit.setOnClickListener(new RemoveViewAndSaveClickListener(this, view));

		// Full screen width and a quarter of its height, e.g. 480 pixels on a 1920-pixel-high
		// display; the sizes come from initViews.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 4);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		pickerContainer.addView(view, layoutParams);
		return view;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Runs first, so years is filled before any picker can be opened.
		initYears();
		app = (DemoApplication) getApplication();
		backButton = (ImageView) findViewById(R.id.add_my_car_library_back_iv);
		pickerContainer = (RelativeLayout) findViewById(R.id.my_car_picker_container);
		// Read once here; showAgePicker relies on these values, so initViews must run before any
		// picker opens.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		carModelSpinner = (Spinner) findViewById(R.id.my_car_model_spinner);

		carModelText = (TextView) findViewById(R.id.my_car_model_text);
		ageText = (TextView) findViewById(R.id.my_car_age_tv);
		submitButton = (Button) findViewById(R.id.my_car_submit_btn);
		plateEdit = (EditText) findViewById(R.id.my_car_plate_ednum_et);
		userId = AppConfig.getIndex(this);
		engineNoEdit = (EditText) findViewById(R.id.my_car_engineNo_et);
		mileageEdit = (EditText) findViewById(R.id.my_car_mileage_et);
	}

	private void submitCar() {
		// A model chosen in ChooseCarMarkActivity sets carCompositeId through onResume; until then
		// only the toast is shown.
		if (carCompositeId.length() == 0) {
			Toast.makeText(this, "请选择车型", Toast.LENGTH_LONG).show();
		} else {
			// 提交车辆信息
			new Thread(new CarAddTask(this)).start();
		}
	}

	public void initYears() {
		for (int i = 0; i <= 20; i++) {
			// e.g. i = 0 gives "0年" and i = 20 gives "20年".
			years[i] = i + "年";
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_my_car_library_back_iv:
			// 返回上一个界面
			finish();
			break;
		case R.id.my_car_age_tv:
			// The old picker is removed first, so repeated taps show only one picker instead of
			// stacking them.
			if (agePickerView != null) {
				pickerContainer.removeView(agePickerView);
			}
			agePickerView = showAgePicker("车龄选择");
			break;
		case R.id.my_car_submit_btn:
			// 提交车辆信息
			submitCar();
			break;
		case R.id.my_car_model_text:
			// 跳转到选择车型品牌
			Intent intent = new Intent(MyCarLibraryAddActivity.this, ChooseCarMarkActivity.class);
			// The extra's key and value are both the caller's class name.
			intent.putExtra("MyCarLibraryAddActivity", "MyCarLibraryAddActivity");
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_car_library_add);

		// 添加Activity到堆栈
		SysApplication.getInstance().addActivity(this);

		initViews();

		// The spinner is filled with AppConfig.provinceAbbreviations, and
		// CarSpinnerSelectionListener reacts to the selection.
		carAdapter = new StringArrayAdapter(this, AppConfig.provinceAbbreviations);
		// 将车牌的读取内容显示到Spinner里面
		carModelSpinner.setAdapter(carAdapter);

		backButton.setOnClickListener(this);
		carModelText.setOnClickListener(this);
		ageText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		carModelSpinner.setOnItemSelectedListener(new CarSpinnerSelectionListener(this));
	}

	@Override
	public void onResume() {
		// A null or empty flag skips the block. Present names are joined with spaces, e.g. a
		// CarLineName X and a CarDisplacementName 1.6L give "X 1.6L"; missing keys are left out.
		if (app.settings.get("finish") != null && app.settings.get("finish").length() != 0) {
			String modelText = "";
			if (app.settings.get("CarLineName") != null) {
				modelText += app.settings.get("CarLineName");
			}
			if (app.settings.get("CarDisplacementName") != null) {
				modelText += " " + app.settings.get("CarDisplacementName");
			}
			if (app.settings.get("CarAMTName") != null) {
				modelText += " " + app.settings.get("CarAMTName");
			}
			if (app.settings.get("CarMJName") != null) {
				modelText += " " + app.settings.get("CarMJName");
			}
			carModelText.setText(modelText);
			carCompositeId = app.settings.get("CheBaoCarCompositeId");
			smallImageUrl = app.settings.get("img_small");
			// Clearing the flag keeps a later resume from applying the same choice again.
			app.settings.put("finish", "");
		}
		super.onResume();
	}

	com.lorlavel.cheyima.wheel.WheelScrollListener wheelChangeListener = new CarWheelScrollListener(this);

	// 车龄选择的监听器
	private com.lorlavel.cheyima.wheel.WheelChangedListener wheelScrollListener = new CarWheelChangedListener(this);
}
