/*
 * Main-thread handler for a merchant-rank response. After ending the refresh animations and
 * clearing rows on a pull-down refresh, it lets the activity parse the response into DataBean
 * items, sorts them with PostTimeComparator and adds views for the first five through
 * createRankView. A response of 20 characters or fewer shows the same failure or end-of-list toast
 * as ComboListHandler. Every step sits in one try block, so any exception, including one from a
 * null message.obj, is only printed.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.DataBean;

import java.util.Collections;
import java.util.List;

class ComboListUpdateHandler extends Handler {
    final NewCYMListActivity activity;
    
    ComboListUpdateHandler(NewCYMListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            activity.refreshView.setVisibility(View.VISIBLE);
            activity.refreshView.finishHeaderRefresh();
            activity.refreshView.finishFooterRefresh();
            if(activity.refreshFlag.equals("isRefresh")){
                activity.merchantListLayout.removeAllViews();
            }
            String data = message.obj.toString();
            if (data.length() > 20) {
                activity.refreshView.setVisibility(View.VISIBLE);
                if (data.length() > 5) {
                    List ranks = activity.parseMerchantRanks(data);
                    // Sorting happens before the cap, so the five rows shown are the first five in
                    // the comparator's order, not in response order.
                    Collections.sort(ranks, new PostTimeComparator());
                    // With 8 ranks, i runs 0 to 4; with 2 ranks, i runs 0 to 1.
                    for (int i = 0; i < (ranks.size() > 5 ? 5 : ranks.size()); i++) {
                        activity.merchantListLayout.addView(activity.createRankView((DataBean) ranks.get(i)));
                    }
                }
            } else {
                String tips = "数据请求失败！";
                if (activity.pageNumber > 1) {
                    tips = "已无更多套餐！";
                }
                Toast.makeText(activity, tips, 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
