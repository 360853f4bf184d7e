/*
 * Shows one list of order details. onCreateView inflates the layout, hides the pull-to-refresh
 * view, clears the container and attaches the header and footer listeners, but the data load
 * itself starts in onResume. loadDetails runs FetchOrderPageTask on a new thread with an
 * OrderDetailListHandler, and both receive this fragment. createDetailItem turns one entry of a
 * list of string maps into a row view whose label and value text is coloured with HTML.
 * refreshMode and pageIndex are package-private, so those classes can reach them through the
 * fragment reference.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlavel.cheyima.MyOrderActivity;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;

import java.util.List;
import java.util.Map;

/**
 * Same layout as OrderListFragment, but it loads through OrderDetailListHandler and FetchOrderPageTask,
 * with its own refreshMode and pageIndex.
 */
public class OrderDetailFragment extends Fragment {
	LinearLayout container;
	TextView amountView;
	String refreshMode = "isRefresh";
	DemoApplication app;
	int pageIndex = 1;
	String status = "0";
	PullToRefreshView refreshView;
	TextView totalView;
	ScrollView scrollView;

	/**
	 * The task runs on a new thread and hands its result to OrderDetailListHandler.
	 */
	final void loadDetails() {
		OrderDetailListHandler spend = new OrderDetailListHandler(this);
		FetchOrderPageTask _spend = new FetchOrderPageTask(this, spend);
		Thread thread = new Thread(_spend);
		thread.start();
	}

	public View createDetailItem(int pos, List<Map<String, String>> colorList) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.detail_item_layout, null, false);
		TextView orderNumView = (TextView) v.findViewById(R.id.detail_order_number);
		TextView orderNameView = (TextView) v.findViewById(R.id.order_name);
		TextView num = (TextView) v.findViewById(R.id.num);
		TextView dis = (TextView) v.findViewById(R.id.dis);
		TextView vendor = (TextView) v.findViewById(R.id.vendor);
		TextView spend = (TextView) v.findViewById(R.id.spend);
		TextView pur = (TextView) v.findViewById(R.id.pur);
		TextView time = (TextView) v.findViewById(R.id.time);

		orderNumView.setText(Html.fromHtml("<font color=#919191>单号：</font><font color=#262626>"
						+ colorList.get(pos).get("NewCYMUsersFabricOrderNumber") + "</font>"));
		orderNameView.setText(Html.fromHtml("<font color=#919191>名称：</font><font color=#262626>"
						+ colorList.get(pos).get("NewCYMUsersFabricOrderName") + "</font>"));

		num.setText(Html.fromHtml("<font color=#919191>数量：</font><font color=#262626>"
				+ colorList.get(pos).get("Num") + "</font>"));
		vendor.setText(Html.fromHtml("<font color=#919191>商家：</font><font color=#262626>"
						+ colorList.get(pos).get("business_name") + "</font>"));
		// A DiscountsPrice of exactly "-404" is shown as 0; any other text, such as "25.0", is
		// shown unchanged.
		String ss = colorList.get(pos).get("DiscountsPrice");

		dis.setText(Html.fromHtml("<font color=#919191>价格：</font><font color=#262626>"
						+ (ss.equals("-404") ? "0" : ss) + "</font>"));
		// A value is shown only if it contains a minus sign, and then with every minus removed, so
		// "-30" displays as 30; a value without one, such as "30", displays as 0.
		spend.setText(Html.fromHtml("<font color=#919191>该单支付所使用积分：</font><font color=#262626>"
						+ (colorList.get(pos).get("SpendShoppingIntegral").contains("-") ? colorList
								.get(pos).get("SpendShoppingIntegral").replace("-", "") : "0")
						+ "</font>"));
		pur.setText(Html.fromHtml("<font color=#919191>该单完成所获得积分：</font><font color=#262626>"
						+ colorList.get(pos).get("CYMUsersShoppingIntegralValues") + "</font>"));
		// '|' and ',' are treated alike as separators and only the first piece is kept, so "A|B"
		// and "A,B" both display as A.
		time.setText(Html.fromHtml("<font color=#262626>"
						+ colorList.get(pos).get("FirstPutInTime").replace("|", ",").split(",")[0] + "</font>"));
		return v;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rl = inflater.inflate(R.layout.order_detail, container, false);
		app = (DemoApplication) getActivity().getApplication();
		scrollView = (ScrollView) rl.findViewById(R.id.sv);
		totalView = (TextView) rl.findViewById(R.id.total_detail);
		amountView = (TextView) rl.findViewById(R.id.total_detail_final_value);
		this.container = (LinearLayout) rl.findViewById(R.id.detail_container);
		refreshView = (PullToRefreshView) rl.findViewById(R.id.detail_pull_refresh_view);
		// The pull-to-refresh view starts hidden; nothing in this class makes it visible again.
		refreshView.setVisibility(View.GONE);
		// The cast fails when the host activity is not MyOrderActivity. The exception is swallowed
		// so the view is still built, just without the loading indicator.
		try {
			((MyOrderActivity) getActivity()).showLoading();
		} catch (Exception e) {

		}
		// Because the container is empty and the page is 1, the load begun in onResume fills a
		// fresh list.
		this.container.removeAllViews();
		pageIndex = 1;
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new FooterLoadListener(this));
		return rl;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from another screen the list starts again at page 1, so no page is added twice.
		refreshMode = "isRefresh";
		pageIndex = 1;
		// Runs on first display as well as on every return, since onCreateView itself starts no
		// load.
		loadDetails();
	}

}
