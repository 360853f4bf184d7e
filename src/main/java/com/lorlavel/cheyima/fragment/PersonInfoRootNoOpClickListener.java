/*
 * Setting this on the root layout makes the layout clickable, so taps on its empty areas stop at
 * the root with no effect.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A no-op listener on the root layout. Its clicks are consumed without any action.
 */
class PersonInfoRootNoOpClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	PersonInfoRootNoOpClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
