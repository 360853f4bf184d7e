/*
 * Base for item lists backed by a private ArrayList. Count and lookup read the list, getItem
 * throws for an out-of-range position, and subclasses bind one item to a view.
 */
package com.lorlavel.cheyima.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T>
{
  private List<T> data = new ArrayList<T>();

  public int getCount()
  {
    return this.data.size();
  }

  public T getItem(int position)
  {
    return this.data.get(position);
  }

  public abstract void bindView(View paramView, T paramT);
}
