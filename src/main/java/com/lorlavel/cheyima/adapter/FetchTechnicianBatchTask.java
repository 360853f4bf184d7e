/*
 * Runs on a worker thread started by NextBatchClickListener. It builds a technician query from the
 * selected account's credentials, the stored coordinates, the brand id and the activity's current
 * pageNumber, posts it, and sends the raw response to the TechnicianListHandler it was given.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class FetchTechnicianBatchTask implements Runnable {
    private final String brandId;
    private final Handler handler;
    final NextBatchClickListener owner;

    FetchTechnicianBatchTask(NextBatchClickListener nextBatchClickListener, String brandId, Handler handler) {
        this.owner = nextBatchClickListener;
        this.brandId = brandId;
        this.handler = handler;
    }

    @Override
    public void run() {
        Map params = new HashMap<String, String>();
        // The value from getIndex is used as an index into accounts, so it must be within that
        // list's range.
        int accountIndex = AppConfig.getIndex(this.owner.owner.context);
        params.put("Item", "QueryCYMTechnician");
        params.put("CYMUsersPhoneNumber", this.owner.owner.app.accounts.get(accountIndex).get("phonenumber"));
        params.put("CYMUsersPassword", this.owner.owner.app.accounts.get(accountIndex).get("password"));
        // Coordinates default to "0" when no location is known
        params.put("X", this.owner.owner.app.settings.get("person_X") == null ? "0" : this.owner.owner.app.settings.get("person_X"));
        params.put("Y", this.owner.owner.app.settings.get("person_Y") == null ? "0" : this.owner.owner.app.settings.get("person_Y"));
        params.put("CheBaoCarBrandId", this.brandId);
        // NextBatchClickListener has already advanced and wrapped pageNumber before this thread
        // starts, so this is the page to fetch, for example 1 after wrapping past maxPage.
        params.put("Page", new StringBuilder(String.valueOf(this.owner.owner.pageNumber)).toString());
        String postRequest = HttpUtils.postRequest(AppConfig.technicianUrl, params, AppConfig.charset);
        Message message = new Message();
        message.obj = postRequest;
        // The message's what field stays 0, because the handler only reads obj.
        this.handler.sendMessage(message);
    }
}
