package com.lorlavel.cheyima;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lorlavel.cheyima.fragment.LoginFragment;
import com.lorlavel.cheyima.fragment.LoginTabsFragment;
import com.lorlavel.cheyima.fragment.PersonInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonInfoActivityTest extends ScreenTest {

	private static Fragment shown(PersonInfoActivity activity, int container) {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(container);
	}

	@Test
	public void showsTheLoginFormOrTheTabs() {
		assertTrue(shown(Robolectric.setupActivity(PersonInfoActivity.class), R.id.person_fragments) instanceof LoginFragment);
		signIn();
		PersonInfoActivity activity = Robolectric.setupActivity(PersonInfoActivity.class);
		assertTrue(shown(activity, R.id.person_fragments) instanceof LoginTabsFragment);
		assertTrue(shown(activity, R.id.tab_content) instanceof PersonInfoFragment);
	}
}
