/*
 * Sends the third-party registration request off the UI thread, with Item set to Register plus the
 * code, phone, source and third-party id. It then hands the reply to
 * ThirdPartyRegisterResultRunnable through runOnUiThread.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyRegisterRunnable implements Runnable {
    private final String thirdPartyId;
    private final String source;
    private final String phone;
    private final String random;
    final PasswordFoundBackActivity activity;

    /**
     * Arguments come in the order random, phone, source, thirdPartyId, and all four are sent as
     * given.
     */
    ThirdPartyRegisterRunnable(PasswordFoundBackActivity activity,String random, String phone, String source, String thirdPartyId) {
        this.activity=activity;
        this.random=random;
        this.phone=phone;
        this.source=source;
        this.thirdPartyId=thirdPartyId;
    }

    @Override
    public void run() {

        String url = AppConfig.serverUrl + "/ThirdpartyRegisterHandler.ashx";
        Map<String, String> params;
        params = new HashMap<String, String>();
        params.put("Item", "Register");
        params.put("Random", random);
        params.put("CYMUsersPhoneNumber", phone);
        params.put("CYMUsersThirdpartySource", source);
        params.put("ThirdpartyID", thirdPartyId);
        String callbackStr = HttpUtils.request(url, params, AppConfig.charset);
        // The result runnable touches views and starts activities, so it is queued onto the UI
        // thread rather than run on this worker thread.
        activity.runOnUiThread(new ThirdPartyRegisterResultRunnable(this,callbackStr));
    }
}
