/*
 * Tests the splash screen on three kinds of start. A first run with no saved account shows a
 * three-page guide whose start button opens the main screen. A later run signs in with the saved
 * account. A wrong password, or a run after a sign-out, must still open the main screen signed
 * out. Storage is mounted before every test because the splash writes files to the app's
 * directories.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.lorlavel.cheyima.utils.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class WelcomeActivityTest extends ScreenTest {

	@Before
	public void mount() {
		Launch.mountStorage();
	}

	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, Launch.launcherIntent())
				.setup().get();
		// .nomedia already exists in the picture directory right after setup, before any click.
		assertTrue(new File(AppConfig.pictureDir, ".nomedia").exists());
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.guide_pages);
		assertEquals(3, pages.getAdapter().getCount());
		// Moving to the last page and idling the looper lets the page listener run and switch the
		// third dot's drawable.
		pages.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView dot3 = (ImageView) welcome.findViewById(R.id.welcome_white_dot3);
		assertEquals(R.drawable.welcome_white_dot, shadowOf(dot3.getDrawable()).getCreatedFromResId());
		welcome.findViewById(R.id.start_btn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// Pressing start also writes cheyima.png in the root directory.
		assertTrue(new File(AppConfig.rootDir, "cheyima.png").exists());
	}

	@Test
	public void laterRunsSignInWithTheSavedAccount() throws Exception {
		// With this password value the sign-in succeeds: landing_code becomes "1" and chat is
		// logged in as the user.
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		Activity main = Launch.launch().get();
		assertTrue(main instanceof MainActivity);
		assertEquals("1", app().settings.get("landing_code"));
		assertEquals("13800000000", EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void aWrongPasswordOrASignOutOpensTheMainScreenSignedOut() throws Exception {
		// With a different password value the sign-in fails, landing_code stays unset and no chat
		// user is logged in, yet the main screen still opens.
		Launch.saveAccount(Launch.account("0123456789abcdef0123456789abcdef"));
		assertTrue(Launch.launch().get() instanceof MainActivity);
		assertNull(app().settings.get("landing_code"));
		assertNull(EMChatManager.getInstance().getCurrentUser());

		// after a sign-out the saved account is not tried at all
		backend.log.clear();
		Launch.saveAccount(Launch.account("e10adc3949ba59abbe56e057f20f883e"));
		// The log was cleared so that the loop checks only this launch's requests. The
		// landing_code preference set to "true" is what the launch reads as a sign-out.
		app().getSharedPreferences("landing_code", Context.MODE_PRIVATE).edit().putString("landing_code", "true").commit();
		assertTrue(Launch.launch().get() instanceof MainActivity);
		for (Backend.Request r : backend.log) {
			assertFalse(r.path.contains("LoginWrongFirstTime"));
		}
	}
}
