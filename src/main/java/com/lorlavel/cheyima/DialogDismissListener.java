/*
 * Dialog button listener that only dismisses the dialog that raised the click, whatever button
 * index it reports.
 */
package com.lorlavel.cheyima;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DialogDismissListener implements OnClickListener
{
	
	final ShopInfoActivity activity;
	DialogDismissListener(ShopInfoActivity activity)
    {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
