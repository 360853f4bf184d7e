/*
 * Signs in and waits for the membership card list to get its adapter. It then checks the single
 * card's use count, and that clicking the card starts CYMPackageMBInfoActivity with the card type,
 * combo type and car line id as extras.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyMembershipCardListActivityTest extends ScreenTest {

	@Test
	public void listsTheCardsAndOpensTheirPackage() throws Exception {
		signIn();
		MyMembershipCardListActivity activity = Robolectric.buildActivity(MyMembershipCardListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_report);
		waitFor(() -> list.getAdapter() != null);

		assertEquals(1, list.getAdapter().getCount());
		// Builds row 0 fresh from the adapter, with no recycled view, to read its use-count text.
		TextView uses = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.membership_card_list_cell_text2);
		assertEquals("使用次数：3", uses.getText().toString());
		// The click carries position 0 and no view; the intent it starts is then read back from
		// the activity's shadow, since Robolectric records it instead of launching it.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CYMPackageMBInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("保养会员卡", next.getStringExtra("mCarTypes"));
		assertEquals("会员卡_年卡", next.getStringExtra("ComboType"));
		assertEquals("5001", next.getStringExtra("CheBaoCarLineId"));
	}
}
