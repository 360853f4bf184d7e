/*
 * Launches AddressManagerADDActivity for a result, using request code 10001 and the extra
 * CANAEDITOR set to false, and then plays a right-in, left-out slide.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;

class AddressAddClickListener implements View.OnClickListener{
	final AddressManageActivity activity;
	AddressAddClickListener(AddressManageActivity addressManageActivity) {
		activity=addressManageActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,AddressManagerADDActivity.class);  
	    intent.putExtra("CANAEDITOR", false);  
	    activity.startActivityForResult(intent, 10001);
	    // The slide has to be set right after the start call so that it applies to this launch.
	    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);  
	}

}
