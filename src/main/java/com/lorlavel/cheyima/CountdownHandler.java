/*
 * Updates the get-code button for each tick from CountdownTask. While seconds remain it disables
 * the button and shows the count; at zero it restores the button, resets activity.i to 60 and
 * cancels the timer.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

class CountdownHandler extends Handler {
    final PasswordFoundBackActivity activity;
    private final Timer timer;

    CountdownHandler(PasswordFoundBackActivity activity,Timer timer){
        super();
        this.activity=activity;
        this.timer=timer;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The tick value arrives in msg.obj as a boxed Integer and is unboxed here.
        int seconds = (int) msg.obj;
        if(seconds==0){
            activity.getCodeButton.setBackgroundResource(R.drawable.btn_textviewyo);
            activity.getCodeButton.setClickable(true);
            activity.getCodeButton.setText("获取验证码");
            activity.i=60;
            // Cancelling stops further ticks, so i stays at 60 and is ready for the next
            // countdown.
            timer.cancel();

        }else{
            activity.getCodeButton.setBackgroundResource(R.drawable.btn_nourltextview);
            activity.getCodeButton.setClickable(false);
            activity.getCodeButton.setText("正在获取("+msg.obj+"s)");
        }
    }
}
