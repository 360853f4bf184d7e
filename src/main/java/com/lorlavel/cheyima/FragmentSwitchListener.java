/*
 * Wheel listener that runs each time the wheel value changes. It replaces the content area with
 * the fragment at the wheel's current position in the activity's fragments list.
 */
package com.lorlavel.cheyima;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.wheel.WheelView;
import com.lorlavel.cheyima.wheel.WheelChangedListener;

class FragmentSwitchListener implements WheelChangedListener {
	final DaibanCarActivity activity;

	FragmentSwitchListener(DaibanCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue, LinearLayout wheelLayout) {
		// The current item is read from the wheel instead of using newValue, and it must be a
		// valid index into fragments.
		int index =  wheel.getCurrentItem();	
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();	
		transaction.replace(R.id.replace_content_daiban, (Fragment) activity.fragments.get(index));
		transaction.commit();
	}
}
