/*
 * Handles the add-to-favorites click. It closes the popup, then starts FavoriteRequestTask with a
 * FavoriteResultHandler if settings mark the user as logged in; otherwise it shows a
 * login-required toast.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

class FavoriteClickListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	private final TextView view;
	FavoriteClickListener(ShopInfoActivity activity, TextView pView)
    {
		this.activity = activity;
		this.view = pView;
	}

	public void onClick(View v) {
		// Disabled so repeat taps cannot start duplicate requests. It is re-enabled below, or by
		// FavoriteResultHandler once the response arrives.
		view.setClickable(false);
		activity.popupWindow.dismiss();
		// Only a landing_code equal to "1" counts as logged in; a missing key falls through to the
		// toast branch.
		if(activity.application.settings.get("landing_code")!=null 
				&&activity.application.settings.get("landing_code").equals("1"))
		{
			FavoriteResultHandler handler
			= new FavoriteResultHandler(this, view); 
			new Thread(new FavoriteRequestTask(
					FavoriteClickListener.this, handler)).start();
		}else
		{
			view.setClickable(true);
			Toast.makeText(activity, "请先登录后使用该功能", Toast.LENGTH_SHORT).show();
		}
	}

}
