/*
 * Turns the loader's response into shop rows with the activity's parseShops, then installs a new
 * CompareShopInfoDisAdapter and a click listener that opens the tapped shop. The message object
 * must be non-null, since toString is called on it.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class CompareShopInfoDisHandler extends Handler {
		final CompareShopInfoDisActivity activity;

		CompareShopInfoDisHandler(
				CompareShopInfoDisActivity paramCompareShopInfoDisActivity) {
			activity = paramCompareShopInfoDisActivity;
		}

		public void handleMessage(Message paramMessage) {
			super.handleMessage(paramMessage);
			List localObject2 = this.activity.parseShops(paramMessage.obj
					.toString());
			this.activity.adapter = new CompareShopInfoDisAdapter(
					this.activity,localObject2 ,this.activity);

			this.activity.listView.setAdapter(this.activity.adapter);
			this.activity.listView
					.setOnItemClickListener(new CompareShopInfoDisItemListener(this));
			this.activity.adapter.notifyDataSetChanged();
		}
	}
