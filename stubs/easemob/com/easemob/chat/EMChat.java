// Stand-in for the chat SDK: holds the app's Context (for the broadcasts and the notification) and
// counts the app's activities on screen, so a new message is notified only when none is.
package com.easemob.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class EMChat {

	private static final EMChat instance = new EMChat();

	Context context;
	/** Activities of the app started and not yet stopped. */
	volatile int started;
	boolean debugMode;
	boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	/** A start of the app: nobody is signed in yet (accounts and messages stay). */
	public void init(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
		started = 0;
		if (this.context instanceof Application) {
			((Application) this.context).registerActivityLifecycleCallbacks(new ScreenCounter());
		}
		EMChatManager.getInstance().restart();
	}

	/**
	 * Only stored: nothing here reads it, where the SDK turns its debug logging on or off by it.
	 */
	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** The app has registered its receivers and listeners. */
	public void setAppInited() {
		appInited = true;
	}

	private class ScreenCounter implements Application.ActivityLifecycleCallbacks {

		@Override
		public void onActivityStarted(Activity activity) {
			started++;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			started--;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle state) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
