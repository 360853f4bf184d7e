/*
 * Click listener whose handler does nothing, so clicks have no effect.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class EmptyClickListener
  implements View.OnClickListener
{
  final ChatActivity adapter;

  EmptyClickListener(ChatActivity chatActivity)
  {
    this.adapter = chatActivity;
  }

  @Override
  public void onClick(View v)
  {
  }
}
