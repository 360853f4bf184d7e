/*
 * Order button for a package screen. For a logged-in user it builds a LibertyOrderActivity intent
 * from the package's info map and the activity's car line; anyone else is sent to
 * PersonInfoActivity to log in. The quantity is always 1 and the combo id is always the marker
 * "CYMTC". Member-card packages also carry the composite car name and the earlier order number.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;

import java.util.Map;

class PackageOrderClickListener implements View.OnClickListener {

    /**
     * Package fields are read by key and cast to String, so each key used must hold a String or be
     * absent.
     */
    private final Map infoMap;
    final CYMPackageMBInfoActivity activity;

    PackageOrderClickListener(CYMPackageMBInfoActivity activity, Map infoMap) {
        this.activity = activity;
        this.infoMap = infoMap;
    }

    @Override
    public void onClick(View v) {
        // A user counts as logged in only when landing_code equals "1"; a missing key counts as
        // logged out.
        if (activity.demoApplication.settings.get("landing_code") != null &&
                activity.demoApplication.settings.get("landing_code").equals("1")) {// 已登录
            Intent intent = new Intent(activity, LibertyOrderActivity.class);
            intent.putExtra("remarks", "");// 备注
            intent.putExtra("orderNumb", 1);// 商品数量
            intent.putExtra("shopAddrs", (String) infoMap.get("address"));// 商家地址
            intent.putExtra("CYMMerchantName", (String) infoMap.get("business_name"));// 商家名称
            String carLineId = activity.carLineId;
            intent.putExtra("CheBaoCarLineId", carLineId);// 车系id
            // parseDouble needs price to be a numeric string: "199.00" becomes 199.0, while null
            // or other text throws.
            intent.putExtra("CheYiMa_Price", Double.parseDouble((String) infoMap.get("price")));// 商品总价格
            intent.putExtra("TimePrice", (String) infoMap.get("TimePrice"));
            intent.putExtra("CYMMerchantCPCYMComBoKEY", (String) infoMap.get("CYMMerchantCPCYMComBoKEY"));
            intent.putExtra("CYMMerchantNoNModelComboId", "CYMTC");// 固定套餐标识
            intent.putExtra("CYMMerchantId", (String) infoMap.get("CYMMerchantId"));// 商家ID
            // 会员卡套餐时传入车系信息和电子卡订单号
            if (activity.comboType.contains("会员卡")) {
                intent.putExtra("CheBaoCarCompositeIdName", activity.compositeIdName);// 所选车系名称
                // The composite id reuses carLineId, the same value already sent as
                // CheBaoCarLineId.
                intent.putExtra("CheBaoCarCompositeId", carLineId);// 所选车系ID(如果有)
                intent.putExtra("NewCYMUsersFabricOrderNumber", activity.orderNumber);// 电子卡内套餐之前订单号
            }
            // An activity name from the launching intent takes precedence over carTypes.
            if (activity.intent.getStringExtra("CYMActivityName") != null) {
                String CYMActivityName = activity.intent.getStringExtra("CYMActivityName");
                // " 套餐" is appended only when the name lacks 套餐, so "A" becomes "A 套餐" and "A套餐"
                // stays unchanged.
                intent.putExtra("plan_name", CYMActivityName.contains("套餐") ? CYMActivityName : CYMActivityName + " 套餐");
            } else {
                intent.putExtra("plan_name", activity.carTypes.contains("套餐") ?
                        activity.carTypes : activity.carTypes + " 套餐");
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up,
                    R.anim.slide_out_up);
        } else {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_up,
                    R.anim.slide_out_up);
            Toast.makeText(activity, "请先登录后使用该功能",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
