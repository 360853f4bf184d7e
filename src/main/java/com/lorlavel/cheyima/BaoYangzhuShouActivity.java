/*
 * Drives the maintenance-assistant form. onCreate binds the mileage and plate fields, the
 * car-model label and two date labels, and gives each clickable view a listener object built with
 * this activity. createPickerView builds a year/month/day wheel picker whose starting positions
 * come from the year..minute fields, which getCurrentDate fills, and stacks it at the bottom of
 * pickerContainer. isAfter compares two yyyy-MM-dd strings. When the shared app.settings map holds
 * a non-empty "finish" entry, onResume rebuilds the car name from the stored parts, copies the car
 * ids and starts a background clutch query.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养助手
 *
 */
public class BaoYangzhuShouActivity extends Activity {

	View pickerView;
	/**
	 * Parent that createPickerView adds each picker to. The picker's layout params pin it to this
	 * container's bottom edge.
	 */
	RelativeLayout pickerContainer;
	
	//记录选择日期时的初始值
	int year;
	/**
	 * month is 1-based and day is the day of month, so the wheels start at month - 1 and day - 1.
	 * hour is 0 to 23 and is used as an index directly.
	 */
	int month;
	int day;
	int hour;
	int minute;
	
	/**
	 * onPause reads this to decide whether to play the slide transition. onResume sets it back to
	 * true every time the screen returns.
	 */
	boolean animateOnPause = true;
	int selectedIndex = 0;
	
	/**
	 * Its settings map carries the car choice from other screens into onResume.
	 */
	DemoApplication app;
	/**
	 * Both ids are copied from app.settings in onResume. A non-null carCompositeId is what starts
	 * the clutch query.
	 */
	String carLineId;
	String carCompositeId;
	
	int count = 0;
	
	/**
	 * Read once in onCreate. The picker takes the full width and a quarter of this height.
	 */
	private int screenHeight;
	private int screenWidth;
	
	/**
	 * 车辆品牌
	 */
	TextView carModelText;
	/**
	 * 购车时间
	 */
	TextView purchaseTimeText;
	/**
	 * 最近保养时间
	 */
	TextView lastMaintainTimeText;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	private Map<String, String> formData;
	private String plateNumber = "";
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	EditText mileageEdit;
	EditText plateEdit;
	String selectedDate;
	String selectedTime;
	
	boolean isLoading = false;
	String clutchName;
	int counter = 0;
	WheelView dayWheel;
	private List<String[]> dateItems;
	/**
	 * 时间选择
	 */
	WheelScrollListener wheelScrollListener = new BaoYangzhuShouWheelListener(
			BaoYangzhuShouActivity.this);
	/**
	 * All five wheels share this listener and wheelScrollListener. Each wheel carries a tag naming
	 * its field.
	 */
	private WheelChangedListener wheelChangedListener = new DateWheelChangedListener(
			BaoYangzhuShouActivity.this);

