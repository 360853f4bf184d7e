/*
 * Closes the traffic-violation query screen when its view is clicked.
 */
package com.lorlavel.cheyima;

import android.view.View;

class BreakRulesCloseListener implements View.OnClickListener
{
	final BreakRulesQueryActivity activity;

	BreakRulesCloseListener(BreakRulesQueryActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		this.activity.finish();
	}
}
