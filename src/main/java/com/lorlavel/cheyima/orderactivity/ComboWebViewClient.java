/*
 * WebView client that keeps the parent's URL handling and counts each finished page load as one of
 * the three loading events shared with ComboDataHandler.
 */
package com.lorlavel.cheyima.orderactivity;

import android.webkit.WebView;

class ComboWebViewClient extends UrlBlockingWebViewClient {

	final NewCYMActivity activity2;

	ComboWebViewClient(NewCYMActivity activity) {
		super(activity);
		this.activity2 = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (++activity2.index == 3) {
			activity2.loadingDialog.dismiss();
		}
	}

}
