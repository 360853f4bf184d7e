/*
 * Back handler for the password recovery screen that finishes the activity, then applies the close
 * enter and exit animations in place of the default transition.
 */
package com.lorlavel.cheyima;

import android.view.View;

class PasswordBackListener implements View.OnClickListener {
    final PasswordFoundBackActivity activity;
    
    PasswordBackListener(PasswordFoundBackActivity passwordfoundbackactivity) {
        this.activity = passwordfoundbackactivity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_enter,
                R.anim.activity_close_exit);
    }
}
