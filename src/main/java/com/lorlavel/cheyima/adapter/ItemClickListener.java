/*
 * On click, asks the activity to fetch technicians for the text captured when the listener was
 * created.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

class ItemClickListener
  implements View.OnClickListener
{
  private final String text;
  final ChatActivity adapter;

  ItemClickListener(ChatActivity chatActivity, String t)
  {
    this.adapter = chatActivity;
    this.text = t;
  }

  @Override
  public void onClick(View v)
  {
    this.adapter.fetchTechnicians(this.text);
  }
}
