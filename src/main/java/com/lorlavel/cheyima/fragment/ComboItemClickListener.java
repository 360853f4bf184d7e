/*
 * Sends a tap on a combo grid cell to a detail screen, picked by comparing the item's
 * NEXT_PAGE_TAG with the fragment's three tag strings. Merchant and package items are opened by
 * fragment methods, and membership items get their intent built here.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.orderactivity.MembershipCardActivity;

import java.util.Map;

class ComboItemClickListener implements AdapterView.OnItemClickListener{

	final ComboListFragment fragment;

	ComboItemClickListener(ComboListFragment fragment){
		this.fragment=fragment;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes fragment.items, the same list the grid adapter is built on, so the
		// two stay in step.
		Map<String, String> item = fragment.items.get(position);
		if (item.get("NEXT_PAGE_TAG").equals(fragment.tagMerchant)) {
			fragment.openMerchantDetail(item);
		}

		if (item.get("NEXT_PAGE_TAG").equals(fragment.tagPackage)) {
			fragment.openPackageDetail(item);
		}

		if (item.get("NEXT_PAGE_TAG").equals(fragment.tagMembership)) {
			Intent intent = new Intent(fragment.getActivity(), MembershipCardActivity.class);
			intent.putExtra("mCarTypes", (String) item.get("name"));
			// Package prices carry a trailing "起", so "88.0起" is passed on as "88.0".
			intent.putExtra("price",((String) item.get("price")).replace("起",""));
			intent.putExtra("image_path", (String) item.get("image_path"));
			intent.putExtra("CYMMerchantComBoKEY", item.get("CYMMerchantComBoKEY"));
			intent.putExtra("ComboType", item.get("ComboType"));

			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);

		}
	}
}
