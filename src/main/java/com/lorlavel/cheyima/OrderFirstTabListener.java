/*
 * Selects the first tab of MyOrderActivity. It restyles both tab labels so the first looks
 * selected, then swaps the order list fragment into the shared fragment container.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorlavel.cheyima.fragment.OrderListFragment;

class OrderFirstTabListener implements View.OnClickListener {

	final MyOrderActivity activity;
    private final OrderListFragment fragment;

    OrderFirstTabListener(MyOrderActivity activity, OrderListFragment fragment) {
						this.activity = activity;
		                this.fragment = fragment;
						}

    @Override
    public void onClick(View view) {
		activity.tab1Text.setBackgroundResource(R.drawable.order_tab_first_select);
		activity.tab2Text.setBackgroundResource(R.drawable.order_tab_second_normal);
		activity.tab1Text.setTextColor(Color.parseColor("#ffffff"));
		activity.tab2Text.setTextColor(Color.parseColor("#2894FF"));
		
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
	
		// replace removes whatever fragment OrderSecondTabListener put in fragmentContainer, so
		// only one tab's fragment is shown at a time.
		transaction.replace(R.id.fragmentContainer, fragment);
		
		transaction.commit();
	}

}
