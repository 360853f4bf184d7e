// Stand-in for the bank-card pay plugin that payment.UnionPayHelper starts: no pay service here, so a
// pay request answers unpaid unless a test's own call to setPaid(true) says otherwise.
package com.unionpay;

import android.content.Context;

public class PayPlugin {
	private static boolean paid;

	/** For tests only: whether later pay requests come back paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Sends a bank-card pay request for the order; returns whether it was paid. */
	public static boolean pay(Context context, String orderNumber, String name, String amount) {
		return paid;
	}
}
