package com.lorlavel.cheyima;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

class DateWheelChangedListener implements WheelChangedListener
{
	final BaoYangzhuShouActivity activity;

	DateWheelChangedListener(BaoYangzhuShouActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue, LinearLayout items)
	{
		int selected = wheel.getCurrentItem();
		if (wheel.getTag().equals("year"))
			this.activity.selectedYear = Integer.parseInt(this.activity.getYearOptions()[selected]);
		this.activity.dateWheel.setAdapter(new ArrayWheelAdapter(this.activity.getDayOptions(this.activity.selectedYear, this.activity.selectedMonth)));
		if (wheel.getTag().equals("month"))
			this.activity.selectedMonth = Integer.parseInt(this.activity.getMonthOptions()[selected]);
		this.activity.dateWheel.setAdapter(new ArrayWheelAdapter(this.activity.getDayOptions(this.activity.selectedYear, this.activity.selectedMonth)));
		if (wheel.getTag().equals("day"))
			this.activity.selectedDay = Integer.parseInt(this.activity.getDayOptions(this.activity.selectedYear, this.activity.selectedMonth)[selected]);
		if (wheel.getTag().equals("hour"))
			this.activity.selectedHour = Integer.parseInt(this.activity.getHourOptions()[selected]);
		if (wheel.getTag().equals("minute"))
			this.activity.selectedMinute = Integer.parseInt(this.activity.getMinuteOptions()[selected]);
		// write the picked date, as yyyy-MM-dd, into the field being edited
		switch (this.activity.pickerType)
		{
		case 0:
			this.activity.purchaseTimeView.setText(this.activity.selectedYear + "-" + (this.activity.selectedMonth < 10 ? new StringBuilder("0").append(this.activity.selectedMonth).toString() : Integer.valueOf(this.activity.selectedMonth)) + "-" + (this.activity.selectedDay < 10 ? new StringBuilder("0").append(this.activity.selectedDay).toString() : Integer.valueOf(this.activity.selectedDay)));
			break;
		case 1:
			this.activity.lastMaintainTimeView.setText(this.activity.selectedYear + "-" + (this.activity.selectedMonth < 10 ? new StringBuilder("0").append(this.activity.selectedMonth).toString() : Integer.valueOf(this.activity.selectedMonth)) + "-" + (this.activity.selectedDay < 10 ? new StringBuilder("0").append(this.activity.selectedDay).toString() : Integer.valueOf(this.activity.selectedDay)));
			break;
		}
	}
}
