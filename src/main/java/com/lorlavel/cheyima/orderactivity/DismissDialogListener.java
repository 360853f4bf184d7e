/*
 * Runs the member card reply on the handler's thread, closing the loading dialog and passing the
 * card's goods to GoodsLoadTask.show.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 会员卡商品的回复：关闭加载框，显示卡内商品（VIPGOODSParameterList 第一项的 GOODSParameterLists）
 */
class DismissDialogListener extends Handler {

	final PackageDetailsActivity activity;
	private final Dialog dialog;

	DismissDialogListener(PackageDetailsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed before parsing, so it goes away even when the reply is bad.
		dialog.dismiss();
		try {
			// The path is VIPGOODSParameterList, then its first element, then GOODSParameterLists.
			// Each item's count is read from GOODSGETNumber, and null ids makes show rebuild and
			// store the id string.
			GoodsLoadTask.show(activity, new JSONObject(String.valueOf(msg.obj)).getJSONArray("VIPGOODSParameterList")
					.getJSONObject(0).getJSONArray("GOODSParameterLists"), "GOODSGETNumber", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
