/*
 * Handles a tap on an order row's details link by copying that order's fields into an Intent for
 * MyOrderInfoActivity and starting it with a slide transition. Most extras come straight from the
 * order map at the captured position. The status and price are read back from the row's displayed
 * TextViews instead. The hourly price comes from the value passed in at construction.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.MyOrderInfoActivity;
import com.lorlavel.cheyima.R;

import java.util.List;
import java.util.Map;

class OrderItemClickListener implements View.OnClickListener {
	final OrderListFragment fragment;
	private final List orders;
	private final int position;
	private final TextView stateView;
	private final TextView priceView;
	/**
	 * OrderListFragment passes the result of its calculateDiscount here, and this value is sent as
	 * GongShi_Price.
	 */
	private final double originalPrice;

	OrderItemClickListener(OrderListFragment fragment, List orders, int position,
			TextView stateView, TextView priceView, double originalPrice) {
		this.fragment = fragment;
		this.orders = orders;
		this.position = position;
		this.stateView = stateView;
		this.priceView = priceView;
		this.originalPrice = originalPrice;
	}

	@Override
	public void onClick(View v) {
		// Every extra uses the same position into the captured orders list, so that list must keep
		// its order between row creation and the click.
		Intent i = new Intent(fragment.getActivity(), MyOrderInfoActivity.class);
		// 传值
		i.putExtra("CYMUsersShoppingIntegralValues",
				(String) ((Map) orders.get(position)).get("CYMUsersShoppingIntegralValues"));
		i.putExtra("NewCYMUsersFabricOrderNumber",
				(String) ((Map) orders.get(position)).get("NewCYMUsersFabricOrderNumber"));
		// Sends the displayed status text with the label prefix removed if present, so "订单状态：X"
		// becomes X; the raw state code goes separately as NewCYMUsersFabricOrderStateNumb.
		i.putExtra("NewCYMUsersFabricOrderState", stateView.getText()
				.toString().replace("订单状态：", ""));
		i.putExtra("NewCYMUsersFabricOrderStateNumb",
				(String) ((Map) orders.get(position)).get("NewCYMUsersFabricOrderState"));
		i.putExtra("AppointmentTime",
				(String) ((Map) orders.get(position)).get("AppointmentTime"));
		i.putExtra("FirstPutInTime",
				(String) ((Map) orders.get(position)).get("FirstPutInTime"));
		i.putExtra("FinishTime",
				(String) ((Map) orders.get(position)).get("FinishTime"));
		i.putExtra("NewCYMUsersFabricOrderName",
				(String) ((Map) orders.get(position))
						.get("NewCYMUsersFabricOrderName"));
		i.putExtra("CYMUsersShippingAddressName",
				(String) ((Map) orders.get(position))
						.get("CYMUsersShippingAddressName"));
		i.putExtra("BYServeName",
				(String) ((Map) orders.get(position)).get("BYServeName"));
		i.putExtra("BYServeTelPhone",
				(String) ((Map) orders.get(position)).get("BYServeTelPhone"));
		i.putExtra("CheBaoCarCompositeIdName",
				(String) ((Map) orders.get(position))
						.get("CheBaoCarCompositeIdName"));
		i.putExtra("CarNumber",
				(String) ((Map) orders.get(position)).get("CarNumber"));
		i.putExtra("business_name",
				(String) ((Map) orders.get(position)).get("business_name"));
		i.putExtra("address",
				(String) ((Map) orders.get(position)).get("address"));
		i.putExtra("Num", (String) ((Map) orders.get(position)).get("Num"));
		i.putExtra("GOODSParameterListId",
				(String) ((Map) orders.get(position)).get("GOODSParameterListId"));
		// Strips the label from the shown amount, so "订单金额：￥120.0" is sent as "120.0".
		i.putExtra("Price", priceView.getText().toString()
				.replace("订单金额：￥", ""));
		// 工时价格
		i.putExtra("GongShi_Price", originalPrice + "");
		i.putExtra("BaoYangType",
				(String) ((Map) orders.get(position)).get("BaoYangType"));
		i.putExtra("CYMMerchantNoNModelComboId",
				(String) ((Map) orders.get(position))
						.get("CYMMerchantNoNModelComboId"));
		// 跳转到订单详情页面
		fragment.startActivity(i);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
}
