/*
 * Helpers for tests that start the app as a user would. They prepare external storage and a saved
 * login, then run the splash screen from the launcher intent and follow each started activity by
 * hand. Robolectric never launches an activity on its own, so next reads the intent a screen
 * started and builds that screen, destroying the old one if it finished. Storage must be mounted
 * before launch.
 */
package com.lorlavel.cheyima;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lorlavel.cheyima.storage2.UserStore;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * For the start and main-shell tests (not a test): starts the app the way its users do, from the
 * launcher intent, on a mounted sdcard that is empty at first.
 */
public class Launch {

	/** Mounts the sdcard where AppConfig's folders point (they are fixed when AppConfig loads). */
	public static void mountStorage() {
		// The sdcard is taken as rootDir's parent. The app's own folder is deleted so each run
		// starts without it, while the storage root stays where AppConfig expects it.
		File sdcard = new File(AppConfig.rootDir).getParentFile();
		delete(new File(AppConfig.rootDir));
		sdcard.mkdirs();
		// Both the directory and the mounted state are set, so the app sees usable external
		// storage at that path.
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Deletes children first, because File.delete fails on a non-empty directory. listFiles
	 * returns null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static Intent launcherIntent() {
		// Asks the package manager for this package's launch intent, the same one a home screen
		// would send.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** A saved login, as the login screen leaves it: the account list and its index. */
	public static void saveAccount(Map<String, String> account) {
		List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
		accounts.add(account);
		UserStore.save(accounts);
		// The index is stored as the string 0, pointing at the only account just saved.
		AppConfig.saveIndex(RuntimeEnvironment.getApplication(), "0");
	}

	public static Map<String, String> account(String password) {
		Map<String, String> account = new HashMap<String, String>();
		account.put("phonenumber", "13800000000");
		account.put("password", password);
		return account;
	}

	/**
	 * Starts from the launcher with the guide already seen, lets the splash's second pass, and
	 * starts the screen it opens (the splash is then stopped, as it finished).
	 */
	public static <T extends Activity> ActivityController<T> launch() throws Exception {
		// commit writes synchronously, so the splash already sees the value when it is created
		// below.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("VERSION_KEY", 1).commit();
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class,
				launcherIntent()).setup();
		final ShadowActivity shadow = shadowOf(splash.get());
		// Advances the paused main looper by one second of fake time so the splash's delayed step
		// runs. The wait then covers any work handed off the main thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ScreenTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, so next can still take it.
				return shadow.peekNextStartedActivity() != null;
			}
		});
		return next(splash);
	}

	/** Starts the screen the given one opened, and stops the given one if it finished. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> next(ActivityController<? extends Activity> from)
			throws Exception {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		// A finished screen is driven through pause, stop and destroy so it does not stay resumed
		// beside the new one.
		if (from.get().isFinishing()) {
			from.pause().stop().destroy();
		}
		// The class is loaded by its name from the intent, so the caller's T must match it, or the
		// unchecked cast fails later at the point of use.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}
}
