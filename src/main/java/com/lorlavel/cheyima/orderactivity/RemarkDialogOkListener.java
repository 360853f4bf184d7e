/*
 * OK handler for the remark dialog. It writes the entered text to the visible confirmText and to
 * the plan activity's remark field, which PlanOrderClickListener later sends as remarks.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.DialogInterface;
import android.widget.EditText;

class RemarkDialogOkListener implements DialogInterface.OnClickListener {

    final PlanRemarkEditListener outer;
    private final EditText input;

    RemarkDialogOkListener(PlanRemarkEditListener outer, EditText input) {
        this.outer = outer;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.planActivity.confirmText.setText(input.getText().toString());
        outer.planActivity.remark = input.getText().toString();
    }
}
