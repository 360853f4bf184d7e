/*
 * Handles a tap on an order row's maintenance-report link. It reads CheBaoCarCompositeId from the
 * order map at the captured position, passes it to MaintainReportActivity, and starts that screen
 * with a slide transition.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.MaintainReportActivity;
import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

class MaintainReportClickListener implements View.OnClickListener {
	final OrderListFragment fragment;
	private final List orders;
	private final int position;

	MaintainReportClickListener(OrderListFragment fragment, List orders, int position) {
		this.fragment = fragment;
		this.orders = orders;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), MaintainReportActivity.class);
		// 传值
		i.putExtra("CheBaoCarCompositeId",
				(String) ((Map) orders.get(position)).get("CheBaoCarCompositeId"));
		// 跳转到保养报告页面
		fragment.startActivity(i);
		// Called after startActivity so that the slide-in-right, slide-out-left animation applies
		// to the transition just started.
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
