/*
 * Background job that posts a product recommendation request to the push-news endpoint. The
 * request carries the selected account's phone number, the activity's merchant name and the
 * message text. It then hands the raw response to the given handler as msg.obj.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class ProductRecommendRunnable implements Runnable {
    final  ChatActivity owner;
    private final String messageText;
    private final Handler resultHandler;

    ProductRecommendRunnable(final ChatActivity owner, final String messageText, final Handler resultHandler) {
        super();
        this.owner = owner;
        this.messageText = messageText;
        this.resultHandler = resultHandler;
    }

    @Override
	public void run() {
		// The value read from getIndex is used as the index into accountList; no password is
		// sent for this request.
		int timeout = com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context);
		Map<String, String> params = new HashMap<String, String>();
        // The Issue value ProductRecommend tells the endpoint which request this is; other jobs
        // here send other values to the same URL.
        params.put("Issue", "ProductRecommend");
        params.put("CYMUsersPhoneNumber", owner.userInfo.accounts
                .get(timeout).get("phonenumber"));
        params.put("CYMMerchantName", owner.merchantName);
        params.put("Message", messageText);
        String result = HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.pushUserNewsUrl, params,
                com.lorlavel.cheyima.utils.AppConfig.charset);
        Message msg = new Message();
        msg.obj = result;
        resultHandler.sendMessage(msg);
	}
}
