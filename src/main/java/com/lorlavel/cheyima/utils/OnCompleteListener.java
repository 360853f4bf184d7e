/*
 * Callback with one no-argument method; onComplete carries no result or error.
 */
package com.lorlavel.cheyima.utils;

public interface OnCompleteListener {
    public void onComplete();
}
