/*
 * Opens CompareShopInfoActivity for one maintenance card. The card's item map goes into the shared
 * app cache under "CompareShopInfo" before the activity starts, since the intent carries no
 * extras; a left-push transition follows.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.CompareShopInfoActivity;
import com.lorlavel.cheyima.R;

class CompareShopClickListener implements View.OnClickListener {
final MaintainItemAdapter adapter;
private final int position;

CompareShopClickListener(MaintainItemAdapter adapter, int position) {
	this.adapter = adapter;
	this.position = position;
}

@Override
public void onClick(View arg0) {
	Intent intent = new Intent(adapter.fragment.getActivity(),
			CompareShopInfoActivity.class);
	adapter.fragment.app.cache.put(
			"CompareShopInfo",
			adapter.maintenanceItems.get(position));
	adapter.fragment.startActivity(intent);
	adapter.fragment.getActivity().overridePendingTransition(
			R.anim.push_left_in,
			R.anim.push_left_out);
}
}
