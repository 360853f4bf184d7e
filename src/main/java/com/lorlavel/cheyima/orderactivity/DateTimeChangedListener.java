/*
 * Reacts to a change on any of the date/time wheels. The wheel's tag decides which activity field
 * is updated from the selected item's text, and the day wheel's adapter is rebuilt for the current
 * year and month. Then dateText is rewritten from all five fields. Year is kept in extraCountB,
 * month in extraCountC, day in extraValueY, hour in extraValueZ and minute in cityIndex, all
 * shared with the activity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.ArrayWheelAdapter;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelView;

class DateTimeChangedListener implements WheelChangedListener {
	final LibertyOrderActivity activity;

	DateTimeChangedListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	@Override
	public void onChanged(WheelView paramWheelView1,
			int paramInt1, int paramInt2,
			LinearLayout paramLinearLayout) {
		// Index of the newly selected item; each branch below looks it up in the list that matches
		// the wheel's tag.
		int i = paramWheelView1.getCurrentItem();
		if (paramWheelView1.getTag().equals("year")) {
			this.activity.extraCountB = Integer
					.parseInt(this.activity.getYears()[i]);
		}
		// Rebuilds the day wheel's items from the current year and month, so they follow the new
		// selection; this runs on every change, not only for the year wheel.
		this.activity.wheelView.setAdapter(new ArrayWheelAdapter(
				this.activity.getDays(
						this.activity.extraCountB,
						this.activity.extraCountC)));
		if (paramWheelView1.getTag().equals("month")) {
			this.activity.extraCountC = Integer
					.parseInt(this.activity.getMonths()[i]);
		}
		this.activity.wheelView.setAdapter(new ArrayWheelAdapter(
				this.activity.getDays(
						this.activity.extraCountB,
						this.activity.extraCountC)));
		// The day is looked up in the list for the current year and month, which matches the list
		// the day wheel was just given above.
		if (paramWheelView1.getTag().equals("day")) {
			this.activity.extraValueY = Integer
					.parseInt(this.activity.getDays(
							this.activity.extraCountB,
							this.activity.extraCountC)[i]);
		}
		if (paramWheelView1.getTag().equals("hour")) {
			this.activity.extraValueZ = Integer
					.parseInt(this.activity.getHours()[i]);
		}
		// Example for the text built below: year 2024, month 3, day 7, hour 9, minute 5 gives
		// "2024-03-07 09:05"; values of 10 or more are appended unchanged.
		if (paramWheelView1.getTag().equals("minute")) {
			this.activity.cityIndex = Integer
					.parseInt(this.activity.getMinutes()[i]);
		}
		// yyyy-MM-dd HH:mm, single digits padded with a leading zero
		this.activity.dateText.setText(new StringBuilder()
				.append(this.activity.extraCountB)
				.append("-")
				.append(this.activity.extraCountC < 10
						? (Object) ("0" + this.activity.extraCountC)
						: (Object) Integer.valueOf(this.activity.extraCountC))
				.append("-")
				.append(this.activity.extraValueY < 10
						? (Object) ("0" + this.activity.extraValueY)
						: (Object) Integer.valueOf(this.activity.extraValueY))
				.append(" ")
				.append(this.activity.extraValueZ < 10
						? (Object) ("0" + this.activity.extraValueZ)
						: (Object) Integer.valueOf(this.activity.extraValueZ))
				.append(":")
				.append(this.activity.cityIndex < 10
						? (Object) ("0" + this.activity.cityIndex)
						: (Object) Integer.valueOf(this.activity.cityIndex))
				.toString());
	}
}
