/*
 * Keeps the date picker's state and its target text field in step with wheel movement. Each wheel
 * is identified by its tag, and the wheel that changed updates the matching year, month, day, hour
 * or minute on the activity. The day wheel is rebuilt for the current year and month, and the date
 * is then written into whichever field count selects.
 */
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
		// selected is an index into the changed wheel's own label array, so it is always looked up
		// through that wheel's item list.
		int selected = wheel.getCurrentItem();
		if (wheel.getTag().equals("year"))
			this.activity.year = Integer.parseInt(this.activity.getYearItems()[selected]);
		// The day wheel is rebuilt once after the year is read and again after the month, so its
		// labels end up matching the latest pair.
		this.activity.dayWheel.setAdapter(new ArrayWheelAdapter(this.activity.getDayItems(this.activity.year, this.activity.month)));
		if (wheel.getTag().equals("month"))
			this.activity.month = Integer.parseInt(this.activity.getMonthItems()[selected]);
		this.activity.dayWheel.setAdapter(new ArrayWheelAdapter(this.activity.getDayItems(this.activity.year, this.activity.month)));
		String[] dayItems = this.activity.getDayItems(this.activity.year, this.activity.month);
		// The stored day is clamped to the month's last label. For example, day 31 followed by a
		// switch to a month whose last label is 30 leaves day 30.
		int maxDay = Integer.parseInt(dayItems[dayItems.length - 1]);
		if (this.activity.day > maxDay)
			this.activity.day = maxDay;
		if (wheel.getTag().equals("day"))
			this.activity.day = Integer.parseInt(this.activity.getDayItems(this.activity.year, this.activity.month)[selected]);
		// Hour and minute are stored but are not part of the text written below.
		if (wheel.getTag().equals("hour"))
			this.activity.hour = Integer.parseInt(this.activity.getHourItems()[selected]);
		if (wheel.getTag().equals("minute"))
			this.activity.minute = Integer.parseInt(this.activity.getMinuteItems()[selected]);
		// write the picked date, as yyyy-MM-dd, into the field being edited
		switch (this.activity.count)
		{
		case 0:
			// Single-digit values get a leading zero: month 3 and day 7 become "03" and "07",
			// while 11 stays "11".
			this.activity.purchaseTimeText.setText(this.activity.year + "-" + (this.activity.month < 10 ? new StringBuilder("0").append(this.activity.month).toString() : Integer.valueOf(this.activity.month)) + "-" + (this.activity.day < 10 ? new StringBuilder("0").append(this.activity.day).toString() : Integer.valueOf(this.activity.day)));
			break;
		case 1:
			this.activity.lastMaintainTimeText.setText(this.activity.year + "-" + (this.activity.month < 10 ? new StringBuilder("0").append(this.activity.month).toString() : Integer.valueOf(this.activity.month)) + "-" + (this.activity.day < 10 ? new StringBuilder("0").append(this.activity.day).toString() : Integer.valueOf(this.activity.day)));
			break;
		}
	}
}
