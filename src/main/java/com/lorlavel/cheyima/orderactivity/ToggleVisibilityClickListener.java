/*
 * Click handler that switches between a collapsed and an expanded TextView and flips the arrow
 * icon to match. It reads the current state from the expanded view's visibility alone.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class ToggleVisibilityClickListener implements View.OnClickListener {

	final Activity activity;
	private final TextView expandedView;
	private final TextView collapsedView;
	private final ImageView arrowIcon;

	ToggleVisibilityClickListener(Activity activity,
			TextView expandedView, TextView collapsedView, ImageView arrowIcon) {
		this.activity = activity;
		this.expandedView = expandedView;
		this.collapsedView = collapsedView;
		this.arrowIcon = arrowIcon;
	}

	@Override
	public void onClick(View view) {
		// Only GONE counts as collapsed; an expanded view that is INVISIBLE is treated as expanded
		// and gets collapsed.
		if (expandedView.getVisibility() == View.GONE) { // 如果展开后的TextView是隐藏状态
			collapsedView.setVisibility(View.GONE); // 折叠后的TextView隐藏
			expandedView.setVisibility(View.VISIBLE); // 展开后的TextView显示
			arrowIcon.setImageResource(R.drawable.arrow_up); // 设置向上箭头
		} else {
			// Collapse path: the short text returns and the arrow points down again.
			collapsedView.setVisibility(View.VISIBLE);
			expandedView.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.arrow_down);
		}

	}

}
