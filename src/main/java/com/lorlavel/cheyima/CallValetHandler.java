/*
 * Receives the valet-phone response on the Handler's thread and opens the dialer with that number,
 * using the translate-in and translate-out animations.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class CallValetHandler extends Handler {
	final CallValetListener owner;

	CallValetHandler(CallValetListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			// Uses the phone field of the first entry in the CYMMerchantValet array. An empty
			// array or a missing key throws JSONException, which is only printed, so no dialer
			// opens.
			Uri uri = Uri.parse("tel:"
					+ new JSONObject(msg.obj.toString())
							.getJSONArray("CYMMerchantValet")
							.getJSONObject(0).getString("phone"));
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
