/*
 * Background job that posts the user's question text to the push-news endpoint with the selected
 * account's phone number and password. It waits for the response inside run and only then posts it
 * to the given handler as msg.obj. The handler processes the result on its own thread, not on the
 * thread running this job.
 */
package com.lorlavel.cheyima.chat;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class IssueRunnable implements Runnable {
    final  ChatActivity owner;
    private final String issueText;
    private final Handler resultHandler;

    IssueRunnable(final ChatActivity owner, final String issueText, final Handler resultHandler) {
        super();
        this.owner = owner;
        this.issueText = issueText;
        this.resultHandler = resultHandler;
    }

    @Override
	public void run() {
		// The value read from getIndex is used as the index into accountList, for both phone
		// number and password.
		int timeout = com.lorlavel.cheyima.utils.AppConfig.getIndex(owner.context);
		Map<String, String> params = new HashMap<String, String>();
        // The Issue value tells the endpoint which request this is; the other jobs in this package
        // send other values to the same URL.
        params.put("Issue", "Issue");
        params.put("CYMUsersPhoneNumber", owner.userInfo.accounts
                .get(timeout).get("phonenumber"));
        params.put("CYMUsersPassword", owner.userInfo.accounts.get(timeout)
                .get("password"));
        params.put("IssueMessage", issueText);
        String result = HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.pushUserNewsUrl, params,
                com.lorlavel.cheyima.utils.AppConfig.charset);
        Message msg = new Message();
        msg.obj = result;
        resultHandler.sendMessage(msg);
	}
}
