/*
 * Runnable that fetches one page of reviews for a technician, filtered by the grade given at
 * construction. It sends the account's credentials, the technician phone from the activity's
 * intent and the current pageNumber. It then hands the handler either the response or the marker
 * "none".
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ReviewFetchTask implements Runnable {
    final NewCYMListActivity activity;
    /**
     * Grade filter sent as TechnicianAppraiseGrade; it is fixed for each task, while the page is
     * read from the activity at run time.
     */
    private final String grade;
    private final Handler handler;
    ReviewFetchTask(NewCYMListActivity activity, String grade, Handler handler) {
        this.activity = activity;
        this.grade = grade;
        this.handler = handler;
    }
    @Override
    public void run() {
        Map<String, String> arraymap = new HashMap<String, String>();
        arraymap.put("Item", "SoleTechnicianAppraiseServer");
        arraymap.put("Page", (new StringBuilder(String.valueOf(activity.pageNumber))).toString());
        // The same AppConfig.getIndex account entry supplies both the phone number here and the
        // password below.
        arraymap.put("CYMUsersPhoneNumber",
                activity.application.accounts.get(AppConfig
                        .getIndex(activity)).get("phonenumber"));
        arraymap.put("CYMUsersPassword", activity.application.accounts.get(AppConfig
                .getIndex(activity)).get("password"));
        arraymap.put("TechnicianPhone",activity.getIntent().getStringExtra("TechnicianPhone"));
        arraymap.put("TechnicianAppraiseGrade",grade);
        String monthlyData = HttpUtils.request(AppConfig.usersOrderServeAltUrl,
                arraymap, AppConfig.charset);
        Message message = new Message();
        // Responses of 20 characters or fewer become "none", which ReviewListHandler reads as no
        // rows; e.g. "[]" is sent on as "none".
        if (monthlyData.length() > 20) {
            message.obj = monthlyData;
        } else {
            message.obj = "none";
        }
        handler.sendMessage(message);
    }
}
