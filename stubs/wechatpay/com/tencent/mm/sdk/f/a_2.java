// Stand-in for the WeChat pay SDK's API object the app names com.tencent.mm.sdk.f.a_2: no pay service here,
// so a pay request answers unpaid unless a test's own call to setPaid(true) says otherwise.
package com.tencent.mm.sdk.f;

public class a_2 {
	private static boolean paid;
	private final String appId;

	a_2(String appId) {
		this.appId = appId;
	}

	/** For tests only: whether later pay requests come back paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Sends a pay request for the order; returns whether it was paid. */
	public boolean pay(String orderNumber, String name, String price) {
		return paid;
	}
}
