/*
 * Opens RepairShopActivity for one shop, passing the shop's id, price and TimePrice, the raw data
 * string and the caller's image_path. Unless comboType contains "会员卡", it also passes the shop's
 * combo key, the fixed combo id "CYMTC" and a package name.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class ShopNavigateClickListener implements View.OnClickListener {

    final CYMPackageMBInfoActivity activity;
    private final Map shopInfo;
    private final String data;

    ShopNavigateClickListener(CYMPackageMBInfoActivity activity, Map shopMap, String data) {
        this.activity = activity;
        this.shopInfo = shopMap;
        this.data = data;
    }

    public void onClick(View v) {
        // 将商家ID等信息传递给商家页面
        Intent intent = new Intent(activity,
                RepairShopActivity.class);
        if (!activity.comboType.contains("会员卡")) {
            intent.putExtra("CYMMerchantCPCYMComBoKEY",
                    (String) shopInfo.get("CYMMerchantCPCYMComBoKEY"));
            intent.putExtra("CYMMerchantNoNModelComboId", "CYMTC");
            // The " 套餐" suffix is added only when carTypes lacks "套餐". For example, "A" becomes "A
            // 套餐", while "A套餐" is kept as is.
            String comboTitle = activity.carTypes.contains("套餐") ? activity.carTypes
                    : activity.carTypes + " 套餐";
            intent.putExtra("mPackageName", comboTitle);
        }
        intent.putExtra("id", (String) shopInfo.get("CYMMerchantId"));
        intent.putExtra("price", (String) shopInfo.get("price"));
        intent.putExtra("TimePrice", (String) shopInfo.get("TimePrice"));
        intent.putExtra("data", data);
        intent.putExtra("image_path",
                activity.getIntent().getStringExtra("image_path"));
        activity.startActivity(intent);
    }
}
