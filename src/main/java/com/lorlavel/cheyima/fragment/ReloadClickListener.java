package com.lorlavel.cheyima.fragment;

import android.view.View;

/**
 * Set as the click listener of the fragment's reload image and keeps a reference to that fragment.
 */
class ReloadClickListener implements View.OnClickListener {

	final ComboListFragment fragment;

	ReloadClickListener(ComboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
	}

}
