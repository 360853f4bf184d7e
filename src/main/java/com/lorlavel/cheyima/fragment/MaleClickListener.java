/*
 * Selects male in the gender toggle: it fills the male circle, empties the female one, swaps the
 * text colours and sets sexText to "男". Only the display changes; the account's "sex" value is not
 * touched here.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorlavel.cheyima.R;

class MaleClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	MaleClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.maleView.setBackgroundResource(R.drawable.radius_circle_blue);
		this.fragment.femaleView.setBackgroundResource(R.drawable.radius_cirle_blue_empty);
		this.fragment.maleView.setTextColor(Color.parseColor("#ffffff"));
		this.fragment.femaleView.setTextColor(Color.parseColor("#66B3FF"));
		this.fragment.sexText.setText("男");
	}
}
