/*
 * Row cache for PostListAdapter, stored in each row's tag so getView can reach the row's child
 * views without looking them up again.
 */
package com.lorlavel.cheyima.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PostViewHolder {
	final HomeFragment fragment;

	PostViewHolder(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}
	ImageView avatarView;
	LinearLayout imageContainer, praiseContainer;
	TextView nameView, lastReplyTimeView, detailView, replyCountView,
			praiseCountView;
}
