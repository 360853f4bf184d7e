/*
 * Every tap registers the fragment's shared phoneWatcher on the field again, so after three taps
 * it is attached three times and each text change calls it three times.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

/**
 * When the field is tapped, this shows the cursor and attaches the shared phone watcher. Each tap
 * adds the watcher again.
 */
class PersonInfoEditTextClickListener implements OnClickListener {
	final PersonInfoFragment fragment;
	private final EditText editText;

	PersonInfoEditTextClickListener(PersonInfoFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setCursorVisible(true);
		editText.addTextChangedListener(this.fragment.phoneWatcher);
	}
}
