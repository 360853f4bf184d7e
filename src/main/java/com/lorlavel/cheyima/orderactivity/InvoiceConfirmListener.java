/*
 * Confirm action of the invoice dialog opened by ticking the checkbox; it writes the entered title
 * into submitText behind the "发票抬头：" prefix.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.DialogInterface;
import android.widget.EditText;

class InvoiceConfirmListener implements DialogInterface.OnClickListener {
	final InvoiceCheckListener parent;
	private final EditText text;

	InvoiceConfirmListener(InvoiceCheckListener paramInvoiceCheckListener,
			EditText paramEditText) {
		this.parent = paramInvoiceCheckListener;
		this.text = paramEditText;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// An empty entry falls back to the text of the activity's nameEdit field, so the prefix is
		// followed by whatever that field holds.
		if ((this.text.getText() != null)
				&& (this.text.getText().toString().length() != 0))
			this.parent.activity.submitText.setText("发票抬头："
					+ this.text.getText().toString());
		else
			this.parent.activity.submitText
					.setText("发票抬头："
							+ this.parent.activity.nameEdit.getText());
	}
}
