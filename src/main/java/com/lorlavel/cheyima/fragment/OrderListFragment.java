/*
 * Lists the user's orders page by page. onCreateView prepares an empty container with a hidden
 * pull-to-refresh view and attaches OrderRefreshListener and OrderLoadMoreListener; onResume
 * starts the first load. loadOrders runs OrderLoadTask on a new thread, and the task posts the
 * server reply to OrderListHandler, which parses it and calls createOrderItem for each order,
 * adding the rows to orderContainer. refreshMode and pageIndex are the shared state: the listeners
 * set them before calling loadOrders, the task sends pageIndex as the Page parameter, and the
 * handler uses refreshMode to decide whether to clear or append.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.MyOrderActivity;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;

import java.util.List;
import java.util.Map;

public class OrderListFragment extends Fragment {

	LinearLayout orderContainer;
	DemoApplication app;
	PullToRefreshView refreshView;
	/**
	 * Holds either "isRefresh" (the handler clears the list and finishes the header) or "isLoad"
	 * (the handler appends and finishes the footer).
	 */
	String refreshMode = "isRefresh";
	/**
	 * One-based page number. OrderLoadTask reads it on its worker thread when building the
	 * request, and OrderListHandler treats a value above 1 as an empty later page rather than no
	 * orders at all.
	 */
	int pageIndex = 1;

	// 当前固定返回 0
	private double calculateDiscount(double originalPrice, String promoType, String id) {

		return 0;
	}

	/**
	 * The handler is created here, on the calling thread. For every shown caller (onResume and the
	 * two pull listeners) that is the main thread, so handleMessage runs where views can be
	 * touched.
	 */
	final void loadOrders() {
		OrderListHandler order = new OrderListHandler(this);
		OrderLoadTask _order = new OrderLoadTask(this,order);
		Thread thread = new Thread(_order);
		thread.start();
	}

	/**
	 * Builds one row for colorList.get(pos). Any exception while reading or parsing makes it
	 * return null, and OrderListHandler then skips that row.
	 */
	public View createOrderItem(int pos,
			final List<Map<String, String>> colorList) {
		View v = null;
		try {
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.order_item_layout, null, false);
			TextView order_number = (TextView) v
					.findViewById(R.id.order_number);
			TextView order_total = (TextView) v.findViewById(R.id.order_total);
			TextView order_shop_name = (TextView) v
					.findViewById(R.id.order_shop_name);
			final TextView order_maintain_report = (TextView) v
					.findViewById(R.id.order_maintain_report);
			final TextView order_other = (TextView) v
					.findViewById(R.id.order_other);
			TextView order_details = (TextView) v
					.findViewById(R.id.order_details);
			TextView serive = (TextView) v.findViewById(R.id.service);
			TextView order_status = (TextView) v
					.findViewById(R.id.order_status);

			order_number.setText("订单号：" + colorList.get(pos)
					.get("NewCYMUsersFabricOrderNumber"));
			double xxprice;
			String price;
			// Any XXPRICE containing "-404" is treated as a price of 0.
			if (colorList.get(pos).get("XXPRICE").contains("-404")) {
				price = "0";
			} else {
				price = colorList.get(pos).get("XXPRICE");
			}
			String discountPrice;
			// The same rule applies to DiscountsPrice, which is only shown as text and never
			// parsed.
			if (colorList.get(pos).get("DiscountsPrice").contains("-404")) {
				discountPrice = "0";
			} else {
				discountPrice = colorList.get(pos).get("DiscountsPrice");
			}

			// A price that cannot be parsed ends in the outer catch, so the row is dropped.
			try {
				xxprice = Double.parseDouble(price);
			} catch (Exception e) {
				xxprice = Integer.parseInt(price);
			}

			// 工时价格，传给订单详情页
			double discount = calculateDiscount(xxprice, colorList.get(pos)
					.get("BaoYangType"), colorList.get(pos)
					.get("CYMMerchantNoNModelComboId"));

			// 按订单状态设置状态文字、颜色和金额
			if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.equals("0")) {
				// This is string concatenation of a double, so a price of 120 plus a discount of 0
				// displays as "120.0".
				order_total.setText("订单金额：￥" + (xxprice + discount));
				order_status.setText(getString(R.string.statue_00));
				order_status.setTextColor(Color.RED);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|101")) {
				order_status.setTextColor(Color.GREEN);
				order_status.setText(getString(R.string.statue_01));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|H1")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_h1));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-3")) {
				order_status.setTextColor(Color.BLUE);
				order_status.setText(getString(R.string.statue_000));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-0")) {
				order_status.setTextColor(Color.RED);
				order_status.setText(getString(R.string.statue_02));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|1")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_1));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|2")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_2));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|3")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_3));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|4")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_4));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|5")) {
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
				order_status.setText(getString(R.string.statue_5));
				order_total.setText("订单金额：￥" + discountPrice);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.equals("H")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue_00));
				order_status.setTextColor(Color.RED);
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-4")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue_40));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-41")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue_41));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-5")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue_51));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|-51")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue_51_1));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|7")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|8")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|9")) {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText(getString(R.string.statue));
				order_status.setTextColor(Color
						.parseColor("#FF9428"));
			} else {
				order_total.setText("订单金额：￥" + xxprice);
				order_status.setText("状态未获取");
				order_status.setTextColor(Color.GRAY);
			}

			// Only state |101 shows the maintenance-report link; every other row shows order_other
			// instead.
			if (colorList.get(pos).get("NewCYMUsersFabricOrderState")
					.endsWith("|101")) {
				order_other.setVisibility(View.GONE);
				order_maintain_report.setVisibility(View.VISIBLE);
			} else {
				order_other.setVisibility(View.VISIBLE);
				order_maintain_report.setVisibility(View.GONE);
			}
			order_shop_name.setText("服务商家：" + colorList.get(pos).get("business_name"));
			serive.setText(colorList.get(pos).get("NewCYMUsersFabricOrderName"));
			// 订单详情监听
			order_details.setOnClickListener(new OrderItemClickListener(this,colorList, pos,order_status, order_total, discount));
			order_maintain_report.setOnClickListener(new MaintainReportClickListener(this,colorList, pos));
		} catch (Exception e) {
			v = null;
		}
		return v;
	}

	/******************************************************************
	 * 分页处理
	 * *******************************************************
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rl = inflater.inflate(R.layout.order, container, false);
		app = (DemoApplication) getActivity().getApplication();
		orderContainer = (LinearLayout) rl.findViewById(R.id.container);
		refreshView = (PullToRefreshView) rl
				.findViewById(R.id.main_pull_refresh_view);
		// Stays hidden until OrderListHandler receives a reply and makes it visible.
		refreshView.setVisibility(View.GONE);
		// The cast throws when the host is not MyOrderActivity. The exception is ignored so the
		// fragment is still built, just without the loading indicator.
		try {
			((MyOrderActivity) getActivity()).showLoading();
		} catch (Exception e) {

		}
		// No load starts here; onResume resets the same state and calls loadOrders.
		orderContainer.removeAllViews();
		pageIndex = 1;
		refreshView.setOnHeaderRefreshListener(new OrderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new OrderLoadMoreListener(this));
		return rl;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from another screen the list starts again at page 1, so no page is added twice.
		refreshMode = "isRefresh";
		pageIndex = 1;
		// Runs on first display and on every return to this fragment.
		loadOrders();
	}
}
