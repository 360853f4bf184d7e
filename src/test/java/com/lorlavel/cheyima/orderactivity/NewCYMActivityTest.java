/*
 * Tests the combo detail screen opened with a combo id. Once its two goods load it shows the
 * original price, shop and technician, opens the technician and shop screens, shares to WeChat
 * through the options overlay, starts a chat with the technician and orders at the combo price.
 * When the combo never loads, the share button only toasts a loading notice.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewCYMActivityTest extends ScreenTest {

	@Test
	public void showsTheGoodsShopAndTechnicianSharesConsultsAndBuysAtTheComboPrice() throws Exception {
		signIn();
		Intent intent = new Intent(app(), NewCYMActivity.class).putExtra("CYMMerchantNoNModelComboId", "1");
		NewCYMActivity a = Robolectric.buildActivity(NewCYMActivity.class, intent).setup().get();
		LinearLayout goods = (LinearLayout) a.findViewById(R.id.parameter_container);
		// The goods load asynchronously; two rows mean the combo has arrived.
		waitFor(() -> goods.getChildCount() == 2);
		assertEquals("原价￥199.0", ((TextView) a.findViewById(R.id.original)).getText().toString());
		assertEquals("合肥瑞丰奥迪4S店", a.nameView.getText().toString());
		assertEquals("王师傅", a.distanceView.getText().toString());

		// The category row opens a screen given the technician's phone; the shop row passes the
		// shop id as id.
		a.findViewById(R.id.category).performClick();
		assertEquals("13900000001", shadowOf(a).getNextStartedActivity().getStringExtra("TechnicianPhone"));
		a.findViewById(R.id.shop_layout).performClick();
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
		// share: the options overlay, then WeChat
		a.findViewById(R.id.icon_share).performClick();
		a.findViewById(R.id.share_to_wechat).performClick();
		assertEquals(Wechat.NAME, OnekeyShare.getLastShown().getPlatform());
		// consult: the shop's technician gets a chat tab and the message hub opens
		a.findViewById(R.id.cart).performClick();
		// Consulting starts InteractionActivity only after asynchronous work, so the test waits
		// for the start, then checks the technician was appended as the last contact.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(InteractionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("王师傅", app().contacts.get(app().contacts.size() - 1).get("name"));
		a.findViewById(R.id.buy_button).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order is priced at the combo price 199 and lists goods ids as ,1,2: a comma before
		// each id, unlike the dash-ended list of the price screen.
		assertEquals(199.0, order.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals(",1,2", order.getStringExtra("GOODSParameterListId"));
	}

	@Test
	public void sharingBeforeTheComboHasLoadedWaits() throws Exception {
		signIn();
		Intent intent = new Intent(app(), NewCYMActivity.class).putExtra("CYMMerchantNoNModelComboId", "99");
		NewCYMActivity a = Robolectric.buildActivity(NewCYMActivity.class, intent).setup().get();
		// the shop has no such combo; back closes the loading box
		a.loadingDialog.cancel();
		// With no combo data, the share button toasts the loading text instead of opening the
		// overlay.
		a.findViewById(R.id.icon_share).performClick();
		assertEquals("正在加载数据...", ShadowToast.getTextOfLatestToast());
	}
}
