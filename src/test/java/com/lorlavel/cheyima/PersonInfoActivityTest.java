/*
 * Checks which fragments PersonInfoActivity shows: the login form when signed out, and the tabs
 * with the person info tab when signed in. The second test keeps one instance and sends it a new
 * intent after the sign-in state has changed. shown idles the main looper first, so that committed
 * fragment transactions have run before the lookup.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lorlavel.cheyima.fragment.LoginFragment;
import com.lorlavel.cheyima.fragment.LoginTabsFragment;
import com.lorlavel.cheyima.fragment.PersonInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonInfoActivityTest extends ScreenTest {

	private static Fragment shown(PersonInfoActivity activity, int container) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	@Test
	public void showsTheLoginFormOrTheTabs() {
		// Before signIn, a new screen shows the login fragment.
		assertTrue(shown(Robolectric.setupActivity(PersonInfoActivity.class), R.id.person_fragments) instanceof LoginFragment);
		signIn();
		PersonInfoActivity activity = Robolectric.setupActivity(PersonInfoActivity.class);
		assertTrue(shown(activity, R.id.person_fragments) instanceof LoginTabsFragment);
		// The tabs fragment holds the person info fragment in its own tab_content container.
		assertTrue(shown(activity, R.id.tab_content) instanceof PersonInfoFragment);
	}

	@Test
	public void aRestartReachesTheOpenScreen() throws Exception {
		signIn();
		ActivityController<PersonInfoActivity> account = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		// a password change or a phone binding signs out or in and starts it with a plain intent
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
				.getActivityInfo(account.get().getComponentName(), 0).launchMode);
		// Changes landing_code in the settings before the new intent, so the screen has to read
		// the sign-in state again when the intent arrives.
		app().settings.put("landing_code", "0");
		// With singleTask launch mode, a plain intent reaches the running instance through
		// onNewIntent instead of creating a new activity.
		account.newIntent(new Intent(app(), PersonInfoActivity.class));
		// The same instance has now swapped in the login fragment.
		assertTrue(shown(account.get(), R.id.person_fragments) instanceof LoginFragment);
	}
}
