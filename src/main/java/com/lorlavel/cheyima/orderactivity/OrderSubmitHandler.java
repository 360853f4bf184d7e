/*
 * Main-thread handler for the membership-card purchase reply. It closes the progress dialog,
 * treats a body over 20 characters as a successful order, and opens the payment confirmation
 * screen with the order number and integral values taken from the reply. Any other body shows a
 * failure toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitHandler extends Handler {

	final MembershipCardActivity activity;
	private final Dialog progressDialog;

	OrderSubmitHandler(MembershipCardActivity activity, Dialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs before the result is checked, so the dialog closes on success, on failure and on a
		// parse error alike.
		progressDialog.dismiss();
		if (msg.obj.toString().length() > 20) { // 如果成功提交
			try {
				// The order details come from the first element of the named array in the reply.
				JSONObject object = new JSONObject(msg.obj.toString())
						.getJSONArray(
								"CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId")
						.getJSONObject(0);
				Intent intent = new Intent(activity,
						ConfirmPaymentActivity.class);
				intent.putExtra("CheYiMa_Price", activity.price);
				intent.putExtra("Num", "1");
				intent.putExtra("NewCYMUsersFabricOrderName",
						activity.carTypes);
				intent.putExtra("NewCYMUsersFabricOrderNumberStr",
						object.getString("NewCYMUsersFabricOrderNumberStr"));
				intent.putExtra("CYMUsersShoppingIntegralValues",
						object.getInt("CYMUsersShoppingIntegralValues"));
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				// Cleared only after the payment screen has been started on the success path.
				activity.application.settings.put("mechanic_phone", null);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else { // 没有成功提交
			Toast.makeText(activity, "提交失败，请重新提交！", Toast.LENGTH_LONG).show();
		}
	}

}
