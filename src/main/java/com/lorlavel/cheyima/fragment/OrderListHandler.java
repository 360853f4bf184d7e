/*
 * Receives the order query reply on the thread that created it and turns it into rows of
 * OrderListFragment. It hides the loading indicator, shows the pull-to-refresh view, and finishes
 * the header or footer animation according to refreshMode. It then parses the reply as a JSON
 * array into one string map per order and asks the fragment for a row view per map. A short reply
 * produces a toast instead of rows.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.MyOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListHandler extends Handler {

	final OrderListFragment fragment;
	
	OrderListHandler (OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// If the host activity is not MyOrderActivity the cast fails, and the exception is
		// ignored, as in the fragment.
		try {
			((MyOrderActivity)fragment.getActivity()).hideLoading();
		} catch (Exception e) {
		}
		fragment.refreshView.setVisibility(View.VISIBLE);
		// A refresh clears the existing rows before the new page is added; a load leaves them so
		// that the page is appended.
		if (fragment.refreshMode.equals("isRefresh"))
		{
			fragment.orderContainer.removeAllViews();
			fragment.refreshView.finishHeaderRefresh();
		}
		if (fragment.refreshMode.equals("isLoad"))
		{
			fragment.refreshView.finishFooterRefresh();
		}
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// 获取的消息是JSONArray,不是空
		if (msg.obj.toString().length() > 20) {
			try {
				fragment.orderContainer.setVisibility(View.VISIBLE);
				JSONArray elemArray = new JSONArray(msg.obj.toString());

				for (int i = 0; i < elemArray.length(); i++) {
					JSONObject elem = elemArray.getJSONObject(i);
					Map<String, String> accountMap = new HashMap<String, String>();
					// 积分，为空时记为0
					if (elem.getString("SUMCYMUsersShoppingIntegralValues") != null&& elem.getString("SUMCYMUsersShoppingIntegralValues").length() != 0) {
						accountMap.put("CYMUsersShoppingIntegralValues",elem.getString("SUMCYMUsersShoppingIntegralValues"));
					} else {
						accountMap.put("CYMUsersShoppingIntegralValues", "0");
					}
					accountMap.put("NewCYMUsersFabricOrderNumber",elem.getString("NewCYMUsersFabricOrderNumber"));// 订单号
					// 保养类型
					accountMap.put("BaoYangType", elem.getString("BaoYangType"));
					// 订单状态
					accountMap.put("NewCYMUsersFabricOrderState",elem.getString("NewCYMUsersFabricOrderState"));
					// 预约日期
					accountMap.put("AppointmentTime",elem.getString("AppointmentTime"));
					// 进场日期
					accountMap.put("FirstPutInTime",elem.getString("FirstPutInTime"));
					// 完工日期
					accountMap.put("FinishTime",elem.getString("FinishTime"));
					// 服务名称
					accountMap.put("NewCYMUsersFabricOrderName",elem.getString("NewCYMUsersFabricOrderName"));
					accountMap.put("CYMUsersShippingAddressName",elem.getString("CYMUsersShippingAddressName"));
					accountMap.put("BYServeName",elem.getString("BYServeName"));
					accountMap.put("BYServeTelPhone",elem.getString("BYServeTelPhone"));
					// 车的型号
					accountMap.put("CheBaoCarCompositeIdName",elem.getString("CheBaoCarCompositeIdName"));
					// 车的型号唯一识别码
					accountMap.put("CheBaoCarCompositeId",elem.getString("CheBaoCarCompositeId"));
					// 车牌
					accountMap.put("CarNumber",elem.getString("CarNumber"));
					// 商家名称
					accountMap.put("business_name",elem.getString("business_name"));
					// 商家地址
					accountMap.put("address", elem.getString("address"));
					// 优惠后的价格，非正数或无法解析时记为0
					double disCountprice = 0;
					// Parsed as a double and clamped at zero, so "-404" becomes "0.0" and "88"
					// becomes "88.0"; text that cannot be parsed keeps the default of 0.
					try {
						disCountprice = Double.parseDouble(elem.getString("DiscountsPrice"));
						if (disCountprice <= 0) {
							disCountprice = 0;
						}
					} catch (Exception e) {

					}
					accountMap.put("DiscountsPrice", disCountprice + "");
					// 原价
					accountMap.put("XXPRICE", elem.getString("XXPRICE"));
					// 数量
					accountMap.put("Num", elem.getString("Num"));
					accountMap.put("GOODSParameterListId",elem.getString("GOODSParameterListId"));
					accountMap.put("CYMMerchantNoNModelComboId",elem.getString("CYMMerchantNoNModelComboId"));
					accountMap.put("COUNTS", elem.getString("COUNTS"));
					list.add(accountMap);

				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
			for (int i = 0; i < list.size(); i++) {
				View v = fragment.createOrderItem(i, list);
				// createOrderItem returns null for an order it could not render, and that order is
				// left out.
				if (v != null)
				{
					fragment.orderContainer.addView(v);
				}
			}
		} else {
			// A pageIndex above 1 means a load-more found nothing further; on page 1 it means the
			// user has no orders.
			if (fragment.pageIndex > 1) {
				Toast.makeText(fragment.getActivity(), "已无更多订单！", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(fragment.getActivity(), "您还没有提交过任何订单！", Toast.LENGTH_LONG).show();
			}
		}
		
	}
}
