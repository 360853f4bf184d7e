/*
 * Opens ContentActivity for the title given at construction, with a right-slide animation.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class OpenContentListener implements View.OnClickListener {
	final SettingActivity activity;
	private final String title;

	OpenContentListener(SettingActivity activity, String string) {
		this.activity = activity;
		this.title = string;
	}

	@Override
	public void onClick(View v) {
		// The flag on SettingActivity is cleared before the new screen starts.
		this.activity.animateTransition = false;
		// The title string passes to ContentActivity as the "title" extra.
		Intent i = new Intent(this.activity, ContentActivity.class);
		i.putExtra("title", this.title);
		this.activity.startActivity(i);
		// Called right after startActivity so the slide animations replace the default transition.
		this.activity.overridePendingTransition(R.anim.mm_fright_slide_in, R.anim.mm_fright_slide_out);
	}
}
