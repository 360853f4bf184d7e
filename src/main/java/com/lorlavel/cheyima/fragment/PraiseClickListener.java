/*
 * Click listener on a post's praise bar that forwards the post KEY and that row's count label to
 * HomeFragment.sendPraise.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

// 点赞
class PraiseClickListener implements View.OnClickListener {
	final PostListAdapter adapter;
	private final String key;
	private final PostViewHolder holder;

	PraiseClickListener(PostListAdapter postListAdapter, String key,
			PostViewHolder holder) {
		this.adapter = postListAdapter;
		this.key = key;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {
		// The count view is read from the holder at click time, which is the row holding this
		// listener.
		adapter.fragment.sendPraise(key, holder.praiseCountView);
	}
}
