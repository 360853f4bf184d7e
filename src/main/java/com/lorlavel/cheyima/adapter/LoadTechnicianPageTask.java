/*
 * Worker-thread step of the question search: it bumps the activity's pageCount, posts a search for
 * the given text with five results per page, and hands the response to ShowTechniciansRunnable on
 * the UI thread.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class LoadTechnicianPageTask implements Runnable {
    private final String searchText;
    private final TextView refreshButton;
    private final LinearLayout listLayout;
    final LoadTechniciansClickListener owner;

    LoadTechnicianPageTask(LoadTechniciansClickListener loadTechniciansClickListener, String searchText, TextView textView, LinearLayout linearLayout) {
        this.owner = loadTechniciansClickListener;
        this.searchText = searchText;
        this.refreshButton = textView;
        this.listLayout = linearLayout;
    }

    @Override
    public void run() {
        Map params = new HashMap<String, String>();
        params.put("txtSearch", this.searchText);
        ChatActivity chatActivity = this.owner.owner;
        // The count is advanced before the request, so when pageCount is 1 the next load asks for
        // pageIndex 2.
        chatActivity.pageCount = chatActivity.pageCount + 1;
        params.put("pageIndex", new StringBuilder(String.valueOf(this.owner.owner.pageCount)).toString());
        params.put("pageSize", "5");
        String postRequest = HttpUtils.postRequest(AppConfig.zhidaoSearchUrl, params, AppConfig.charset);
        System.out.println(">>>>>>>>>" + postRequest + params);
        // View changes must happen on the UI thread, so the result goes through runOnUiThread
        // instead of touching the layout here.
        this.owner.owner.activity.runOnUiThread(new ShowTechniciansRunnable(this, this.refreshButton, postRequest, this.listLayout));
    }
}
