/*
 * On tap, copies the cheyima.png asset, starts MainActivity with the go_to/go_from animation and
 * finishes the welcome screen. This is the same exit WelcomeNavigationHandler takes, but without
 * any login step.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.storage.AssetCopier;

class WelcomeStartClickListener implements android.view.View.OnClickListener
{
	final WelcomeActivity activity;
	
	WelcomeStartClickListener(final WelcomeActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(View view)
	{
		AssetCopier.copyAsset("cheyima.png", activity);
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.go_to, R.anim.go_from);
		activity.finish();
	}
}
