/*
 * Click listener that opens UserPersonalInfoActivity for one car owner, passing the stored user id
 * as the "userId" extra through the HomeFragment it holds.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.UserPersonalInfoActivity;

// 查看车主信息
class OpenUserProfileListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final String userId;

	OpenUserProfileListener(HomeFragment fragment, String userId) {
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				UserPersonalInfoActivity.class);
		intent.putExtra("userId", userId);
		fragment.startActivity(intent);
	}
}
