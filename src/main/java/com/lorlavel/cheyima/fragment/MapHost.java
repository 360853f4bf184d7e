/*
 * After every text change, deletions included, this starts a new search thread with a new
 * SearchHandler; the task receives this watcher and reaches the fragment through it.
 */
package com.lorlavel.cheyima.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/*****
 * 
 * @description 搜索框文字变化时按关键字查询周边商家
 *
 */
class MapHost implements TextWatcher {

	final NearbyMerchantFragment fragment;

	MapHost(final NearbyMerchantFragment fragment) {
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
		// Nothing delays or cancels earlier searches, so typing five characters starts five
		// threads whose results can arrive in any order.
		new Thread(new LocationQueryTask(this, new SearchHandler(this))).start();
	}
}
