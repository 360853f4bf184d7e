/*
 * Runs on a worker thread: it reads GOODSParameterIdList from the first combo in the handler's
 * remark JSON, drops its first character, counts the ids separated by "-" or ",", and posts the
 * list and the count to the recommendation URL. The reply goes to the activity's handler as a
 * what=1 message.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class ComboRequestRunnable implements Runnable {
    final ComboHandler handler;

    ComboRequestRunnable(ComboHandler ch) {
      this.handler = ch;
    }

    public void run() {
      Map<String, String> post2 = new HashMap<String, String>();
      post2.put("Item", "NewS");
      String str = null;
      try {
        str = new JSONArray(handler.adapter.remark).getJSONObject(0).getString("GOODSParameterIdList").substring(1);
      } catch (JSONException e) {
        e.printStackTrace();
        // An empty reply still completes the pair, so the counter is reset and nothing opens.
        handler.adapter.handler.obtainMessage(1, "").sendToTarget();
        return;
      }
      // Example: ",12-34,56" became "12-34,56" above, splits into 3 ids, and the count sent is
      // "3"; an empty remainder still counts as 1.
      String[] x = str.replace("-", ",").split(",");
      int y = x.length;
      post2.put("GOODSParameterIdListStr", str);
      post2.put("GOODSParameterIdCount", y + "");

      String data = HttpUtils.post(AppConfig.goodsParameterRecommendUrl, post2, AppConfig.charset);

      Message msg = new Message();
      msg.obj = data;
      msg.what = 1;

      handler.adapter.handler.sendMessage(msg);
    }
  }
