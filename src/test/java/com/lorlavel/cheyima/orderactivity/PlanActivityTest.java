package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlanActivityTest extends ScreenTest {

	@Test
	public void quantityAndRemarkGoWithThePlanToTheBookingForm() throws Exception {
		signIn();
		// the package reply the shop page hands on as the plan's goods
		Map<String, String> query = new HashMap<String, String>();
		query.put("Item", "Query");
		query.put("CYMMerchantComBoKEY", "KEY1");
		query.put("X", "31870000");
		query.put("Y", "117270000");
		String data = HttpUtils.request(AppConfig.merchantComboMessageUrl, query, AppConfig.charset);
		Intent intent = new Intent(app(), PlanActivity.class).putExtra("plan_name", "易修坊大保养 套餐")
				.putExtra("plan_date", data).putExtra("CheYiMa_Price", 429.0).putExtra("TimePrice", 60.0)
				.putExtra("CYMMerchantCPCYMComBoKEY", "KEY1").putExtra("CYMMerchantId", "2");
		PlanActivity a = Robolectric.buildActivity(PlanActivity.class, intent).setup().get();
		assertEquals(6, ((LinearLayout) a.findViewById(R.id.orderdetails_itemslayout)).getChildCount()); // a title and a detail for each of the 3 goods
		assertEquals("￥429.0", a.priceText.getText().toString());

		a.findViewById(R.id.orderdetails_share).performClick();
		assertEquals("2", a.detailText.getText().toString());
		assertEquals("￥858.0", a.priceText.getText().toString());
		a.confirmText.performClick();
		AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(remark).getView()).setText("上午到店");
		remark.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		a.findViewById(R.id.my_bt_submit).performClick();
		Intent booking = shadowOf(a).getNextStartedActivity();
		assertEquals(LibertyOrderActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals(858.0, booking.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals(2, booking.getIntExtra("orderNumb", 0));
		assertEquals("上午到店", booking.getStringExtra("remarks"));
	}
}
