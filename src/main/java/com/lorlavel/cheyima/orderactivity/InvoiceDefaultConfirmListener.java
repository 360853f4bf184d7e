/*
 * Confirm action of the dialog for editing an invoice title that is already set; it stores the
 * entered text in submitText behind the "发票抬头：" prefix.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.DialogInterface;
import android.widget.EditText;

class InvoiceDefaultConfirmListener implements DialogInterface.OnClickListener {
	final InvoiceEditClickListener parent;
	private final EditText text;

	InvoiceDefaultConfirmListener(
			InvoiceEditClickListener paramInvoiceEditClickListener,
			EditText paramEditText) {
		this.parent = paramInvoiceEditClickListener;
		this.text = paramEditText;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// An empty field writes a fixed default title instead of the name field that the checkbox
		// dialog falls back to.
		if ((this.text.getText() != null)
				&& (this.text.getText().toString().length() != 0))
			this.parent.activity.submitText.setText("发票抬头："
					+ this.text.getText().toString());
		else
			this.parent.activity.submitText.setText("发票抬头：示例企业");
	}
}
