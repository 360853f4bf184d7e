/*
 * Handles the order-creation reply for PreviewActivity, dismissing the loading dialog first. It
 * reads the first element of the CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId array. It
 * then opens ConfirmPaymentActivity with the activity's price, quantity and order name, plus the
 * returned order number and integral value. Replies of 20 characters or fewer show a retry toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.R;

// ------------------------------------------------------------------------
// 提交订单结果 — 创建订单成功后跳转至确认付款页面
// ------------------------------------------------------------------------
class SubmitOrderHandler extends Handler {

    final PreviewActivity activity;

    SubmitOrderHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.loadingDialog.dismiss();
        String result = msg.obj.toString();
        // A longer reply must have that shape. If it does not, the JSONException is logged and no
        // screen opens, although the dialog is already gone.
        if (result.length() > 20) {
            try {

                JSONObject jsonObject = new JSONObject(msg.obj.toString())
                        .getJSONArray("CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId")
                        .getJSONObject(0);

                // 创建并启动支付确认页面
                Intent payIntent = new Intent(activity, ConfirmPaymentActivity.class);
                payIntent.putExtra("CheYiMa_Price", activity.priceValue);
                payIntent.putExtra("Num", activity.num);
                payIntent.putExtra("NewCYMUsersFabricOrderName", activity.fabricOrderName);
                payIntent.putExtra("NewCYMUsersFabricOrderNumberStr", jsonObject.getString
                        ("NewCYMUsersFabricOrderNumberStr"));
                payIntent.putExtra("CYMUsersShoppingIntegralValues", jsonObject.getInt("CYMUsersShoppingIntegralValues"));
                // "myActivity" is set to "活动" either when activityType is exactly that, or when
                // the launching intent carries a non-empty CYMMerchantNoNModelComboId. Otherwise
                // the extra is absent.
                if (activity.activityType != null && activity.activityType.equals("活动")) {
                    payIntent.putExtra("myActivity", activity.activityType);
                } else if (activity.intent.getStringExtra("CYMMerchantNoNModelComboId") != null &&
                        activity.intent.getStringExtra("CYMMerchantNoNModelComboId").length() != 0) {
                    payIntent.putExtra("myActivity", "活动");
                }
                activity.startActivity(payIntent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);


                // The stored mechanic phone is cleared only on this success path, after the
                // payment screen has been started.
                activity.app.settings.put("mechanic_phone", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "提交失败，请重新提交！",
                    Toast.LENGTH_LONG).show();
        }
    }
}
