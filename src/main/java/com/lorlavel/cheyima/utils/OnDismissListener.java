/*
 * Callback with one no-argument method; onDismiss carries no detail of what was dismissed.
 */
package com.lorlavel.cheyima.utils;

public interface OnDismissListener {
    public void onDismiss();
}
