package com.lorlavel.cheyima.utils;

/**
 * Receives the vertical scroll offset from ScrollHandler on every poll, including the final,
 * unchanged one.
 */
public interface ScrollListener {
    public void onScroll(int scrollY);
}
