/*
 * Item click listener bound to PinPaiActivity. Taps on items pass through it without any effect.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener{
	final PinPaiActivity activity;
	
	BrandItemClickListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	}

}
