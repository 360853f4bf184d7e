/*
 * Handles a tap on one address row of AddressManageActivity, either opening that address for
 * editing or returning it to the caller. The activity's showAddFooter flag picks the mode on each
 * click. The name, phone and address are read from the row's TextViews; only the id comes from the
 * list.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 地址条目点击监听器。
 */

class AddressItemClickListener implements View.OnClickListener {
	final AddressManageActivity activity;
	private final TextView nameView;
	private final TextView phoneView;
	private final TextView addressView;
	/**
	 * Each element must be a Map<String, String> holding "id", since onClick casts it unchecked;
	 * position indexes into it.
	 */
	@SuppressWarnings("rawtypes")
	private final List addresses;
	private final int position;
	
	@SuppressWarnings("rawtypes")
	AddressItemClickListener(AddressManageActivity addressManageActivity, TextView nameView, TextView phoneView, TextView addressView, List addresses, int position){
		this.activity = addressManageActivity;
		this.nameView = nameView;
		this.phoneView = phoneView;
		this.addressView = addressView;
		this.addresses = addresses;
		this.position = position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		// False means edit mode, opened with request code 10001 for the activity's result
		// handling; true means pick mode, returning result code 10022 with the three texts and
		// closing.
		if(!activity.showAddFooter){
		Intent intent = new Intent(activity, AddressManagerADDActivity.class);
		intent.putExtra("CANAEDITOR", true);
		intent.putExtra("people", nameView.getText());
		intent.putExtra("phone", phoneView.getText());
		intent.putExtra("addr", addressView.getText());
		intent.putExtra("id", ((Map<String, String>)addresses.get(position)).get("id"));
		activity.startActivityForResult(intent, 10001);
		activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}else{
			Intent intent = new Intent();
			intent.putExtra("people", nameView.getText());
			intent.putExtra("phone", phoneView.getText());
			intent.putExtra("addr", addressView.getText());
			activity.setResult(10022, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.personinfo_activity_open, R.anim.personinfo_activity_close);
		}
	}
}
