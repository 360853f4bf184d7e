/*
 * Expands or collapses one style's group container on click and swaps the indicator icon to match.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;

/**
 * 展开或收起一个样式下的品牌组
 */
class StyleToggleListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final LinearLayout content;
	private final ImageView icon;

	StyleToggleListener(ProductChooseActivity activity, LinearLayout content, ImageView icon) {
		this.activity = activity;
		this.content = content;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		// Both INVISIBLE and GONE count as hidden, so from either state the next click shows the
		// content.
		if (content.getVisibility() == View.VISIBLE) {
			content.setVisibility(View.GONE);
			icon.setImageResource(R.drawable.choose_no_pressed);
		} else {
			content.setVisibility(View.VISIBLE);
			icon.setImageResource(R.drawable.choose_yes_pressed);
		}
	}
}
