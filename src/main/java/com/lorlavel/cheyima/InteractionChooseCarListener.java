/*
 * Click handler that opens ChooseCarMarkActivity from the interaction screen, with no extras and
 * no transition override.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class InteractionChooseCarListener implements View.OnClickListener {
	final InteractionActivity activity;

	InteractionChooseCarListener(InteractionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				ChooseCarMarkActivity.class));
	}
}
