/*
 * Receives the merchant-rating reply, dismisses the activity's progress dialog and writes the
 * review total into reviewText as "评价详情(n)".
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

// ------------------------------------------------------------------------
// 评论数量解析 — 从商家评价统计中提取评论总数并更新UI
// ------------------------------------------------------------------------
class CommentCountHandler extends Handler {

    final RepairShopActivity activity;

    CommentCountHandler(RepairShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressDialog.dismiss();
        // A null or short reply shows 0. Otherwise the count is COUNTS of the first
        // CYMMerchantRank element, so {"CYMMerchantRank":[{"COUNTS":"12"}]} shows 12. If parsing
        // throws, the label keeps its previous text.
        if (msg.obj != null && msg.obj.toString().length() > 20) {
            // 解析服务器返回的商家评价列表，取出第一项中的评论总数
            try {
                JSONObject j = new JSONObject(msg.obj.toString());
                JSONArray arr = j.getJSONArray("CYMMerchantRank");
                String num = arr.getJSONObject(0).getString("COUNTS");
                activity.reviewText.setText("评价详情(" + num + ")");
            } catch (Exception e) {
            }
        } else {
            activity.reviewText.setText("评价详情(0)");
        }
    }
}
