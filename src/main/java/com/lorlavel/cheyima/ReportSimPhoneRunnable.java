/*
 * Reports a phone number to the third-party register endpoint with Item set to SIM, running off
 * the UI thread. The reply is only printed to standard output, and nothing is posted back.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ReportSimPhoneRunnable implements Runnable {
    private final String phone;
    final PasswordFoundBackActivity activity;

    ReportSimPhoneRunnable(PasswordFoundBackActivity activity,String phone) {
        this.activity=activity;
        this.phone=phone;
    }

    public void run() {
        // This is the same endpoint that ThirdPartyRegisterRunnable calls, distinguished only by
        // the Item value.
        String url = AppConfig.serverUrl+"/ThirdpartyRegisterHandler.ashx";
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("Item","SIM");
        params.put("CYMUsersPhoneNumber",phone);
        String callbackStr = HttpUtils.request(url, params,AppConfig.charset);
        System.out.println(">>>>>>>>>>>>"+callbackStr+params);
    }
}
