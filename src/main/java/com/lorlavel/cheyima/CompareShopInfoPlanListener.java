/*
 * Opens the plan screen with no extras when clicked, using the same right-to-left slide animation
 * as the other forward navigations here.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.PlanActivity;

class CompareShopInfoPlanListener implements View.OnClickListener {
		final CompareShopInfoActivity activity;

		CompareShopInfoPlanListener(CompareShopInfoActivity paramCompareShopInfoActivity) {
			activity = paramCompareShopInfoActivity;
		}

		@Override
		public void onClick(View paramView) {
			Intent localIntent = new Intent(activity, PlanActivity.class);
			activity.startActivity(localIntent);
			activity.overridePendingTransition(R.anim.in_rightleft,
					R.anim.out_rightleft);
		}
	}
