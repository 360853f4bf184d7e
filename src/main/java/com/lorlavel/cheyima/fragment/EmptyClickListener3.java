package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A no-op listener on the root layout. Its clicks are consumed without any action.
 */
class EmptyClickListener3 implements OnClickListener {
	final PersonInfoFragment fragment;

	EmptyClickListener3(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
