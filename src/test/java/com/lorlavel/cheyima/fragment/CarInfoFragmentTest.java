/*
 * Drives the profile screen's car tab under Robolectric against the test backend. open signs in,
 * builds the activity, switches to the car tab and waits until the car has loaded. save clicks the
 * save button and waits for its idle label to come back. The first test checks the saved user
 * record, the stored account, and a reload after the activity restarts. The second checks that
 * malformed plates send no request and that a cancelled age pick leaves the age as it was.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CarInfoFragmentTest extends ScreenTest {

	/** The car loader sets the plate spinner before the plate text, as a device posts the spinner's callback. */
	@Before
	public void postedSpinnerCallbacks() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void directSpinnerCallbacks() {
		// Cleared after every test so the property cannot leak into later tests that run in the
		// same JVM.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * Static so the restart step in the first test can drive the lifecycle of the activity that
	 * open built; each call to open replaces it.
	 */
	private static ActivityController<PersonInfoActivity> screen;

	/** The profile screen's car tab, signed in, once the current car has loaded. */
	private static CarInfoFragment open() throws Exception {
		signIn();
		screen = Robolectric.buildActivity(PersonInfoActivity.class).setup();
		PersonInfoActivity activity = screen.get();
		// Idling the main looper runs posted work, so the tabs exist before the click and the car
		// fragment is committed after it.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.maintabs_ci).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final CarInfoFragment tab = (CarInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
		// Loading is asynchronous, and the wait ends only when hasCar is set, so the assertions
		// never read half-filled fields.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab.hasCar;
			}
		});
		return tab;
	}

	private static void save(final CarInfoFragment tab) throws Exception {
		tab.saveButton.performClick();
		// The label changes while the request runs, so waiting for the idle text means the toast
		// and the backend write have already happened.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab.saveButton.getText().toString().equals("保存");
			}
		});
	}

	@Test
	public void loadsTheCurrentCarAndSavesTheEditedOne() throws Exception {
		CarInfoFragment tab = open();
		assertEquals("大众 朗逸 2015款 1.6L新", tab.trackMarkView.getText().toString());
		assertEquals("3年", tab.ageView.getText().toString());
		assertEquals("皖", tab.plateSpinner.getSelectedItem());
		assertEquals("A12345", tab.plateEdit.getText().toString());
		assertEquals("LSVAB2180E2000001", tab.vinEdit.getText().toString());

		// The lower-case input comes back upper-cased and prefixed with the spinner's province, as
		// the backend asserts below show.
		tab.plateEdit.setText("b77777");
		tab.engineEdit.setText("E000002");
		// Opens the age picker; wheel index 6 is then stored as CarAge "6" and shown as "6年" after
		// the reload.
		tab.ageView.getRootView().findViewById(R.id.rl_new_fn_trackage).performClick();
		((WheelView) tab.yearPickerView.findViewById(R.id.wheel_kilo)).setCurrentItem(6);
		tab.yearPickerView.findViewById(R.id.button_ok).performClick();
		save(tab);

		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> user = backend.first("users", "CYMUsersPhoneNumber", "13800000000");
		assertEquals("皖B77777", user.get("CarLicensePlate"));
		assertEquals("6", user.get("CarAge"));
		assertEquals("E000002", user.get("EngineNumber"));
		assertEquals("1101", user.get("CarLineId"));
		assertEquals("皖B77777", app().accounts.get(0).get("carnumber"));

		// back from another screen, the tab reloads the saved car and the account keeps it
		screen.pause().stop().restart().start().resume();
		waitFor(() -> tab.plateEdit.getText().toString().equals("B77777") && tab.ageView.getText().toString().equals("6年"));
		assertEquals("皖B77777", app().accounts.get(0).get("carnumber"));
		assertEquals("6年", app().accounts.get(0).get("carage"));
	}

	@Test
	public void aPlateOutsideThePatternIsNotSentAndACancelledAgeStays() throws Exception {
		CarInfoFragment tab = open();
		// Snapshot of the request log, so the check after the loop proves that none of the bad
		// plates reached the backend.
		int requests = backend.log.size();
		// Five characters, a leading digit, and two leading letters each fail the plate check.
		for (String plate : new String[] { "A1234", "1A2345", "AB12345" }) {
			tab.plateEdit.setText(plate);
			save(tab);
			assertEquals("请输入正确的车牌号码", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(requests, backend.log.size());

		tab.ageView.getRootView().findViewById(R.id.rl_new_fn_trackage).performClick();
		((WheelView) tab.yearPickerView.findViewById(R.id.wheel_kilo)).setCurrentItem(9);
		tab.yearPickerView.findViewById(R.id.button_cancel).performClick();
		assertEquals("3年", tab.ageView.getText().toString());
	}
}
