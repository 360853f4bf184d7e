/*
 * Runs on the looper it was created with and takes the fetch task's response text from msg.obj. It
 * ends whichever pull-to-refresh state refreshMode names, parses each order into a string map,
 * shows the last total in amountView, and adds one row per map through createDetailItem. The
 * fragment's refreshMode and pageIndex must be set before the message arrives, because they decide
 * whether rows are cleared and which empty-result view appears.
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

/**
 * Handles one page of integral orders posted by the fetch task and fills the fragment's container
 * on the UI thread.
 */
class OrderDetailListHandler extends Handler {
final OrderDetailFragment fragment;

OrderDetailListHandler(OrderDetailFragment fragment) {
	this.fragment = fragment;
}

@Override
public void handleMessage(Message msg) {
	super.handleMessage(msg);
	// Loading is hidden through the host activity; any failure here, such as a different host
	// type, is ignored so the list still updates.
	try {
		((MyOrderActivity) fragment.getActivity()).hideLoading();
	} catch (Exception e) {
	}
	fragment.refreshView.setVisibility(View.VISIBLE);
	// Clearing happens only on refresh, so load-more results append below the rows already shown.
	if (fragment.refreshMode.equals("isRefresh")) {
		fragment.container.removeAllViews();
		fragment.refreshView.finishHeaderRefresh();
	}
	if (fragment.refreshMode.equals("isLoad")) {
		fragment.refreshView.finishFooterRefresh();
	}
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	// Responses of 20 characters or fewer are treated as "no data" rather than parsed.
	if (msg.obj.toString().length() > 20) {
		try {
			fragment.scrollView.setVisibility(View.VISIBLE);
			fragment.container.setVisibility(View.VISIBLE);
			// A JSON error on one element stops the loop, but rows parsed before it are still
			// added below.
			JSONArray array = new JSONArray(msg.obj.toString());
			for (int i = 0; i < array.length(); i++) {
				// Every key read below must be present; getString throws JSONException for a
				// missing key, which ends the loop at that element.
				JSONObject object = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("CYMUsersShoppingIntegralValues",
						object.getString("CYMUsersShoppingIntegralValues"));
				map.put("SpendShoppingIntegral",
						object.getString("SpendShoppingIntegral"));
				map.put("NewCYMUsersFabricOrderNumber",
						object.getString("NewCYMUsersFabricOrderNumber"));
				map.put("BaoYangType", object.getString("BaoYangType"));
				map.put("NewCYMUsersFabricOrderState",
						object.getString("NewCYMUsersFabricOrderState"));
				map.put("AppointmentTime",
						object.getString("AppointmentTime")); // 到店时间
				map.put("FirstPutInTime", object.getString("FirstPutInTime")); // 初登时间
				map.put("FinishTime", object.getString("FinishTime")); // 完成时间
				map.put("NewCYMUsersFabricOrderName",
						object.getString("NewCYMUsersFabricOrderName")); // 联系人
				map.put("CYMUsersShippingAddressName",
						object.getString("CYMUsersShippingAddressName"));
				map.put("BYServeName", object.getString("BYServeName")); // 联系人
				map.put("BYServeTelPhone",
						object.getString("BYServeTelPhone")); // 联系电话
				// Display name is brand, line, model year and displacement joined by single
				// spaces, e.g. "A B C D".
				map.put("CheBaoCarCompositeIdName", object
						.getString("CheBaoCarBrandName") + " "
						+ object.getString("CheBaoCarLineName") + " "
						+ object.getString("CheBaoCarMJName") + " "
						+ object.getString("CheBaoCarDisplacementName"));
				map.put("CheBaoCarCompositeId",
						object.getString("CheBaoCarCompositeId"));
				map.put("CarNumber", object.getString("CarNumber"));
				map.put("business_name",
						object.getString("business_name"));
				map.put("address", object.getString("address"));
				// A missing, unparsable or non-positive DiscountsPrice is stored as 0, giving the
				// text "0.0".
				double price = 0;
				try {
					price = Double.parseDouble(object
							.getString("DiscountsPrice"));
					if (price <= 0) {
						price = 0;
					}
				} catch (Exception e) {
				}
				// For example, "12.5" is stored as "12.5", while "-3" or "abc" becomes "0.0".
				map.put("DiscountsPrice", price + "");
				map.put("Num", object.getString("Num"));
				map.put("GOODSParameterListId",
						object.getString("GOODSParameterListId"));
				map.put("CYMMerchantNoNModelComboId",
						object.getString("CYMMerchantNoNModelComboId"));
				// Every element overwrites the total, so the last element's SUMShoppingIntegral is
				// the one shown.
				fragment.status = object.getString("SUMShoppingIntegral");
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure; if no element set status, the text shown is whatever
		// status held before.
		fragment.amountView.setText(fragment.status);
		for (int i = 0; i < list.size(); i++) {
			// createDetailItem receives the row index and the whole list, not a single map.
			fragment.container.addView(fragment.createDetailItem(i, list));
		}
	} else {
		// Past the first page an empty answer means the end of the list; on page one it means
		// there are no orders at all.
		if (fragment.pageIndex > 1) {
			Toast.makeText(fragment.getActivity(), "已无更多信息", Toast.LENGTH_LONG).show();
		} else {
			fragment.scrollView.setVisibility(View.GONE);
			// totalView is shown only when the first page comes back empty.
			fragment.totalView.setVisibility(View.VISIBLE);
		}
	}
}
}
