/*
 * Validates the phone number and the verification code. It then either completes a third-party
 * login when thirdPartySource is set, or opens PasswordNewActivity carrying both values for the
 * password reset step.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class NextStepClickListener implements View.OnClickListener{
    final PasswordFoundBackActivity activity;
    NextStepClickListener(PasswordFoundBackActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        // Checks run in order and stop at the first failure: an empty phone number, then a number
        // rejected by isValidPhone, then a code whose length is not exactly 6. A 5-digit code
        // therefore shows the code toast.
        if(activity.phoneEdit.getText()==null || activity.phoneEdit.getText().toString().length()==0 ){
            Toast.makeText(activity, "请填写手机号码！",Toast.LENGTH_LONG).show();
        }else if(!activity.isValidPhone(activity.phoneEdit.getText().toString())){
            Toast.makeText(activity, "请输入正确的手机号码！",Toast.LENGTH_LONG).show();
        }else if(activity.codeEdit.getText()==null||activity.codeEdit.getText().toString().length()!=6){
            Toast.makeText(activity, "请输入正确的验证码！",Toast.LENGTH_LONG).show();
        }else{
            // The third-party flow hands off to thirdPartyLogin and returns before any new page is
            // started.
            if(activity.thirdPartySource!=null){

                activity.thirdPartyLogin(activity.codeEdit.getText().toString(),
                        activity.phoneEdit.getText().toString(),
                        activity.thirdPartySource,
                        activity.thirdPartyId);
                return;
            }
            Intent passwordNewI;
            passwordNewI = new Intent(activity,PasswordNewActivity.class);
            // PasswordResetRunnable reads the phonenumb and identifyingcode extras back from the
            // next activity's intent, so these keys must match.
            passwordNewI.putExtra("phonenumb", activity.phoneEdit.getText().toString());
            passwordNewI.putExtra("identifyingcode", activity.codeEdit.getText().toString());
            activity.startActivity(passwordNewI);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

    }
}
