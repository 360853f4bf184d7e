/*
 * Selects the first tab: the comment-count label gets a plain white background, the review label
 * gets the shape_bule drawable, and the activity shows its package fragment.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.View;

import com.lorlavel.cheyima.R;

/**
 * @Description: 选中第一个Tab页
 * 
 */
class TabOneSelectListener implements View.OnClickListener{
	
	final RepairShopActivity activity;
	
	TabOneSelectListener(RepairShopActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v){
		activity.commentCountText.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.reviewText.setBackgroundResource(R.drawable.shape_bule);
		activity.showPackageFragment();
	}

}
