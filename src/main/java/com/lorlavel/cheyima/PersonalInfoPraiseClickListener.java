/*
 * Built per post row with the row's key and view holder. A click hands the key and the holder's
 * praiseCount view to adapter.activity.loadUserInfo.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PersonalInfoPraiseClickListener implements View.OnClickListener {
	final PostListAdapter adapter;
	private final String key;
	private final PostViewHolder holder;
	PersonalInfoPraiseClickListener(PostListAdapter postListAdapter, String passive, PostViewHolder holder){
		this.adapter = postListAdapter;
		this.key = passive;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The praise count view is passed in so the result handler can add one to it in place.
		adapter.activity.loadUserInfo(key, holder.praiseCount);

	}
}
