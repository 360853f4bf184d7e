/*
 * Callback that receives the view when a pull-up load-more starts.
 */
package com.lorlavel.cheyima.PullToRefresh;

public abstract interface OnLoadMoreListener
{
  public abstract void onLoadMore(PullToRefreshView paramPullToRefreshView);
}
