/*
 * Opens a dialog with an editor prefilled from confirmText. OK hands the editor to
 * RemarkDialogOkListener, which copies its text into both confirmText and the activity's remark;
 * Cancel discards the edit.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

class PlanRemarkEditListener implements View.OnClickListener {

    final PlanActivity planActivity;

    PlanRemarkEditListener(PlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public void onClick(View v) {
        EditText inputServer = new EditText(planActivity);
        inputServer.setText(planActivity.confirmText.getText().toString());
        // The text and background colours are fixed here rather than taken from the dialog theme.
        inputServer.setTextColor(Color.parseColor("#262626"));
        inputServer.setBackgroundColor(Color.parseColor("#ffffff"));
        AlertDialog.Builder builder = new AlertDialog.Builder(
                planActivity);
        builder.setTitle("请输入").setView(inputServer)
                .setPositiveButton("确定",
                        new RemarkDialogOkListener(this, inputServer))
                .setNegativeButton("取消", null);
        builder.show();
    }
}
