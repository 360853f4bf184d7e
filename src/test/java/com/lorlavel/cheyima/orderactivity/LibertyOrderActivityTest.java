/*
 * Checks the order form. The appointment slots come from the shop's hours, with a closed slot left
 * out. A chosen date and slot fill the date field, and confirm opens the preview with the
 * appointment time and the full plate number. The saved plate's prefix stays chosen while only the
 * rest of the plate is typed.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LibertyOrderActivityTest extends ScreenTest {

	@Test
	public void timeSlotsComeFromTheShopHoursAndConfirmOpensThePreview() throws Exception {
		signIn();
		// With 皖 saved as the plate prefix, typing A12345 yields 皖A12345 in the preview.
		app().accounts.get(0).put("carnumber", "皖A54321"); // the saved plate's prefix stays chosen
		app().settings.put("BaoYangType", "小保养");
		Intent intent = new Intent(app(), LibertyOrderActivity.class).putExtra("CYMMerchantId", "1")
				.putExtra("CYMMerchantName", "合肥瑞丰奥迪4S店").putExtra("CheYiMa_Price", 199.0)
				.putExtra("CheBaoCarCompositeIdName", "奥迪A4L").putExtra("myActivity", "1");
		LibertyOrderActivity a = Robolectric.buildActivity(LibertyOrderActivity.class, intent).setup().get();
		a.carNumberEdit.setText("A12345");
		a.findViewById(R.id.reload_icon).performClick();
		// The reload icon builds the time popup asynchronously.
		waitFor(() -> a.popupView != null);

		GridView grid = (GridView) a.popupView.findViewById(R.id.time_grid);
		// Four slots are defined and the closed 10:00 one is left out, so three remain.
		assertEquals(3, grid.getAdapter().getCount()); // the closed 10:00 slot is left out
		((LinearLayout) a.popupView.findViewById(R.id.date_layout)).getChildAt(0).performClick();
		grid.performItemClick(null, 0, 0);
		a.popupView.findViewById(R.id.time_confirm).performClick();
		// The date text is the chosen day's text followed by the slot's time.
		assertEquals(a.extraTextD + " 09:00", a.dateText.getText().toString());

		a.findViewById(R.id.confirmButton).performClick();
		Intent preview = shadowOf(a).getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(a.extraTextD + " 09:00", preview.getStringExtra("AppointmentTime"));
		assertEquals("皖A12345", preview.getStringExtra("CarNumber"));
	}
}
