/*
 * Tests the red packet and voucher chooser. Each test signs in, opens the screen with an index
 * extra and waits until the list has an adapter. The choice is then read back from the result code
 * and result intent the screen sets. start(4) marks row 4 as the packet chosen before, and a
 * choice of none comes back as index 10001.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VoucherActivityTest extends ScreenTest {

	private VoucherActivity start(int index) throws Exception {
		signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class).putExtra("index", index);
		final VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class, intent).setup().get();
		// The adapter is set only once the list data has arrived, so its presence means the rows
		// are there.
		waitFor(() -> ((ListView) activity.findViewById(R.id.list_view)).getAdapter() != null);
		return activity;
	}

	@Test
	public void choosesAPacketOrNone() throws Exception {
		VoucherActivity activity = start(10001);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// Clicking row 4 returns code 2012 with that packet's price of 15, its number and index 4.
		list.performItemClick(null, 4, 4);
		assertEquals(2012, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(15, result.getIntExtra("hongbao_price", -1));
		assertEquals("HB2016002", result.getStringExtra("CYMVoucherStrNumber"));
		assertEquals(4, result.getIntExtra("index", -1));

		activity = start(4);
		// Submitting without a new pick returns price 0 and index 10001, so the earlier choice of
		// row 4 is cleared.
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals(2012, shadowOf(activity).getResultCode());
		assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("hongbao_price", -1));
		assertEquals(10001, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
	}

	@Test
	public void marksThePacketChosenBeforeEvenFromALaterVoucher() throws Exception {
		VoucherActivity activity = start(4);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// Opened with index 4, row 4 has show set to the string "true", and its status icon is
		// VISIBLE.
		assertEquals("true", ((Map<?, ?>) list.getAdapter().getItem(4)).get("show"));
		assertEquals(View.VISIBLE, list.getAdapter().getView(4, null, list)
				.findViewById(R.id.hong_bao_list_item_status).getVisibility());
	}

	@Test
	public void checksATypedVoucherCode() throws Exception {
		final VoucherActivity activity = start(10001);
		((EditText) activity.findViewById(R.id.voucher_input)).setText("CYM2015");
		// The first code brings the invalid-code toast and the screen stays open. The second code
		// finishes the screen with code 2011, carrying the code and its value of 20.
		activity.findViewById(R.id.voucher_confirm).performClick();
		waitFor(() -> "代金券码无效".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) activity.findViewById(R.id.voucher_input)).setText("CYM2016");
		activity.findViewById(R.id.voucher_confirm).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(2011, shadowOf(activity).getResultCode());
		assertEquals("CYM2016", shadowOf(activity).getResultIntent().getStringExtra("mVoucher"));
		assertEquals(20, shadowOf(activity).getResultIntent().getIntExtra("mVoucherValue", 0));
	}
}
