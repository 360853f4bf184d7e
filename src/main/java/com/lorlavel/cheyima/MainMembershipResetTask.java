/*
 * Runnable that sets the main activity's currentTab back to 1, ending the one-second click lock.
 */
package com.lorlavel.cheyima;

class MainMembershipResetTask implements Runnable {
	final MainMembershipClickListener owner;

	MainMembershipResetTask(MainMembershipClickListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.currentTab = 1;
	}
}
