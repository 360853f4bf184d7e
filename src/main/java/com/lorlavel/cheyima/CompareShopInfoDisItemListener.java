/*
 * Opens the shop detail screen for a tapped merchant row and passes its CYMMerchantId under "id".
 * It reaches the adapter through the handler's activity, so it reads whichever adapter the
 * activity holds at click time.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CompareShopInfoDisItemListener implements AdapterView.OnItemClickListener {

		final CompareShopInfoDisHandler parent;
		
		CompareShopInfoDisItemListener(CompareShopInfoDisHandler paramCompareShopInfoDisHandler) {
			parent = paramCompareShopInfoDisHandler;
		}
		
		@Override
		public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
				int paramInt, long paramLong) {
			Intent localIntent = new Intent(this.parent.activity,
					ShopInfoActivity.class);
			localIntent.putExtra("id",
					(String) ((Map<String,String>) this.parent.activity.adapter.getItem(paramInt))
							.get("CYMMerchantId"));
			parent.activity.startActivity(localIntent);
		}

	}
