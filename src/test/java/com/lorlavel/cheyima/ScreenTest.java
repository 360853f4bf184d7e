package com.lorlavel.cheyima;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlavel.cheyima.application.DemoApplication;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Screens run under Robolectric against the stand-in backend, which starts once and is reset to
 * its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected static Backend backend;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.shared();
	}

	@Before
	public void resetBackend() {
		backend.reset();
	}

	protected static DemoApplication app() {
		return (DemoApplication) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
