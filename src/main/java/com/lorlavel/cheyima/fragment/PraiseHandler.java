/*
 * Handler that receives the response of a praise request and updates one count label. It clears
 * the fragment's sendAllowed flag state back to true for any reply, then either increments the
 * count or tells the user they have already praised.
 */
package com.lorlavel.cheyima.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

class PraiseHandler extends Handler {
	final HomeFragment fragment;
	private final TextView likeCountView;

	PraiseHandler(HomeFragment fragment, TextView likeCountView) {
		this.fragment = fragment;
		this.likeCountView = likeCountView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Set before checking the reply so a new praise can be sent even after a refusal; a null
		// msg.obj would throw on the next line after this.
		fragment.sendAllowed = true;
		if (msg.obj.equals("true")) {
			// "赞" and spaces are stripped before parsing, e.g. "赞 12" becomes 12 and is shown as
			// "13"; any other non-numeric text makes parseInt throw.
			int countNumber = Integer.parseInt(likeCountView.getText()
					.toString().replace("赞", "").replace(" ", "")) + 1;
			likeCountView.setText(countNumber + "");
		} else {
			Toast.makeText(fragment.getActivity(), "亲，你已经赞过了哦", Toast.LENGTH_LONG)
					.show();
		}
	}
};
