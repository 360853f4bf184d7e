/*
 * Runnable that sets the main activity's currentTab back to 1, which lets the entry click handlers
 * act again.
 */
package com.lorlavel.cheyima;

class MainHongBaoResetTask implements Runnable {
	final MainHongBaoClickListener owner;

	MainHongBaoResetTask(MainHongBaoClickListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.currentTab = 1;
	}
}
