/*
 * Opens the detail screen for a tapped shop in the nearby list, choosing the screen by the item's
 * title flag and passing its id and coordinates.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorlavel.cheyima.orderactivity.RepairShopActivity;
import com.lorlavel.cheyima.utils.LocationInfo;

class RoundShopsItemClickListener implements OnItemClickListener {
	RoundShopsListActivity activity;

	RoundShopsItemClickListener(RoundShopsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LocationInfo info = (LocationInfo) activity.shopAdapter.getItem(position);
		Intent it = null;
		// A title of "0" opens ShopInfoActivity; any other value opens RepairShopActivity.
		if (info.getTitle().equals("0")) {
			it = new Intent(activity, ShopInfoActivity.class);
		} else {
			it = new Intent(activity, RepairShopActivity.class);
		}
		// The item's district value goes in as "id", and the coordinates as integer latitude and
		// longitude times one million.
		it.putExtra("id", info.getDistrict());
		it.putExtra("shopPoint_lat", info.getLocation().getLatitudeE6());
		it.putExtra("shopPoint_lon", info.getLocation().getLongitudeE6());
		activity.startActivity(it);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
