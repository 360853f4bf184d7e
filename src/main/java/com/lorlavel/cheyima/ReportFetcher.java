/*
 * Fetches one page of service reports for a car and the signed-in account, turns each JSON object
 * into a flat string map and passes the list to ReportUpdater on the UI thread. The activity's
 * pageNumber and carCompositeId must be set before run starts. A parse error ends parsing early,
 * but the rows built so far are still shown, and the header or footer is still closed.
 */
package com.lorlavel.cheyima;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReportFetcher implements Runnable {
	final MaintainReportActivity activity;
	
	ReportFetcher(MaintainReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("CheBaoCarCompositeId", activity.carCompositeId);
		params.put("CYMUsersPhoneNumber", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity)).get("phonenumber"));
		params.put("CYMUsersPassword", activity.app.accounts.get(
				com.lorlavel.cheyima.utils.AppConfig.getIndex(activity)).get("password"));
		// Sent as it stands; RefreshListener resets it to 1 and LoadMoreListener adds one.
		params.put("Page", activity.pageNumber+"");
		params.put("Item", "Award");
		String resultString = com.lorlavel.cheyima.utils.HttpUtils.sendRequest(
				com.lorlavel.cheyima.utils.AppConfig.userQueryFabricOrderUrl, params,
					com.lorlavel.cheyima.utils.AppConfig.charset);
		System.out.println("养车报告"+resultString);
		List<Map<String, String>> orderList = new ArrayList<Map<String, String>>();
		try {
			// A reply that is not a JSON array throws here, so an empty list is posted and the
			// refresh indicator still stops.
			JSONArray orderArray = new JSONArray(resultString);
			for(int i = 0; i < orderArray.length(); i++) {
				JSONObject orderObject = orderArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				// An empty sum is stored as "0" so that the rows always have a number to show.
				if(orderObject.getString("SUMCYMUsersShoppingIntegralValues") != null&&orderObject.getString("SUMCYMUsersShoppingIntegralValues").length() != 0)
					map.put("CYMUsersShoppingIntegralValues", orderObject.getString("SUMCYMUsersShoppingIntegralValues"));
				else map.put("CYMUsersShoppingIntegralValues", "0");
				map.put("NewCYMUsersFabricOrderNumber", orderObject.getString("NewCYMUsersFabricOrderNumber"));
				map.put("BaoYangType", orderObject.getString("BaoYangType"));
				map.put("NewCYMUsersFabricOrderState", orderObject.getString("NewCYMUsersFabricOrderState"));
				map.put("AppointmentTime",orderObject.getString("AppointmentTime"));
				map.put("FirstPutInTime", orderObject.getString("FirstPutInTime"));
				map.put("FinishTime", orderObject.getString("FinishTime"));
				map.put("NewCYMUsersFabricOrderName", orderObject.getString("NewCYMUsersFabricOrderName"));
				map.put("CYMUsersShippingAddressName", orderObject.getString("CYMUsersShippingAddressName"));
				map.put("BYServeName",orderObject.getString("BYServeName"));
				map.put("BYServeTelPhone",orderObject.getString("BYServeTelPhone"));
				map.put("CheBaoCarCompositeIdName",orderObject.getString("CheBaoCarCompositeIdName"));
				map.put("CheBaoCarCompositeId",orderObject.getString("CheBaoCarCompositeId"));
				map.put("CarNumber",orderObject.getString("CarNumber"));
				map.put("business_name",orderObject.getString("business_name"));
				map.put("address",orderObject.getString("address"));
				// The price falls back to 0 when it is missing, cannot be parsed, or is zero or
				// less. "12.5" stays 12.5, while "-3" or "abc" both become 0.
				double r = 0;
				try {
					r = Double.parseDouble(orderObject.getString("DiscountsPrice"));
					if(r <= 0)
						r = 0;
				} catch (Exception ex) {
					
				}
				// Double-to-string adds a decimal part, so 0 is stored as "0.0" and 12 as "12.0".
				map.put("DiscountsPrice", r+"");
				map.put("XXPRICE",orderObject.getString("XXPRICE"));
				map.put("Num",orderObject.getString("Num"));
				map.put("GOODSParameterListId",orderObject.getString("GOODSParameterListId"));
				map.put("CYMMerchantNoNModelComboId",orderObject.getString("CYMMerchantNoNModelComboId"));
				map.put("COUNTS",orderObject.getString("COUNTS"));
				orderList.add(map);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		// The view changes are made on the UI thread, since the list is built off it.
		activity.runOnUiThread(new ReportUpdater(this, orderList));
	}
}
