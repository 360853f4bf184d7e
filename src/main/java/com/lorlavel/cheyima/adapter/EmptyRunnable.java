/*
 * A callback with an empty body that FetchExplainClickListener posts one second after starting its
 * request, so running it changes nothing.
 */
package com.lorlavel.cheyima.adapter;

class EmptyRunnable implements Runnable {
    final FetchExplainClickListener owner;

    EmptyRunnable(FetchExplainClickListener fetchExplainClickListener) {
        this.owner = fetchExplainClickListener;
    }

    @Override
    public void run() {
    }
}
