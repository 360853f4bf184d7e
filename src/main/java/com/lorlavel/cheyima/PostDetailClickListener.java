package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class PostDetailClickListener implements View.OnClickListener {
	final PostListAdapter adapter;
	private final String id;
	PostDetailClickListener(PostListAdapter postListAdapter, String key){
		this.adapter = postListAdapter;
		this.id = key;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, TieBaInfomationActivity.class);
		intent.putExtra("id", id);
		// isOpen is passed as the string "1".
		intent.putExtra("isOpen", "1");
		adapter.activity.startActivity(intent);
	}
}
