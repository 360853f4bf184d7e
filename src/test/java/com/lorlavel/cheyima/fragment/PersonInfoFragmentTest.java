/*
 * Checks the profile tab of the signed-in seed user. The tab loads the user's stored fields,
 * refuses to save with an empty name, and writes the edited name, sex and driving years to the
 * backend. An area picked on another screen shows on the tab after a resume. profile() signs in,
 * builds the activity, and waits until the name field is filled as the sign that loading has
 * finished.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlavel.cheyima.AreaChooseActivity;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ResiterActivityTest;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoFragmentTest extends ScreenTest {
	/**
	 * Kept as a field so a test can pause and resume the same activity.
	 */
	private ActivityController<PersonInfoActivity> screen;

	/** The profile tab of the signed-in seed user, once its data has loaded. */
	private PersonInfoFragment profile() throws Exception {
		signIn();
		screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		// Runs work already posted to the main looper before the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		final PersonInfoFragment tab = (PersonInfoFragment) screen.get().getSupportFragmentManager()
				.findFragmentById(R.id.tab_content);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-empty name is the sign that the fetched profile has reached the views.
				return tab.nameEdit.getText().length() > 0;
			}
		});
		return tab;
	}

	@Test
	public void loadsEditsAndSavesTheProfile() throws Exception {
		PersonInfoFragment tab = profile();
		assertEquals("王车主", tab.nameEdit.getText().toString());
		assertEquals("安徽合肥", tab.areaText.getText().toString());
		assertEquals("5年", tab.driveAgeText.getText().toString());
		assertEquals("男", tab.sexText.getText().toString());
		tab.nameEdit.setText("");
		tab.saveButton.performClick();
		// An empty name blocks the save and only shows this toast.
		assertEquals("请填写完整信息！", ShadowToast.getTextOfLatestToast());
		tab.nameEdit.setText("李车主");
		tab.femaleView.performClick();
		tab.getView().findViewById(R.id.person_insert_driveage_button).performClick();
		((WheelView) tab.wheelContainer.findViewById(R.id.wheel_area)).setCurrentItem(8);
		tab.wheelContainer.findViewById(R.id.btn_confirm).performClick();
		assertEquals("8年", tab.driveAgeText.getText().toString());
		tab.saveButton.performClick();
		// The save is asynchronous; the backend row is checked only after the success toast.
		ResiterActivityTest.waitForToast("保存成功");
		Map<String, String> user = backend.first("users", "CYMUsersPhoneNumber", "13800000000");
		assertEquals("李车主", user.get("CYMUsersName"));
		assertEquals("女", user.get("GenderName"));
		assertEquals("8", user.get("CYMUsersDrivingyears"));
		// After a save the tab sets this flag to "1" in settings.
		assertEquals("1", app().settings.get("GETPERSONINFOAGAIN"));
	}

	@Test
	public void theChosenAreaShowsOnTheProfile() throws Exception {
		PersonInfoFragment tab = profile();
		tab.getView().findViewById(R.id.person_insert_area_button).performClick();
		assertEquals(AreaChooseActivity.class.getName(),
				shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
		// The area screen's choice is simulated by writing mArea to settings; the tab reads it
		// again on resume.
		app().settings.put("mArea", "江苏苏州");
		screen.pause().resume();
		assertEquals("江苏苏州", tab.areaText.getText().toString());
	}
}
