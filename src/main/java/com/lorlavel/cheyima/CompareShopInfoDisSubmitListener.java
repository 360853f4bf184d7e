/*
 * Opens the merchant selection screen with the activity's shop list, or shows a toast when that
 * list is null or empty. Each shop's name and merchant id go into two parallel string arrays at
 * the same index, and the package, car line and item ids are forwarded from this activity's
 * intent.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

class CompareShopInfoDisSubmitListener implements View.OnClickListener {
		final CompareShopInfoDisActivity activity;

		CompareShopInfoDisSubmitListener(
				CompareShopInfoDisActivity paramCompareShopInfoDisActivity) {
			activity = paramCompareShopInfoDisActivity;
		}

		@Override
		public void onClick(View paramView) {
			if ((activity.shopList == null)
					|| (activity.shopList.size() == 0)) {
				// The duration 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(activity, "请添加您要对比的商家", 0).show();
			} else {
				Intent localIntent = new Intent(activity,
						CompareCSActivity.class);
				String[] business_name=new String[activity.shopList.size()];
				String[] CYMMerchantId=new String[activity.shopList.size()];
				// Both arrays match the list size, so three shops give two arrays of length three,
				// and index i in each refers to the same shop.
				for(int i=0;i<activity.shopList.size();i++){
					business_name[i]=(String) ((Map) activity.shopList.get(i)).get("business_name");
					CYMMerchantId[i]=(String) ((Map) activity.shopList.get(i)).get( "CYMMerchantId");
				}
				localIntent.putExtra("business_name",
						business_name);
				localIntent.putExtra("CYMMerchantId",
						CYMMerchantId);
				localIntent.putExtra("CYMCarPackageMaintainTiemId",
						activity.intent.getStringExtra("CYMCarPackageMaintainTiemId"));
				localIntent.putExtra("CarLineId",
						activity.intent.getStringExtra("CarLineId"));
				localIntent.putExtra("CYMCarTiemId",
						activity.intent.getStringExtra("CYMCarTiemId"));
				activity.startActivity(localIntent);
				activity.overridePendingTransition(R.anim.in_rightleft,
						R.anim.out_rightleft);
			}
		}
	}
