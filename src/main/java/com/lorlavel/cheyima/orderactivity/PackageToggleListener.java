/*
 * Switches the package panel between its summary and its detail on each click, showing one of the
 * two at a time, with the arrow icon telling which is open.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PackageToggleListener implements View.OnClickListener {

	private final TextView linearLayoutInformation;
	private final ImageView dropIcon;
	private final TextView textView;
	final CYMPackageMBInfoActivity activity;

	PackageToggleListener(CYMPackageMBInfoActivity cympackageMBInfoActivity,
			TextView l, TextView t, ImageView view) {
		this.activity = cympackageMBInfoActivity;
		this.linearLayoutInformation = l;
		this.textView = t;
		this.dropIcon = view;

	}

	public void onClick(View v) {

		// A detail view that is GONE counts as collapsed, so the click expands it; any other
		// visibility, including INVISIBLE, counts as open and collapses it.
		if (this.linearLayoutInformation.getVisibility() == View.GONE) {

			this.textView.setVisibility(View.GONE);
			this.linearLayoutInformation.setVisibility(View.VISIBLE);

			this.dropIcon.setImageResource(R.drawable.up);

		} else {

			this.textView.setVisibility(View.VISIBLE);
			this.linearLayoutInformation.setVisibility(View.GONE);

			this.dropIcon.setImageResource(R.drawable.icon11);

		}
	}
}
