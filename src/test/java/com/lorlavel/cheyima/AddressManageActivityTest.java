/*
 * Tests the address list screen after signing in, with the backend starting at two shipping
 * addresses. One test taps a row and expects the screen to finish with that row's contact, phone
 * and address in its result. The other test adds, edits and deletes addresses through the form the
 * list starts for result. finishForm builds that form from the started intent, fills the address,
 * presses a button, waits for the form to finish and feeds its result code back to the list, which
 * then reloads.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AddressManageActivityTest extends ScreenTest {

	private AddressManageActivity start() throws Exception {
		signIn();
		final AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
		waitFor(() -> ((LinearLayout) activity.findViewById(R.id.address_manage_list)).getChildCount() == 2);
		return activity;
	}

	/** Runs the add/edit screen the manage screen started, presses the button and hands its result back. */
	private static void finishForm(AddressManageActivity manage, int button, String addr) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(manage).getNextStartedActivityForResult();
		// Every form launch is expected to use request code 10001.
		assertEquals(10001, started.requestCode);
		final AddressManagerADDActivity form = Robolectric.buildActivity(AddressManagerADDActivity.class,
				started.intent).setup().get();
		if (addr != null) {
			((EditText) form.findViewById(R.id.address_add_addr)).setText(addr);
		}
		form.findViewById(button).performClick();
		waitFor(() -> form.isFinishing());
		// receiveResult delivers the form's result code to the list as onActivityResult would,
		// with a null data intent.
		shadowOf(manage).receiveResult(started.intent, shadowOf(form).getResultCode(), null);
	}

	private static LinearLayout list(AddressManageActivity activity) {
		return (LinearLayout) activity.findViewById(R.id.address_manage_list);
	}

	@Test
	public void picksAnAddressForTheBookingForm() throws Exception {
		AddressManageActivity activity = start();
		list(activity).getChildAt(1).performClick();

		// Picking an address is expected to return result code 10022 and finish the list.
		assertEquals(10022, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("王太太", result.getCharSequenceExtra("people").toString());
		assertEquals("13900000000", result.getCharSequenceExtra("phone").toString());
		assertEquals("合肥市包河区徽州大道8号", result.getCharSequenceExtra("addr").toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void addsEditsAndDeletesAddresses() throws Exception {
		final AddressManageActivity activity = start();
		activity.findViewById(R.id.address_manage_add).performClick();
		Intent add = shadowOf(activity).peekNextStartedActivityForResult().intent;
		// The default of true makes this assertion fail if the add flow does not pass CANAEDITOR
		// as false.
		assertFalse(add.getBooleanExtra("CANAEDITOR", true));
		finishForm(activity, R.id.address_add_submit, "合肥市庐阳区阜阳路1号");
		waitFor(() -> list(activity).getChildCount() == 3);

		// Edit mode: the button label turns to cancel, and tapping a row now opens the form
		// instead of returning the address.
		activity.findViewById(R.id.address_manage_edit).performClick();
		assertEquals("取消", ((TextView) activity.findViewById(R.id.address_manage_edit)).getText().toString());
		list(activity).getChildAt(0).performClick();
		finishForm(activity, R.id.address_add_modify, "合肥市蜀山区长江西路200号");
		waitFor(() -> ((TextView) list(activity).getChildAt(0).findViewById(R.id.address_item_addr)).getText()
				.toString().equals("合肥市蜀山区长江西路200号"));

		list(activity).getChildAt(1).performClick();
		finishForm(activity, R.id.address_add_delete, null);
		waitFor(() -> list(activity).getChildCount() == 2);

		// One add and one delete leave two rows. The row the test added is read back from the
		// backend at index 1.
		assertEquals(2, backend.table("shippingAddresses").size());
		Map<String, String> added = backend.table("shippingAddresses").get(1);
		assertEquals("合肥市庐阳区阜阳路1号", added.get("CYMUsersShippingAddressName"));
	}
}
