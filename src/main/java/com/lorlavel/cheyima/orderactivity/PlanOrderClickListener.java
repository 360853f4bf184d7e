/*
 * Order button for PlanActivity. A logged-in user is sent to LibertyOrderActivity with the plan
 * name, remark, quantity, shop, merchant, price and combo identifiers. Anyone else is sent to
 * PersonInfoActivity with a prompt to log in first. All values are read at tap time, so earlier
 * quantity and remark edits are included.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

class PlanOrderClickListener implements View.OnClickListener {

    final PlanActivity planActivity;

    PlanOrderClickListener(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onClick(View v) {
        // landing_code must equal "1"; a missing or different value is treated as not logged in.
        if (planActivity.app.settings.get("landing_code") != null &&
                planActivity.app.settings.get("landing_code").equals("1")) {// 已登录
            Intent intent = new Intent(planActivity,
                    LibertyOrderActivity.class);
            if (planActivity.activityName != null) {
                // With an activity name, the plan name is that name plus "套餐" with no space, so
                // "A" gives "A套餐"; otherwise planName is sent as is.
                intent.putExtra( "plan_name", planActivity.activityName+"套餐");
            } else {
                intent.putExtra( "plan_name", planActivity.planName);
            }
            intent.putExtra("remarks", planActivity.remark);// 备注
            intent.putExtra("orderNumb", planActivity.quantity);// 商品数量
            intent.putExtra("shopAddrs", planActivity.shopAddr);// 商家地址
            intent.putExtra("GOODSParameterListId", planActivity.goodsParameterListId);
            intent.putExtra("CYMMerchantId", planActivity.merchantId);// 商家ID
            intent.putExtra("CYMMerchantName", planActivity.merchantName);// 商家名称
            // The price is parsed back from the displayed text after removing ￥, so "￥300.0" gives
            // 300.0. The text must therefore hold only the symbol and a number.
            intent.putExtra("CheYiMa_Price",
                    Double.parseDouble(planActivity.priceText.getText().toString()
                            .replace("￥", "")));// 商品总价格
            intent.putExtra("myActivity", planActivity.myActivity);
            intent.putExtra("CYMMerchantCPCYMComBoKEY", planActivity.cpcComboKey);
            intent.putExtra("CYMMerchantNoNModelComboId", planActivity.merchantComboId);// 传入商家套餐id
            planActivity.startActivity(intent);
            planActivity.overridePendingTransition(R.anim.slide_in_up,
                    R.anim.slide_out_up);
        } else {
            Intent intent = new Intent(planActivity, PersonInfoActivity.class);
            planActivity.startActivity(intent);
            planActivity.overridePendingTransition(R.anim.slide_in_up,
                    R.anim.slide_out_up);
            Toast.makeText(planActivity, "请先登录后使用该功能",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
