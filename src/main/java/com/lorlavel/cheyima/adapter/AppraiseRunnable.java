/*
 * Posts a technician appraisal to the order service with the active account's phone and password.
 * The post runs synchronously inside run. The raw reply string then goes to the given Handler as
 * msg.obj, where AppraiseHandler can read it.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class AppraiseRunnable
  implements Runnable
{
  private final String source;
  private final Handler resultHandler;
  private final String mechanicId;
  private final String grade;
  private final String idea;
  final ChatActivity adapter;

  AppraiseRunnable(ChatActivity a, String id, String g, String ideaStr, String source, Handler h)
  {
    this.adapter = a;
    this.mechanicId = id;
    this.grade = g;
    this.idea = ideaStr;
    this.source = source;
    this.resultHandler = h;
  }

  @Override
  public void run()
  {
    // Index of the active account in app.accounts; it selects the credentials sent below.
    int i = AppConfig.getIndex(this.adapter.context);
    Map<String, String> map = new HashMap<>();
    map.put("Item", "InsertTechnicianAppraise");
    map.put("CYMUsersPhoneNumber", this.adapter.app.accounts.get(i).get("phonenumber"));
    map.put("CYMUsersPassword", this.adapter.app.accounts.get(i).get("password"));
    // Every occurrence of "mechanic" is removed before the id is sent as TechnicianPhone.
    map.put("TechnicianPhone", this.mechanicId.replace("mechanic", ""));
    map.put("TechnicianAppraiseGrade", this.grade);
    map.put("CYMUsersIdea", this.idea);
    // AppraiseSource is sent only when a source was given.
    if (this.source != null)
      map.put("AppraiseSource", this.source);
    String str = HttpUtils.post(AppConfig.usersOrderServeAltUrl, map, AppConfig.charset);
    Message msg = new Message();
    msg.obj = str;
    this.resultHandler.sendMessage(msg);
  }
}
