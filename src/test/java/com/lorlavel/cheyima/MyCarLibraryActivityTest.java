/*
 * Covers MyCarLibraryActivity's garage list for a user signed in with a car. Three rows load. The
 * current car refuses deletion, another car is deleted after confirming, the add screen's result
 * reloads the list, and making a row current updates the account, the settings and the backend.
 * open() waits for three rows, and delete() selects a row, taps delete and confirms the dialog.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCarLibraryActivityTest extends ScreenTest {

	private static MyCarLibraryActivity open() throws Exception {
		ChooseCarMarkActivityTest.signInWithCar();
		final MyCarLibraryActivity activity = Robolectric.setupActivity(MyCarLibraryActivity.class);
		waitForCount(activity, 3);
		return activity;
	}

	private static void waitForCount(final MyCarLibraryActivity activity, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// adapter may be null, and the main test nulls it itself before a reload, so it is
				// checked before the count.
				return activity.adapter != null && activity.adapter.getCount() == count;
			}
		});
	}

	/** Selects the row, taps delete and confirms. */
	private static void delete(MyCarLibraryActivity activity, int row) {
		activity.carListView.performItemClick(null, row, row);
		activity.deleteButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
	}

	@Test
	public void listsTheGarageMakesACarCurrentDeletesAndAdds() throws Exception {
		final MyCarLibraryActivity activity = open();
		TextView name = (TextView) activity.adapter.getView(1, null, activity.carListView)
				.findViewById(R.id.my_car_library_list_cell_name);
		assertEquals("宝马 3系 2014款 2.0T", name.getText().toString());

		// Deleting row 2 takes the list from three rows to two and the garage records for
		// 13800000000 from two to one.
		delete(activity, 2);
		waitForCount(activity, 2);
		assertEquals(1, backend.find("garage", "CYMUsersPhoneNumber", "13800000000").size());

		activity.findViewById(R.id.my_car_library_add_car).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCarLibraryAddActivity.class.getName(), add.getComponent().getClassName());
		// the add screen answers 101 when it added a car: the list is loaded again
		activity.adapter = null;
		shadowOf(activity).receiveResult(add, 101, null);
		waitForCount(activity, 2);

		// Making row 1 current finishes the activity. The account switches to composite 211 and
		// plate 京B54321, MYCAR_UPDATA becomes true, and the user's CarLineId on the backend
		// becomes 211.
		activity.carListView.performItemClick(null, 1, 1);
		activity.changeCarButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		Map<String, String> account = app().accounts.get(0);
		assertEquals("211", account.get("CheBaoCarCompositeId"));
		assertEquals("京B54321", account.get("carnumber"));
		assertEquals("true", app().settings.get("MYCAR_UPDATA"));
		assertEquals("211", backend.first("users", "CYMUsersPhoneNumber", "13800000000").get("CarLineId"));
	}

	@Test
	public void theCurrentCarCannotBeDeleted() throws Exception {
		MyCarLibraryActivity activity = open();
		// Records the request log's size, because refusing to delete row 0 must send nothing: the
		// log length and both garage records stay as they were.
		int requests = backend.log.size();
		delete(activity, 0);
		assertEquals("该车为当前使用车辆，请更换后删除", ShadowToast.getTextOfLatestToast());
		assertEquals(requests, backend.log.size());
		assertEquals(2, backend.find("garage", "CYMUsersPhoneNumber", "13800000000").size());
	}
}
