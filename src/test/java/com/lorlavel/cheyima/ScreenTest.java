/*
 * Base class for the screen tests. It obtains the shared backend once per class, resets it before
 * each test, and gives subclasses the running application, a sign-in and a polling wait. The
 * sign-in fills the same state the login screen leaves behind. Tests depend on waitFor to run the
 * main looper, because request callbacks are posted there and would not run otherwise.
 */
package com.lorlavel.cheyima;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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
	/**
	 * Static so that static helpers and anonymous callables in subclasses can reach it. It may be
	 * null, which the reset guard below allows for.
	 */
	protected static Backend backend;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.shared();
	}

	@Before
	public void resetBackend() {
		// none when -Dcheyima.server names a backend started by hand (the start runs against it)
		if (backend != null) {
			backend.reset();
		}
	}

	protected static DemoApplication app() {
		return (DemoApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Signs in as the seed user 13800000000 (password 123456) the way the login screen leaves the
	 * app: the saved account at the current index and landing_code "1".
	 */
	protected static void signIn() {
		Map<String, String> account = new HashMap<String, String>();
		account.put("id", "0");
		account.put("phonenumber", "13800000000");
		account.put("password", "e14fcd72fc01736928c70c08a0328de5");
		app().accounts = new ArrayList<Map<String, String>>();
		app().accounts.add(account);
		// The saved index points at the single account added above, whose id is "0".
		AppConfig.saveIndex(app(), "0");
		app().settings.put("username", "13800000000");
		app().settings.put("landing_code", "1");
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten-second budget. Each pass checks the condition before testing the deadline, so a
		// condition met at the last pass still succeeds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs every task already posted to the main looper, so callbacks from finished
			// background requests are handled before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The short sleep gives background threads time to progress between looper passes.
			Thread.sleep(20);
		}
	}
}