	/**
	 * 弹出选择时间对话框
	 */
	final View createPickerView(String title) {

		// Inflated without a parent, then attached to pickerContainer at the end of this method
		// and returned to the caller.
		View pickerView = LayoutInflater.from(BaoYangzhuShouActivity.this)
				.inflate(R.layout.picker_time, null);

		TextView barTitle = (TextView) pickerView
				.findViewById(R.id.pick_title_text);
		TextView confirmBtn = (TextView) pickerView
				.findViewById(R.id.pick_confirm_text);
		TextView cancelBtn = (TextView) pickerView
				.findViewById(R.id.pick_cancel_text);

		barTitle.setText(title);

		// 分别设置滚轮的值
		WheelView yearWv = (WheelView) pickerView.findViewById(R.id.pick_year);
		yearWv.setTag("year");
		yearWv.setAdapter(new ArrayWheelAdapter(getYearItems()));
		// The year list starts at 1900, so a year maps to index year - 1900. For example, 1950
		// becomes index 50.
		yearWv.setCurrentItem(year - 1900);
		yearWv.setCyclic(true);
		yearWv.setLabel("年");
		yearWv.addChangingListener(wheelChangedListener);
		yearWv.addScrollingListener(wheelScrollListener, null);

		WheelView monthWv = (WheelView) pickerView
				.findViewById(R.id.pick_month);
		monthWv.setTag("month");
		monthWv.setAdapter(new ArrayWheelAdapter(getMonthItems()));
		monthWv.setCurrentItem(month - 1);
		monthWv.setCyclic(true);
		monthWv.setLabel("月");
		monthWv.addChangingListener(wheelChangedListener);
		monthWv.addScrollingListener(wheelScrollListener, null);

		dayWheel = (WheelView) pickerView.findViewById(R.id.pick_day);
		dayWheel.setTag("day");
		// The day list holds 28 to 31 entries. It is built once, from the starting year and month.
		dayWheel.setAdapter(new ArrayWheelAdapter(getDayItems(year, month)));
		dayWheel.setCurrentItem(day - 1);
		dayWheel.setCyclic(true);
		dayWheel.setLabel("日");
		dayWheel.addChangingListener(wheelChangedListener);
		dayWheel.addScrollingListener(wheelScrollListener, null);

		// 小时
		WheelView hourWv = (WheelView) pickerView.findViewById(R.id.pick_hour);
		hourWv.setTag("hour");
		hourWv.setAdapter(new ArrayWheelAdapter(getHourItems()));
		hourWv.setCurrentItem(hour);
		hourWv.setCyclic(true);
		hourWv.setLabel("时");
		hourWv.addChangingListener(wheelChangedListener);
		hourWv.addScrollingListener(wheelScrollListener, null);
		// The hour and minute wheels are built but hidden, so the picker shows only year, month
		// and day.
		hourWv.setVisibility(View.GONE);

		// 分
		WheelView minuteWv = (WheelView) pickerView
				.findViewById(R.id.pick_minute);
		minuteWv.setTag("minute");
		minuteWv.setAdapter(new ArrayWheelAdapter(getMinuteItems()));
		yearWv.setDefaultValue("02");
		minuteWv.setCyclic(true);
		minuteWv.setLabel("分");
		minuteWv.addChangingListener(wheelChangedListener);
		minuteWv.addScrollingListener(wheelScrollListener, null);
		minuteWv.setVisibility(View.GONE);

		// 确定按钮点击后，清除布局内容
		confirmBtn.setOnClickListener(new ClearViewClickListener(this,
				pickerView));
		// 取消按钮,移除布局内容
		cancelBtn.setOnClickListener(new RemoveViewClickListener(
				BaoYangzhuShouActivity.this, pickerView));

		// 设置时间选择布局的大小
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight / 4);
		// -1 is RelativeLayout.TRUE, so the picker sits at the container's bottom.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		pickerContainer.addView(pickerView, layoutParams);

