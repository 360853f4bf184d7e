/*
 * Opens AreaChooseActivity when the area button on the person-info fragment is tapped, using a
 * custom slide animation. PersonInfoFragment.onResume then shows any changed "mArea" setting.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorlavel.cheyima.AreaChooseActivity;
import com.lorlavel.cheyima.R;

class AreaClickListener implements OnClickListener {
	final PersonInfoFragment fragment;

	AreaClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),AreaChooseActivity.class);
		this.fragment.startActivity(intent);
		// This must come right after startActivity, because overridePendingTransition applies to
		// the transition that was just started.
		this.fragment.getActivity().overridePendingTransition(R.anim.slide_right_in,R.anim.push_bottom_out);
	}
}
