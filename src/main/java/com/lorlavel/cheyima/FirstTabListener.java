/*
 * Switches to the first tab only when another tab is active: it swaps the two tab backgrounds and
 * shows the detail fragment. A tap on the tab that is already active does nothing.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

class FirstTabListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	FirstTabListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.tabIndex!=0){
			activity.tabIndex = 0;
			activity.addressView.setBackgroundColor(Color.parseColor("#ffffff"));
			activity.phoneView.setBackgroundResource(R.drawable.btn_background);
			activity.showDetailFragment();
		}
	}

}