		return pickerView;
	}

	/**
	 * 比较时间
	 *
	 * @param t1 年-月-日 t2  年-月-日
	 */
	boolean isAfter(String t1, String t2) {
		boolean bResult = false;

		// Each string needs at least three dash-separated numeric parts; otherwise indexing or
		// parseInt throws. The method returns true only when t1 scores strictly higher, so equal
		// scores give false.
		String[] parts1 = t1.split("-");
		String[] parts2 = t2.split("-");
		int year1 = Integer.parseInt(parts1[0]);
		int year2 = Integer.parseInt(parts2[0]);
		int month1 = Integer.parseInt(parts1[1]);
		int month2 = Integer.parseInt(parts2[1]);
		int day1 = Integer.parseInt(parts1[2]);
		int day2 = Integer.parseInt(parts2[2]);

		// 有闰年误差
		int days1 = year1 * 365 + month1 * 30 + day1;
		int days2 = year2 * 365 + month2 * 30 + day2;

		// Every month counts as 30 days. With equal years, month 3 day 5 scores 95 and month 2 day
		// 28 scores 88, so the first is after. Month 1 day 31 and month 2 day 1 both score 61, so
		// neither is after the other.
		if (days1 > days2) {
			bResult = true;
		}

		return bResult;
	}

	/**
	 * 获得当前日期
	 */
	@SuppressLint("SimpleDateFormat")
	final String getCurrentDate() {

		// Besides formatting the time, this refreshes the year..minute fields from a Calendar. The
		// picker wheels hold the current values only after this has run.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String sTime;

		sTime = sdf.format(new Date(System.currentTimeMillis()));
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// get 的月份需要加 1
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);

		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);

		System.out.println(">>>>>>>>>>" + year + "-" + month + "-" + day + " "
				+ hour + ":" + minute);

		// Keeps the first 11 characters: the yyyy-MM-dd part plus the space that follows it.
		sTime = sTime.substring(0, 11);

		return sTime;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_baoyangzhushou);
		SysApplication.getInstance().addActivity(this);
		
		app = (DemoApplication) getApplication();
		
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		formData = new HashMap<String, String>();
		dateItems = new ArrayList<String[]>();

		mileageEdit = (EditText) findViewById(R.id.txt_licheng);
		plateEdit = (EditText) findViewById(R.id.txt_qlhd);
		submitButton = (Button) findViewById(R.id.btn_shuaxin);
		backButton = (ImageView) findViewById(R.id.img_back);
		carModelText = (TextView) findViewById(R.id.cm_show);
		purchaseTimeText = (TextView) findViewById(R.id.txt_shijian_gouche);
		lastMaintainTimeText = (TextView) findViewById(R.id.txt_shijian_baoyang);
		pickerContainer = (RelativeLayout) findViewById(R.id.timepick_container);
		// 返回
		backButton.setOnClickListener(new BaoYangzhuCloseListener(
				BaoYangzhuShouActivity.this));
		// 刷新
		submitButton.setOnClickListener(new BaoYangzhuSubmitClickListener(
				BaoYangzhuShouActivity.this));
		carModelText
				.setOnClickListener(new ChooseCarMarkClickListener(
						BaoYangzhuShouActivity.this));
		
		purchaseTimeText.setOnClickListener(new PurchaseTimeClickListener(this));
		
		lastMaintainTimeText.setOnClickListener(new LastMaintainTimeClickListener(this));
	}

	// 设置返回新页面的界面动画，PendingTransition = Pending + Transition
	@Override
	protected void onPause() {
		if (animateOnPause == true) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		animateOnPause = true;

		// Acts only when "finish" is non-null and non-empty. The flag is reset to "" below, so
		// each chosen car is applied once.
		if (app.settings.get("finish") != null
				&& app.settings.get("finish").length() != 0) {

			String name = "";
			if (app.settings.get("CarLineName") != null) {

				name += app.settings.get("CarLineName");
			}

			// Each part that is present is appended after a space, so line name plus displacement
			// reads "line displacement". A missing line name leaves a leading space.
			if (app.settings.get("CarDisplacementName") != null) {

				name = name + " " + app.settings.get("CarDisplacementName");
			}

			if (app.settings.get("CarMJName") != null) {

				name = name + " " + app.settings.get("CarMJName");
			}

			if (app.settings.get("CarAMTName") != null) {

				name = name + " " + app.settings.get("CarAMTName");
			}

			this.carLineId = app.settings.get("CheBaoCarLineId");
			this.carCompositeId = app.settings.get("CheBaoCarCompositeId");
			app.settings.put("finish", "");
			carModelText.setText(name);
			// The clutch query runs only once a composite id has been chosen.
			if (this.carCompositeId != null) {
				queryCarClutch();
			}
		}
		super.onResume();
	}
	
	/**
	 * 查询车辆离合点的线程
	 */
	private void queryCarClutch() {
		// The handler is created here on the UI thread and handed to the task before the worker
		// thread starts.
		CarClutchDialogHandler handler = new CarClutchDialogHandler(this);
		new Thread(new CarClutchQueryTask(this, handler)).start();
	}

	/**
	 * 获取年月日时可选的静态数据
	 */
	public String[] getHourItems() {
		String[] items = new String[24];
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				// Zero-pads to two digits, so 7 becomes "07".
				items[i] = "0" + i;
			} else {
				items[i] = i + "";
			}
		}
		return items;
	}

	public String[] getDayItems(int year, int month) {
		String[] items = null;
		// Leap rule: divisible by 4 but not by 100, or divisible by 400. Year 2000 gives February
		// 29 days; 1900 gives 28.
		int[] monthDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// 是否为闰年
		if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			monthDays[1] = 29;
		}

		int dayCount = 0;
		try {
			// A month outside 1 to 12 throws here. The exception is caught and the method returns
			// null.
			dayCount = monthDays[month - 1];
			items = new String[dayCount];
			for (int i = 1; i <= dayCount; i++) {
				if (i < 10) {
					items[i - 1] = "0" + i;
				} else {
					items[i - 1] = i + "";
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
		}

		return items;
	}

	public String[] getMinuteItems() {
		String[] items = new String[60];
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				items[i] = "0" + i;
			} else {
				items[i] = i + "";
			}
		}
		return items;
	}

	public String[] getYearItems() {
		// Holds 300 entries, 1900 through 2199, where index i is year 1900 + i.
		String[] items = new String[300];
		for (int i = 0; i < 300; i++) {
			items[i] = 1900 + i + "";
		}
		return items;
	}

	public String[] getMonthItems() {
		String[] items = new String[12];
		// Index i holds month i + 1, padded, so index 0 is "01" and index 11 is "12".
		for (int i = 1; i < 13; i++) {
			if (i < 10) {
				items[i - 1] = "0" + i;
			} else {
				items[i - 1] = i + "";
			}
		}
		return items;
	}

}
