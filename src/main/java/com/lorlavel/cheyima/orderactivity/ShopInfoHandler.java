/*
 * Applies the shop-detail reply to RepairShopActivity. It shares the two-message shopCount with
 * LoadCounterHandler to decide when the progress dialog closes. It then parses the reply through
 * activity.parseShopInfo, fills the header texts and rating, and copies the shop fields into a new
 * savedState Bundle. That Bundle becomes the arguments of both packageFragment and detailFragment
 * before loadComments and showPackageFragment are called.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

// ------------------------------------------------------------------------
// 商家基本信息处理 — 解析商家信息并渲染页面UI
// ------------------------------------------------------------------------
class ShopInfoHandler extends Handler {

    final RepairShopActivity activity;

    ShopInfoHandler(RepairShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The count is bumped before any parsing, so the dialog can close even when the reply
        // turns out to be empty.
        activity.shopCount++;
        // 两个请求均完成后关闭进度对话框
        if (activity.shopCount == 2) {
            activity.progressDialog.dismiss();
            activity.shopCount = 0;
        }
        // msg.obj must be non-null. A reply of 20 characters or fewer changes nothing on the page
        // beyond the counter.
        String jsonStr = msg.obj.toString();
        if (jsonStr.length() > 20) {

            Map<String, String> shopInfo = activity.parseShopInfo(jsonStr);

            // 基础信息展示
            activity.shopId = shopInfo.get("CYMMerchantId");
            activity.bannerTitle = shopInfo.get("business_name");
            activity.titleText.setText(shopInfo.get("business_name"));
            activity.navigateText.setText("服务电话：" + shopInfo.get("phone"));
            activity.shareText.setText(shopInfo.get("address"));
            activity.callText.setText("营业时间：" + shopInfo.get("ShopHours"));

            // 商家评级
            try {
                // CYMMerchantLevel must be an integer string, so "4" gives four stars. A null
                // value, "4.5" or other text throws, and the bar falls back to 5.
                activity.ratingBar.setRating(Integer.parseInt(shopInfo
                        .get("CYMMerchantLevel")));
            } catch (Exception e) {
                // 非致命异常，使用默认数值
                activity.ratingBar.setRating(5);
            }
            // A fresh Bundle is built for each reply, so fields from an earlier reply do not carry
            // over.
            activity.savedState = new Bundle();
            activity.savedState
                    .putString("CYMMerchantId", activity.shopId);
            activity.savedState.putString("business_name",
                    shopInfo.get("business_name"));
            activity.savedState.putString("CYMChebrandName",
                    shopInfo.get("CYMChebrandName"));
            activity.savedState.putString("Companyprofile",
                    shopInfo.get("Companyprofile"));
            activity.savedState.putString("brand_id",
                    shopInfo.get("brand_id"));
            activity.savedState.putString("X", shopInfo.get("X"));
            activity.savedState.putString("Y", shopInfo.get("Y"));
            activity.savedState.putString("CYMChebrandName",
                    shopInfo.get("CYMChebrandName"));
            activity.savedState.putString("Merchant4SOrRepair",
                    shopInfo.get("Merchant4SOrRepair"));
            activity.savedState
                    .putString("Workday", shopInfo.get("Workday"));
            activity.savedState.putString(
                    "CYMCarTiemNameList",
                    shopInfo.get("CYMCarTiemNameList"));
            activity.savedState.putString(
                    "CYMMerchantInsuranceId",
                    shopInfo.get("CYMMerchantInsuranceId"));
            activity.savedState.putString(
                    "CarBrankImageAddressList",
                    shopInfo.get("CarBrankImageAddressList"));
            activity.savedState.putString("CarBrankNameList",
                    shopInfo.get("CarBrankNameList"));
            activity.savedState.putString("CarBrankImageList",
                    shopInfo.get("CarBrankImageList"));
            activity.savedState.putString(
                    "CYMMerchantInsuranceNameList",
                    shopInfo.get("CYMMerchantInsuranceNameList"));
            activity.savedState.putString("CYMMerchantInsuranceImageAddressList",
                    shopInfo.get("CYMMerchantInsuranceImageAddressList"));
            // The same Bundle object is passed to both fragments.
            activity.packageFragment.setArguments(activity.savedState);
            activity.detailFragment.setArguments(activity.savedState);
            activity.loadComments();
            activity.showPackageFragment();
        }
    }
}
