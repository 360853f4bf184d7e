/*
 * Removes the view supplied at construction from the activity's container, whichever view was
 * actually clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;

class RemoveViewListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	private final View view;
	RemoveViewListener(ShopInfoActivity activity, View pView)
    {
		this.activity = activity;
		this.view = pView;
	}
	
	@Override
	public void onClick(View v) {
		activity.container.removeView(view);
	}

}
