package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

/**
 * 商品条目展开/收起详情
 */
class ItemClickListener implements View.OnClickListener {

	final SweepCodeGoodsDetailActivity activity;
	private final TextView expandedView;
	private final TextView collapsedView;
	private final ImageView arrowIcon;

	ItemClickListener(SweepCodeGoodsDetailActivity activity, TextView expandedView, TextView collapsedView,
			ImageView arrowIcon) {
		this.activity = activity;
		this.expandedView = expandedView;
		this.collapsedView = collapsedView;
		this.arrowIcon = arrowIcon;
	}

	@Override
	public void onClick(View view) {
		if (expandedView.getVisibility() == View.GONE) {
			collapsedView.setVisibility(View.GONE);
			expandedView.setVisibility(View.VISIBLE);
			arrowIcon.setImageResource(R.drawable.arrow_up);
		} else {
			collapsedView.setVisibility(View.VISIBLE);
			expandedView.setVisibility(View.GONE);
			arrowIcon.setImageResource(R.drawable.arrow_down);
		}
	}
}
