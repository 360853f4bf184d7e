/*
 * Background job that searches for questions matching a keyword, requesting the first page of five
 * results. It then hands the keyword and the raw response to SearchResultRunnable on the UI
 * thread.
 */
package com.lorlavel.cheyima.chat;

import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SearchRunnable implements Runnable {
    final  ChatActivity owner;
    private final String keyword;

    SearchRunnable(final ChatActivity owner, final String keyword) {
        super();
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
	public void run() {
		Map<String, String> searchParams = new HashMap<String, String>();
        searchParams.put("txtSearch", keyword);
        searchParams.put("pageIndex", "1");
        searchParams.put("pageSize", "5");
        String result = HttpUtils.post(com.lorlavel.cheyima.utils.AppConfig.zhidaoSearchUrl, searchParams,
                com.lorlavel.cheyima.utils.AppConfig.charset);
        System.out.println(">>>>>>>>>" + result + searchParams);
        owner.activity.runOnUiThread(new SearchResultRunnable(this, keyword, result));
	}
}
