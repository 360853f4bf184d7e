/*
 * Keeps a single delayed finish task on the main looper. Each onActivity call removes the pending
 * task and posts it again 5 minutes out, so the activity finishes only after that long with no
 * further call. The constructor starts the countdown, onPause cancels it, onResume restarts the
 * full delay, and shutdown cancels it for good.
 */
package com.lorlavel.cheyima.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 一段时间（5分钟）没有扫描结果就关闭扫描界面，省电
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		finishTask = new Runnable() {
			@Override
			public void run() {
				InactivityTimer.this.activity.finish();
			}
		};
		onActivity();
	}

	public synchronized void onActivity() {
		// Removing before posting keeps at most one pending finish task at any time.
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public synchronized void onPause() {
		handler.removeCallbacks(finishTask);
	}

	public synchronized void onResume() {
		onActivity();
	}

	public void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
