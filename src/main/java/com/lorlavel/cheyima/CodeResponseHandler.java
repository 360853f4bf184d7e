/*
 * Receives the verification-code request result for SendCodeClickListener. It casts a non-null
 * msg.obj to Integer and discards it, and any exception from the cast is caught and ignored.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

class CodeResponseHandler extends Handler {
    final SendCodeClickListener listener;
    CodeResponseHandler(SendCodeClickListener listener){
        super();
        this.listener=listener;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            if(msg.obj!=null){
                Integer limits = (Integer)msg.obj;
            }

        } catch (Exception e) {
        }
    }
}
