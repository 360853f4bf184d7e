/*
 * Makes the clicked EditText show its cursor and attaches the fragment's plateWatcher, so later
 * edits rebuild fullPlate.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.widget.EditText;

class EditTextClickListener implements View.OnClickListener {
	final CarInfoFragment owner;
	private final EditText editText;

	EditTextClickListener(CarInfoFragment owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setCursorVisible(true);
		editText.addTextChangedListener(owner.plateWatcher);
	}

}
