/*
 * Returns true, so a long click is consumed and triggers nothing further.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class ConsumeLongClickListener
  implements View.OnLongClickListener
{
  final ChatActivity adapter;

  ConsumeLongClickListener(ChatActivity chatActivity)
  {
    this.adapter = chatActivity;
  }

  @Override
  public boolean onLongClick(View v)
  {
    return true;
  }
}
