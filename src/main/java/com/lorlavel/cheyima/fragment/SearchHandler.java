/*
 * Handles a search result on the thread whose Looper it was created with. It saves non-empty
 * search text to the history, re-arms the single-result zoom and passes the JSON string to
 * showMerchants.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final MapHost searchListener;

    SearchHandler(final MapHost searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String; any other type makes this cast throw.
        String datas = (String) msg.obj;
        if (searchListener.fragment.searchEdit.getText().toString().length() > 0) {
            searchListener.fragment.saveSearchHistory();
        }

        // Resetting firstSearch lets showMerchants zoom again when this result holds exactly one
        // merchant.
        searchListener.fragment.firstSearch = true;

        searchListener.fragment.showMerchants(datas);
    }
}
