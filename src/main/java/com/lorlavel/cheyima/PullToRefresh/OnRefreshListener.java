/*
 * Callback that receives the view when a pull-down refresh starts.
 */
package com.lorlavel.cheyima.PullToRefresh;

public abstract interface OnRefreshListener
{
  public abstract void onRefresh(PullToRefreshView paramPullToRefreshView);
}
