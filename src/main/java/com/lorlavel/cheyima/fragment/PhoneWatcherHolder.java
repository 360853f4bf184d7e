/*
 * All three callbacks are empty, so attaching this watcher, even several times, leaves both the
 * text and the fragment unchanged.
 */
package com.lorlavel.cheyima.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 个人信息填数框的输入监听，输入时不做处理
 */
class PhoneWatcherHolder implements TextWatcher {
	final PersonInfoFragment fragment;

	PhoneWatcherHolder(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
