/*
 * Starts the order screen for one merchant card and passes the CYMMerchantId of the row at the
 * position captured when the card was built. It reads the adapter's items list at click time, so
 * that list must still hold that position.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.orderactivity.LibertyOrderActivity;

import java.util.Map;

class LibertyOrderClickListener implements View.OnClickListener {
		final CompareShopInfoDisAdapter adapter;
		private final int position;
		LibertyOrderClickListener(CompareShopInfoDisAdapter paramCompareShopInfoDisAdapter,int position) {
			adapter = paramCompareShopInfoDisAdapter;
			this.position=position;
		}

		@Override
		public void onClick(View paramView) {
			Intent localIntent = new Intent(adapter.activity, LibertyOrderActivity.class);
			localIntent.putExtra("id", (String) ((Map) adapter.items.get(position)).get("CYMMerchantId"));
			adapter.activity.startActivity(localIntent);
			adapter.activity.overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
		}
	}
