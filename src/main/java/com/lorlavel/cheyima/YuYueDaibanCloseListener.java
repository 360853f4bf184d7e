/*
 * Finishes YuYueDaibanActivity on tap, without setting a result or transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class YuYueDaibanCloseListener implements android.view.View.OnClickListener
{
	final YuYueDaibanActivity activity;
	
	YuYueDaibanCloseListener(final YuYueDaibanActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
