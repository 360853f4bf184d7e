/*
 * Second-tab counterpart of OrderFirstTabListener. It gives the second label the selected
 * background and white text and sets the first label's text back to blue. It then replaces the
 * container's fragment with the order detail fragment.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorlavel.cheyima.fragment.OrderDetailFragment;

class OrderSecondTabListener implements View.OnClickListener {

	final MyOrderActivity activity;
    private final OrderDetailFragment fragment;

    OrderSecondTabListener(MyOrderActivity activity, OrderDetailFragment fragment) {
						this.activity = activity;
		                this.fragment = fragment;
						}

    @Override
    public void onClick(View view) {
		activity.tab2Text.setBackgroundResource(R.drawable.order_tab_second_select);
		activity.tab1Text.setBackgroundResource(R.drawable.order_tab_second_normal);
		activity.tab2Text.setTextColor(Color.parseColor("#ffffff"));
		activity.tab1Text.setTextColor(Color.parseColor("#2894FF"));
		
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		transaction.replace(R.id.fragmentContainer, fragment);
		// commit schedules the swap on the activity's fragment manager rather than running it
		// immediately.
		transaction.commit();
	}

}
