/*
 * Walks through the app screen by screen under Robolectric and saves a picture of each one. It
 * picks a first intent, starts each activity from the intent the previous screen started, lets
 * that screen's work finish, and saves its window as a PNG. When the splash screen starts nothing,
 * it pages through the guide, saving each page, and clicks start to get the next intent. The walk
 * ends when a screen starts nothing or after ten screens.
 */
package com.lorlavel.cheyima;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test; the README runs it by name): starts the app in Robolectric against the
 * stand-in backend from the launcher intent, follows the screens it opens, and writes a picture of
 * each one to target/screens/. -Dstart=<activity class> starts from another screen instead.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ScreenTest {

	@Test
	public void start() throws Exception {
		Intent intent;
		// An empty property means no -Dstart was given, so the launcher intent is used; otherwise
		// Class.forName throws if the named class does not exist.
		String name = System.getProperty("start", "");
		if (name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
		}
		Launch.mountStorage();
		File dir = new File("target/screens");
		dir.mkdirs();
		// The cap of ten stops a chain of screens that keep starting one another. Files are
		// numbered by step, so the third screen is saved as 3-<SimpleName>.png.
		for (int i = 1; intent != null && i <= 10; i++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			picture(activity, new File(dir, i + "-" + type.getSimpleName() + ".png"));
			// Reading the next started intent also removes it, so each started activity is
			// followed only once.
			intent = shadowOf(activity).getNextStartedActivity();
			// the splash's guide pages on a first start: turn them as a user does, then press start
			ViewPager guide = (ViewPager) activity.findViewById(R.id.guide_pages);
			if (intent == null && guide != null && guide.getAdapter() != null) {
				// Page 0 was pictured above, so paging starts at 1 and the file suffix is page +
				// 1; a three-page guide adds -2 and -3.
				for (int page = 1; page < guide.getAdapter().getCount(); page++) {
					guide.setCurrentItem(page);
					settle();
					picture(activity, new File(dir, i + "-" + type.getSimpleName() + "-" + (page + 1) + ".png"));
				}
				activity.findViewById(R.id.start_btn).performClick();
				settle();
				intent = shadowOf(activity).getNextStartedActivity();
			}
		}
	}

	/** Lets the screen's first requests come back. */
	private static void settle() throws Exception {
		// Fifty rounds of 100 ms looper time plus a 20 ms real sleep. The looper time fires
		// delayed posts, and the sleeps give background threads about a second to post their
		// results.
		for (int wait = 0; wait < 50; wait++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private static void picture(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// setup() must already have laid out the decor view, because createBitmap throws on a zero
		// width or height.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file);
	}
}
