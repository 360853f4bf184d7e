/*
 * Runs on its Looper's thread with the appraisal reply. It closes the confirm dialog and shows a
 * long toast: thanks for exactly "true", otherwise a notice that this order was already rated.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AppraiseHandler extends Handler
{
  final ChatActivity adapter;

  AppraiseHandler(ChatActivity a)
  {
    this.adapter = a;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.adapter.confirmDialog.dismiss();
    if (msg.obj.toString().equals("true"))
      Toast.makeText(this.adapter.context, "非常感谢您的评价！", 1).show();
    else
      Toast.makeText(this.adapter.context, "您已对该条订单的服务进行过评价！", 1).show();
  }
}
