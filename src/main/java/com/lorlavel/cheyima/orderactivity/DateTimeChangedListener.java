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
	public void onValueChanged(WheelView paramWheelView1,
			int paramInt1, int paramInt2,
			LinearLayout paramLinearLayout) {
		int i = paramWheelView1.getCurrentItem();
		if (paramWheelView1.getTag().equals("year")) {
			this.activity.year = Integer
					.parseInt(this.activity.getYears()[i]);
		}
		this.activity.wheelView.setAdapter(new ArrayWheelAdapter(
				this.activity.getDays(
						this.activity.year,
						this.activity.month)));
		if (paramWheelView1.getTag().equals("month")) {
			this.activity.month = Integer
					.parseInt(this.activity.getMonths()[i]);
		}
		this.activity.wheelView.setAdapter(new ArrayWheelAdapter(
				this.activity.getDays(
						this.activity.year,
						this.activity.month)));
		if (paramWheelView1.getTag().equals("day")) {
			this.activity.day = Integer
					.parseInt(this.activity.getDays(
							this.activity.year,
							this.activity.month)[i]);
		}
		if (paramWheelView1.getTag().equals("hour")) {
			this.activity.hour = Integer
					.parseInt(this.activity.getHours()[i]);
		}
		if (paramWheelView1.getTag().equals("minute")) {
			this.activity.minute = Integer
					.parseInt(this.activity.getMinutes()[i]);
		}
		// yyyy-MM-dd HH:mm, single digits padded with a leading zero
		this.activity.dateText.setText(new StringBuilder()
				.append(this.activity.year)
				.append("-")
				.append(this.activity.month < 10
						? (Object) ("0" + this.activity.month)
						: (Object) Integer.valueOf(this.activity.month))
				.append("-")
				.append(this.activity.day < 10
						? (Object) ("0" + this.activity.day)
						: (Object) Integer.valueOf(this.activity.day))
				.append(" ")
				.append(this.activity.hour < 10
						? (Object) ("0" + this.activity.hour)
						: (Object) Integer.valueOf(this.activity.hour))
				.append(":")
				.append(this.activity.minute < 10
						? (Object) ("0" + this.activity.minute)
						: (Object) Integer.valueOf(this.activity.minute))
				.toString());
	}
}
