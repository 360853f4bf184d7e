/*
 * Closes the activity's popup window and then calls showOverlayMenu on the same activity, in that
 * order.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class ClosePopupListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
    ClosePopupListener(ShopInfoActivity activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.showOverlayMenu();
	}

}
