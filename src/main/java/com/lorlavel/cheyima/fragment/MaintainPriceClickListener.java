/*
 * Opens CheYiMaPriceActivity for one card. It puts the card's map in the app cache under
 * "CompareShopInfo", then sends three extras: the CheYiMaPrice_Trackmark setting, the fragment's
 * carLineId, and the names of the card's listed items.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.orderactivity.CheYiMaPriceActivity;

import java.util.ArrayList;

class MaintainPriceClickListener implements View.OnClickListener {
final MaintainItemAdapter adapter;
private final int position;
private final ArrayList maintainNames;

MaintainPriceClickListener(MaintainItemAdapter adapter, int position, ArrayList list) {
	this.adapter = adapter;
	this.position = position;
	this.maintainNames = list;
}

@Override
public void onClick(View arg0) {
	Intent intent = new Intent(adapter.fragment.getActivity(),
			CheYiMaPriceActivity.class);
	adapter.fragment.app.cache.put(
			"CompareShopInfo",
			adapter.maintenanceItems.get(position));
	intent.putExtra(
			"mCarTypes",
			adapter.fragment.app.settings.get("CheYiMaPrice_Trackmark"));
	intent.putExtra("CheBaoCarLineId",
			adapter.fragment.carLineId);
	// maintainNames holds the items flagged "1" in the order they were read, which may differ from
	// the order shown once the oil rows are moved.
	intent.putExtra("CYMCarMaintainTiemName",
			maintainNames);
	adapter.fragment.startActivity(intent);
	adapter.fragment.getActivity().overridePendingTransition(
			R.anim.push_left_in,
			R.anim.push_left_out);
}
}
