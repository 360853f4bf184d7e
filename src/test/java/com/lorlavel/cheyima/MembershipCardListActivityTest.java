package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MembershipCardListActivityTest extends ScreenTest {

	@Test
	public void listsTheCardsAndOpensTheirPackage() throws Exception {
		signIn();
		MembershipCardListActivity activity = Robolectric.buildActivity(MembershipCardListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.member_cards_lv);
		// The adapter is set once the card list has loaded, and it then holds a single card.
		waitFor(() -> list.getAdapter() != null);

		assertEquals(1, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row to check, apart from whatever the
		// ListView laid out.
		TextView uses = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.membership_card_list_cell_text2);
		assertEquals("使用次数：3", uses.getText().toString());
		// performItemClick with a null view and id 0 still reaches the item-click listener for
		// position 0.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CYMPackageMBInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("保养会员卡", next.getStringExtra("mCarTypes"));
		assertEquals("会员卡_年卡", next.getStringExtra("ComboType"));
		assertEquals("5001", next.getStringExtra("CheBaoCarLineId"));

		// the card's package page: the goods of its first service and the shop that offers it
		CYMPackageMBInfoActivity card = Robolectric.buildActivity(CYMPackageMBInfoActivity.class, next).setup().get();
		final LinearLayout shops = (LinearLayout) card.findViewById(R.id.business_shops);
		waitFor(() -> shops.getChildCount() == 1);
		assertEquals("安达汽车综合维修厂", ((TextView) shops.getChildAt(0).findViewById(R.id.business_txt)).getText().toString());
		assertEquals(2, ((LinearLayout) card.findViewById(R.id.tag_layout)).getChildCount());
	}
}
