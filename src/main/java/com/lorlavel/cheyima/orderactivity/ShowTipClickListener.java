/*
 * Click handler that shows a given text in a new transparent prompt dialog, which closes when its
 * confirm button is tapped.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

class ShowTipClickListener implements View.OnClickListener {

	final ComboDataHandler parent;
	private final String text;

	ShowTipClickListener(ComboDataHandler parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
		// A new dialog is built on every click, so repeated taps can stack separate dialogs.
		final Dialog dialog = new Dialog(parent.activity,
				R.style.dialog_transparent);
		View contentView = LayoutInflater.from(parent.activity).inflate(
				R.layout.alert_prompt, null, false);
		((TextView) contentView.findViewById(R.id.message_txt)).setText(text);
		TextView confirmView = (TextView) contentView
				.findViewById(R.id.confirm_txt);
		// The confirm button holds this dialog instance so that it dismisses exactly that dialog.
		confirmView.setOnClickListener(new DismissDialogClickListener(this,
				dialog));
		dialog.setContentView(contentView);
		dialog.show();
	}

}
