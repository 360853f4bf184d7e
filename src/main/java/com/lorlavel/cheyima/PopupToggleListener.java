/*
 * Toggles the activity's popup menu: it dismisses the popup if it is showing, otherwise drops it
 * below backIcon, shifted 30 pixels up.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class PopupToggleListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	PopupToggleListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.popupWindow.showAsDropDown(activity.backIcon, 0, -30);
		}
	}

}
