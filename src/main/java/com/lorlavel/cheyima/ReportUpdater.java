/*
 * Applies a fetched page of report rows on the UI thread. An "isRefresh" load clears the old rows
 * and closes the header, an "isLoad" load closes the footer, and then every row is appended.
 */
package com.lorlavel.cheyima;

import java.util.List;
import java.util.Map;

class ReportUpdater implements Runnable {
	private final List orderList;
	final ReportFetcher fetcher;

	ReportUpdater(ReportFetcher fetcher, List orderList) {
		this.fetcher = fetcher;
		this.orderList = orderList;
	}

	@Override
	public void run() {
		if(fetcher.activity.refreshKey.equals("isRefresh")) {
			fetcher.activity.container.removeAllViews();
			fetcher.activity.refreshView.finishHeaderRefresh();
		}
		if(fetcher.activity.refreshKey.equals("isLoad"))
			fetcher.activity.refreshView.finishFooterRefresh();
		for(int i = 0; i < orderList.size(); i++)
			fetcher.activity.addInfoRow((Map<String, String>) orderList.get(i));
	}
}
