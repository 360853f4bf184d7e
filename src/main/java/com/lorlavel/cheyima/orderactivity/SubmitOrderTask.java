/*
 * Rebuilds a request from eight named entries of PreviewActivity.bookingInfo: the user's phone and
 * password, the order number, the service contact name and phone, the car number, the appointment
 * time and the merchant id. It posts the request to serverInsertFabricOrderPaySuccessUrl and hands
 * the raw reply to the handler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

// ------------------------------------------------------------------------
// 提交订单线程 — 将预约信息提交至服务器创建订单
// ------------------------------------------------------------------------
class SubmitOrderTask implements Runnable {

    final PreviewActivity activity;
    private final Handler handler;

    SubmitOrderTask(PreviewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 将预约信息重新组装为提交参数
        Map<String, String> submitParams = new HashMap<String, String>();
        // Only these keys are copied, and any other entries in bookingInfo are not sent. A key
        // missing from bookingInfo is put as null. A value that is not a String throws
        // ClassCastException on the cast.
        submitParams.put("CYMUsersPhoneNumber", (String) activity.bookingInfo
                .get("CYMUsersPhoneNumber"));
        submitParams.put("CYMUsersPassword", (String) activity.bookingInfo
                .get("CYMUsersPassword"));
        submitParams.put("NewCYMUsersFabricOrderNumber",
                (String) activity.bookingInfo.get("NewCYMUsersFabricOrderNumber"));
        submitParams.put("BYServeName", (String) activity.bookingInfo
                .get("BYServeName"));
        submitParams.put("CarNumber", (String) activity.bookingInfo
                .get("CarNumber"));
        submitParams.put("BYServeTelPhone", (String) activity.bookingInfo
                .get("BYServeTelPhone"));
        submitParams.put("AppointmentTime", (String) activity.bookingInfo
                .get("AppointmentTime"));
        submitParams.put("CYMMerchantId", (String) activity.bookingInfo
                .get("CYMMerchantId"));
        String response = HttpUtils.post(
                AppConfig.serverInsertFabricOrderPaySuccessUrl, submitParams,
                AppConfig.charset);
        Message m = new Message();
        m.obj = response;
        handler.sendMessage(m);
    }
}
