/*
 * Click listener that opens TieBaInfomationActivity for one post; it reaches the hosting
 * HomeFragment through the adapter's fragment field to build and start the intent.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.TieBaInfomationActivity;

// 查看帖子详情
class OpenPostDetailListener implements View.OnClickListener {
	final PostListAdapter adapter;
	private final String postId;

	OpenPostDetailListener(PostListAdapter postListAdapter, String key) {
		this.adapter = postListAdapter;
		this.postId = key;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				TieBaInfomationActivity.class);
		intent.putExtra("id", postId);
		// The flag is passed as the string "1", not a boolean, so the receiving activity must read
		// it with getStringExtra.
		intent.putExtra("isOpen", "1");
		adapter.fragment.startActivity(intent);
	}
}
