/*
 * Invoice checkbox handler. Checking it adds 4 to the activity's running extraCountA and opens a
 * dialog asking for the invoice title. The dialog's confirm button fills submitText via
 * InvoiceConfirmListener. Unchecking subtracts the same 4 and clears the title.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.EditText;

class InvoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final LibertyOrderActivity activity;

	InvoiceCheckListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean) {
			// Matched by the subtraction below, so a check followed by an uncheck leaves
			// extraCountA where it was.
			this.activity.extraCountA = this.activity.extraCountA + 4;
			EditText editText = new EditText(this.activity);
			editText.setTextColor(Color.parseColor("#262626"));
			editText.setBackgroundColor(Color.parseColor("#ffffff"));
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					this.activity);
			localBuilder.setTitle("请填写发票抬头");
			localBuilder.setView(editText);
			// The confirm action sits on the dialog's negative button, which is its only button.
			localBuilder.setNegativeButton(
					"确定",
					new InvoiceConfirmListener(this, editText));
			localBuilder.show();
		} else {
			this.activity.extraCountA = this.activity.extraCountA - 4;
			this.activity.submitText.setText("");
		}
	}
}
