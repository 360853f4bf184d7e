/*
 * Expands or collapses the price detail on each click, hiding the short text while the detail is
 * shown and swapping the arrow icon to match.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class PriceDetailToggleListener implements View.OnClickListener {

	private final TextView linearLayoutInformation;
	private final ImageView dropIcon;
	private final TextView textView;
	final CheYiMaPriceActivity activity;

	PriceDetailToggleListener(CheYiMaPriceActivity cheYiMaPriceActivity,
			TextView l, TextView t, ImageView view) {
		this.activity = cheYiMaPriceActivity;
		this.linearLayoutInformation = l;
		this.textView = t;
		this.dropIcon = view;

	}

	public void onClick(View v) {

		// Only GONE is treated as collapsed; any other visibility collapses the detail and brings
		// the short text back.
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
