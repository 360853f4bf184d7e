/*
 * Collects two messages and, once both have arrived, opens NewCYMActivity for one combo. A what=2
 * message carries a JSON array of combo data into remark and starts ComboRequestRunnable, which
 * sends a recommendation request from another thread; a what=1 message carries text into caption.
 * The what values are summed in selectedIndex, and the intent is built only when the sum reaches
 * 3.
 */
package com.lorlavel.cheyima.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComboHandler extends Handler {
	final ChatActivity adapter;

	ComboHandler(ChatActivity messageAdapter) {
		adapter = messageAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The sum is exactly 3 for one what=1 plus one what=2, in either order; a sum that moves
		// past 3 is not reset here.
		adapter.selectedIndex = adapter.selectedIndex + msg.what;

		if (msg.what == 1) {
			// msg.obj must be non-null because toString is called on it.
			adapter.caption = msg.obj.toString();
		}

		if (msg.what == 2) {
			adapter.remark = msg.obj.toString();
			// The request runs on a new thread so this handler does not wait for the server.
			new Thread(new ComboRequestRunnable(this)).start();// 在子线程中请求服务器
		}

		if (adapter.selectedIndex == 3) {// what为1和2的两条消息都已收到
			// Both counters are reset before anything else so the next pair starts counting from
			// 0.
			adapter.selectedIndex = 0;
			adapter.currentPage = 1;

			Intent intent = new Intent(adapter.activity, NewCYMActivity.class);
			intent.putExtra("data", adapter.caption);

			Map<String, String> map = new HashMap<String, String>();
			// Both strings must be longer than 20 characters. Example: an empty caption has length
			// 0, so nothing is started and the counter stays at 0.
			if (adapter.caption.length() > 20 && adapter.remark.length() > 20) {
				try {
					// Only the first object of the tag array is read. A JSONException stops the
					// remaining puts, and nothing is started.
					JSONObject jo = new JSONArray(adapter.remark).getJSONObject(0);
					map.put("name", jo.getString("CYMMerchantNoNModelComboTitle"));
					map.put("price", jo.getString("FavorableComboPrice"));
					// The image URL is dealerUrl plus "/ZZTCImage/" plus the combo's image address
					// field.
					map.put("image_path", AppConfig.dealerUrl + "/ZZTCImage/" + jo.getString("CYMMerchantNoNModelComboImageAddress"));
					map.put("business_name", jo.getString("business_name"));
					map.put("address", jo.getString("address"));
					map.put("CYMMerchantId", jo.getString("CYMMerchantId"));
					map.put("CYMMerchantLevel", jo.getString("CYMMerchantLevel"));
					map.put("GOODSParameterIdList", jo.getString("GOODSParameterIdList"));
					map.put("GOODSParameterIdNumberList", jo.getString("GOODSParameterIdNumberList"));
					map.put("CYMMerchantNoNModelComboExplain", jo.getString("CYMMerchantNoNModelComboExplain"));
					map.put("CYMMerchantNoNModelComboTitle", jo.getString("CYMMerchantNoNModelComboTitle"));
					map.put("FavorableComboPrice", jo.getString("FavorableComboPrice"));
					map.put("TimePriceOption", jo.getString("TimePriceOption"));
					map.put("CYMMerchantNoNModelComboId", jo.getString("CYMMerchantNoNModelComboId"));

				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				intent.putExtra("image_path", map.get("image_path"));
				intent.putExtra("business_name", map.get("business_name"));
				intent.putExtra("CYMMerchantLevel", map.get("CYMMerchantLevel"));
				intent.putExtra("CYMMerchantNoNModelComboId", map.get("CYMMerchantNoNModelComboId"));
				intent.putExtra("CYMMerchantId", map.get("CYMMerchantId"));
				intent.putExtra("address", map.get("address"));
				intent.putExtra("GOODSParameterIdList", map.get("GOODSParameterIdList"));
				intent.putExtra("GOODSParameterIdNumberList", map.get("GOODSParameterIdNumberList"));
				try {
					// remark is parsed again here; a failure is only logged, and the activity
					// still starts without these two extras.
					intent.putExtra("CYMMerchantNoNModelComboExplain", new JSONArray(adapter.remark).getJSONObject(0).getString("CYMMerchantNoNModelComboExplain"));
					intent.putExtra("ComboType", new JSONArray(adapter.remark).getJSONObject(0).getString("ComboType"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("CYMMerchantNoNModelComboTitle", map.get("CYMMerchantNoNModelComboTitle"));
				intent.putExtra("FavorableComboPrice", map.get("FavorableComboPrice"));
				intent.putExtra("TimePriceOption", map.get("TimePriceOption"));
				intent.putExtra("XYRckoncs", map.get("XYRckoncs"));

				adapter.activity.startActivity(intent);
				// The slide transition is applied straight after starting the activity.
				adapter.activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			}
		}
	}
}
