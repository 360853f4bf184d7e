/*
 * Posts the typed keyword with Item=Import to the keyword query URL. The raw reply goes unparsed
 * as msg.obj to the reply handler, which decides what to show.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

/**
 * Does network I/O on the calling thread, so it belongs on a worker thread.
 */
class SearchSuggestTask implements Runnable {
	final SearchPackageNextPageActivity activity;

	private final String keyword;
	private final Handler replyHandler;

	SearchSuggestTask(SearchPackageNextPageActivity activity, String keyword,
			Handler handler) {
		this.activity = activity;
		this.keyword = keyword;
		this.replyHandler = handler;
	}

	@Override
	public void run() {
		Map params = new HashMap();
		params.put("Item", "Import");
		params.put("KeywordTCName", this.keyword);
		String result = HttpUtils.post(AppConfig.queryTcByKeywordUrl, params,
				AppConfig.charset);
		System.out.println(">>>>>>>>>>>" + result + params);
		Message msg = new Message();
		msg.obj = result;
		// Whatever post returns is sent as is, and SearchSuggestHandler casts it to String and
		// measures it.
		this.replyHandler.sendMessage(msg);
	}
}
