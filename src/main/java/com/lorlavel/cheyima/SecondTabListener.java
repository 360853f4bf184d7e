/*
 * Switches to the second tab only when it is not already active. It swaps the backgrounds the
 * opposite way from FirstTabListener and shows the map fragment.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

class SecondTabListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	SecondTabListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.tabIndex!=1)
		{
			activity.tabIndex = 1;
			activity.phoneView.setBackgroundColor(Color.parseColor("#ffffff"));
			activity.addressView.setBackgroundResource(R.drawable.btn_background);
			activity.showMapFragment();
		}
	}

}
