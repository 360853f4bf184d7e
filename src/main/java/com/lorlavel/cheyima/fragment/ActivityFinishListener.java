/*
 * Closes the activity hosting a LoginTabsFragment when the view is clicked, then swaps the default
 * exit transition for the zoom-enter and stalling animations.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;

import com.lorlavel.cheyima.R;

//关闭界面的点击监听器
class ActivityFinishListener implements View.OnClickListener {
	final LoginTabsFragment fragment;

	ActivityFinishListener(LoginTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 关闭当前界面
		fragment.getActivity().finish();
		fragment.getActivity().overridePendingTransition(R.anim.zoom_enter,
				R.anim.push_stalling);
	}
}
