/*
 * Selects female in the gender toggle: it fills the female circle, empties the male one, swaps the
 * text colours and sets sexText to "女". Only the display changes; the account's "sex" value is not
 * touched here.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorlavel.cheyima.R;

class FemaleClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	FemaleClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.femaleView.setBackgroundResource(R.drawable.radius_circle_blue);
		this.fragment.maleView.setBackgroundResource(R.drawable.radius_cirle_blue_empty);
		this.fragment.femaleView.setTextColor(Color.parseColor("#ffffff"));
		this.fragment.maleView.setTextColor(Color.parseColor("#66B3FF"));
		this.fragment.sexText.setText("女");
	}
}
