/*
 * Finishes ZoomActivity when the attached view is tapped, with no result or custom transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class ZoomCloseClickListener implements android.view.View.OnClickListener
{
	final ZoomActivity activity;
	
	ZoomCloseClickListener(final ZoomActivity owner)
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
