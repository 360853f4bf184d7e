/*
 * Dismisses the progress dialog when the plan-date reply arrives. A reply longer than ten
 * characters opens PlanActivity with that reply and the plan name given at construction. It also
 * passes the shop's address, goods list id, name, id and price, all read from the activity. A null
 * or shorter reply shows a toast saying the combo is unavailable.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

// ------------------------------------------------------------------------
// 方案日期结果 — 获取方案日期成功后启动方案详情
// ------------------------------------------------------------------------
class PlanDateHandler extends Handler {

    final RepairShopActivity activity;
    private final String planName;

    PlanDateHandler(RepairShopActivity activity, String name) {
        this.activity = activity;
        this.planName = name;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressDialog.dismiss();
        if (msg.obj != null && msg.obj.toString().length() > 10) {
            // 方案日期获取成功，跳转至方案详情页面，传递商家和预约信息
            Intent intent = new Intent(activity,
                    PlanActivity.class);
            intent.putExtra("plan_date", msg.obj.toString());
            intent.putExtra("plan_name", planName);
            // The address is taken from shareText's current text, which ShopInfoHandler fills from
            // the shop's "address" field.
            intent.putExtra("shop_addr", activity.shareText.getText().toString());
            intent.putExtra("GOODSParameterListId",
                    activity.goodsParameterListId);
            intent.putExtra("CYMMerchantName", activity.bannerTitle);
            intent.putExtra("CYMMerchantId", activity.shopId);
            intent.putExtra("Shops_Price", activity.shopsPrice);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_of_left);
        } else {
            Toast.makeText(activity, "暂无提供该套餐",
                    Toast.LENGTH_LONG).show();
        }
    }
}
