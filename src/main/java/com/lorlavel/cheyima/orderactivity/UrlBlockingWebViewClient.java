/*
 * WebView client that returns true for every URL, so the WebView never loads links tapped inside
 * the page.
 */
package com.lorlavel.cheyima.orderactivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlBlockingWebViewClient extends WebViewClient {

    final NewCYMActivity activity;

    UrlBlockingWebViewClient(NewCYMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
