/*
 * Shows the outcome of an order confirmation. It closes the menu dialog and shows a long toast:
 * success for "true", a login problem for "5000", and for any other reply that the order is not
 * ready or is already done.
 */
package com.lorlavel.cheyima.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OrderSubmitHandler extends Handler
{
  final ChatActivity adapter;

  OrderSubmitHandler(ChatActivity a)
  {
    this.adapter = a;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.adapter.menuDialog.dismiss();
    if (msg.obj.toString().equals("true"))
      Toast.makeText(this.adapter.context, "提交成功！", 1).show();
    else if (msg.obj.toString().equals("5000"))
      Toast.makeText(this.adapter.context, "登陆状态异常，请重新登陆再试！", 1).show();
    else
      Toast.makeText(this.adapter.context, "该订单还未达到提交状态或已经提交完成 ！", 1).show();
  }
}
