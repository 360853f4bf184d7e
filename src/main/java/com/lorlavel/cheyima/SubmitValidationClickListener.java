/*
 * Checks that the problem, phone, name and service time fields are all filled before submitting
 * the repair request. If any is empty, only a toast is shown.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.Toast;

class SubmitValidationClickListener implements View.OnClickListener {
    final MainTainNeedActivity activity;

    SubmitValidationClickListener(MainTainNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each null check comes before its length check. For example, a filled phone with an empty
        // name fails here and shows the toast.
        if (activity.problemEdit.getText() == null
                || activity.problemEdit.getText().length() == 0
                || activity.phoneEdit.getText() == null
                || activity.phoneEdit.getText().length() == 0
                || activity.nameEdit.getText() == null
                || activity.nameEdit.getText().length() == 0
                || activity.serviceTimeText.getText() == null
                || activity.serviceTimeText.getText().length() == 0) {
            Toast.makeText(activity, "请填写完整数据！", Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled before submitting, so the same request cannot be sent twice
            // by repeated taps.
            activity.submitButton.setClickable(false);
            // The flag is set before submitRepair runs, so that method already sees it as true.
            activity.photoSelected = true;
            activity.submitRepair();
        }
    }
}
