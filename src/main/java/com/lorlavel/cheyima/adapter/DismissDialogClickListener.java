/*
 * Click listener that closes the activity's menu dialog.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class DismissDialogClickListener
  implements View.OnClickListener
{
  final ChatActivity adapter;

  DismissDialogClickListener(ChatActivity chatActivity)
  {
    this.adapter = chatActivity;
  }

  @Override
  public void onClick(View v)
  {
    this.adapter.menuDialog.dismiss();
  }
}
