/*
 * Each click swaps the price panel between its detail view and its short text, so only one is
 * visible at a time, and the arrow icon shows the current state.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PriceToggleListener implements View.OnClickListener {

	private final TextView linearLayoutInformation;
	private final ImageView dropIcon;
	private final TextView textView;
	final CheYiMaPriceActivity activity;

	PriceToggleListener(CheYiMaPriceActivity cheYiMaPriceActivity,
			TextView l, TextView t, ImageView view) {
		this.activity = cheYiMaPriceActivity;
		this.linearLayoutInformation = l;
		this.textView = t;
		this.dropIcon = view;

	}

	public void onClick(View v) {

		// A GONE detail is expanded; any other visibility, INVISIBLE included, is treated as open
		// and collapsed.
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
