/*
 * Selects the second tab, mirroring the first: the review label turns plain white, the
 * comment-count label gets the shape_bule drawable, and the activity shows its detail fragment.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.view.View;

import com.lorlavel.cheyima.R;

/**
 * @Description: 选中第二个Tab页
 * 
 */
class TabTwoSelectListener implements View.OnClickListener{
	
	final RepairShopActivity activity;
	
	TabTwoSelectListener(RepairShopActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v){
		activity.reviewText.setBackgroundColor(Color.parseColor("#ffffff"));
		activity.commentCountText.setBackgroundResource(R.drawable.shape_bule);
		activity.showDetailFragment();
	}

}
