/*
 * Click handler for editing the invoice title. It opens the same title dialog, pre-filled with the
 * current submitText minus its prefix, and confirms through InvoiceDefaultConfirmListener. Unlike
 * the checkbox path, it leaves extraCountA unchanged.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

class InvoiceEditClickListener implements View.OnClickListener {
	final LibertyOrderActivity activity;

	InvoiceEditClickListener(LibertyOrderActivity paramLibertyOrderActivity) {
		this.activity = paramLibertyOrderActivity;
	}

	public void onClick(View paramView) {
		EditText localObject = new EditText(this.activity);
		((EditText) localObject).setTextColor(Color.parseColor("#262626"));
		// Example: submitText "发票抬头：ABC" pre-fills the field with "ABC"; an empty submitText
		// leaves the field empty.
		if ((this.activity.submitText.getText() != null)
				&& (this.activity.submitText.getText().toString().length() != 0))
			((EditText) localObject).setText(this.activity.submitText.getText()
					.toString().replace("发票抬头：", ""));
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.activity);
		localBuilder.setTitle("请填写发票抬头");
		localBuilder.setView(localObject);
		localBuilder.setNegativeButton(
				"确定",
				new InvoiceDefaultConfirmListener(this,
						(EditText) localObject));
		localBuilder.show();
	}
}
