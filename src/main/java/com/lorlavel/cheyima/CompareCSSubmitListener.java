/*
 * Checks the activity's selection count before opening the comparison screen. More than two or
 * fewer than two selections only show a toast. Exactly two forward the package, car line and item
 * ids from this activity's intent, plus the selected merchant ids and names joined with commas.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CompareCSSubmitListener implements View.OnClickListener {
	final CompareCSActivity activity;

	CompareCSSubmitListener(CompareCSActivity paramCompareCSActivity) {
		activity = paramCompareCSActivity;
	}

	@Override
	public void onClick(View paramView) {
		if (activity.position > 2) {
			Toast.makeText(activity, "亲，一次只可以对比两个商家哦",
					Toast.LENGTH_LONG).show();
		} else {
			if (activity.position >= 2) {
				Intent localIntent1 = new Intent(activity,
						CompareShopInfoActivity.class);
				localIntent1.putExtra("CYMCarPackageMaintainTiemId",
						activity.intent.getStringExtra("CYMCarPackageMaintainTiemId"));
				localIntent1.putExtra("CarLineId",
						activity.intent.getStringExtra("CarLineId"));
				localIntent1.putExtra("CYMCarTiemId",
						activity.intent.getStringExtra("CYMCarTiemId"));
				String strMerchantId = "";
				String strBusiness_name="";
				// Each non-empty position adds ",id" and ",name"; for example flags "", "7", "9"
				// give ",7,9", and substring(1) below drops the leading comma to give "7,9".
				for(int i=0;i<activity.flags.length;i++){
					if(activity.flags[i].length()!=0){
						strMerchantId+=","+activity.flags[i];
						strBusiness_name+=","+activity.extraFlags[i];
					}
				}
				// substring(1) needs at least one non-empty flag, otherwise it throws on the empty
				// string.
				localIntent1.putExtra("CYMMerchantIds", strMerchantId.substring(1));
				localIntent1.putExtra("business_name", strBusiness_name.substring(1));
				activity.startActivity(localIntent1);
				activity.overridePendingTransition(R.anim.in_rightleft,
						R.anim.out_rightleft);
			} else {
				Toast.makeText(activity, "亲，至少要有两家商家才能对比哦",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
