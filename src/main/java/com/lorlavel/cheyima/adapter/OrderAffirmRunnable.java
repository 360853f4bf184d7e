/*
 * Asks the order service to confirm an order as finished, using the active account's credentials,
 * and sends the raw reply to the handler as msg.obj. Without an active account, no request is made
 * and the string "5000" is sent instead; OrderSubmitHandler turns that into a re-login message.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class OrderAffirmRunnable
  implements Runnable
{
  private final String orderNumber;
  final ChatActivity adapter;
  private final Handler resultHandler;

  OrderAffirmRunnable(ChatActivity a, String number, Handler h)
  {
    this.adapter = a;
    this.orderNumber = number;
    this.resultHandler = h;
  }

  @Override
  public void run()
  {
    String str;
    int i = AppConfig.getIndex(this.adapter.context);
    // 5000 means there is no valid login
    if (i != 5000)
    {
      Map<String, String> map = new HashMap<>();
      map.put("Item", "AffirmFinishOrder");
      map.put("CYMUsersPhoneNumber", this.adapter.app.accounts.get(i).get("phonenumber"));
      map.put("CYMUsersPassword", this.adapter.app.accounts.get(i).get("password"));
      map.put("NewCYMUsersFabricOrderNumber", this.orderNumber);
      // The reply is passed on unchanged; OrderSubmitHandler treats exactly "true" as success.
      str = HttpUtils.post(AppConfig.usersOrderServeUrl, map, AppConfig.charset);
    }
    else
    {
      str = "5000";
    }
    Message msg = new Message();
    msg.obj = str;
    this.resultHandler.sendMessage(msg);
  }
}
