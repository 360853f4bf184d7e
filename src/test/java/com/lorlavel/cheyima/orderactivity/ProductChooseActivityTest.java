/*
 * Checks ProductChooseActivity's pricing when a brand is swapped. The parts list and style names
 * are cached first as serialized rows. The test waits for the confirm button to become clickable
 * before reading totals. Picking the second oil brand must reprice to 269. Confirming must open
 * PackageDetailsActivity with the chosen part ids, the price and the style names.
 */
package com.lorlavel.cheyima.orderactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductChooseActivityTest extends ScreenTest {

	/** Rows of the given columns, serialized the way the cache keeps them. */
	static byte[] rows(String[] columns, String[]... values) throws Exception {
		// Each value array is read by column index, so it must be at least as long as columns;
		// extra entries are ignored and a shorter array throws ArrayIndexOutOfBoundsException.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String[] value : values) {
			HashMap<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < columns.length; i++) {
				row.put(columns[i], value[i]);
			}
			rows.add(row);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// ArrayList, HashMap and String are all serializable, so the whole list is written as one
		// object.
		new ObjectOutputStream(bytes).writeObject(rows);
		return bytes.toByteArray();
	}

	@Test
	public void choosingABrandRepricesPartsWithTheirLabourAndConfirmGoesOnWithTheChosenParts() throws Exception {
		signIn();
		String[] parts = { "GOODSParameterId", "GOODSName", "GOODSBrand", "GOODSType", "GOODSPrice", "Number", "Groomif" };
		// The rows with Groomif "1" (159 and 40) are the ones priced first, while the 189 oil with
		// "0" is only priced once picked.
		app().cache.put("PartsList", rows(parts, new String[] { "1", "发动机机油", "壳牌", "发动机机油", "159", "1", "1" },
				new String[] { "4", "发动机机油", "美孚", "发动机机油", "189", "1", "0" },
				new String[] { "2", "机油滤清器", "马勒", "机油滤清器", "40", "1", "1" }));
		app().cache.put("product_style", rows(new String[] { "style", "name", "price" },
				new String[] { "发动机机油", "机油", "0" }, new String[] { "机油滤清器", "机滤", "0" }));
		Intent intent = new Intent(app(), ProductChooseActivity.class).putExtra("choose_style", "发动机机油")
				.putExtra("mCarTypes", "奥迪A4L");
		ProductChooseActivity a = Robolectric.buildActivity(ProductChooseActivity.class, intent).setup().get();
		// the recommended brands: 159 + 40, and 30 + 10 labour for oil and oil filter
		waitFor(() -> a.confirmButton.isClickable());
		// 159 + 40 for the parts plus 40 labour gives 239.
		assertEquals("总价:￥239.00", a.totalText.getText().toString());
		assertEquals("工时:￥40.00", a.partsTimeText.getText().toString());

		ViewGroup oilBrands = (ViewGroup) a.findViewById(R.id.style_list_container_id).findViewById(
				R.id.style_content_layout);
		// The second oil brand must be the 189 part: 189 + 40 + 40 labour = 269.
		oilBrands.getChildAt(1).findViewById(R.id.style_container1).performClick();
		// The confirm button becoming clickable again is the sign that repricing has finished.
		waitFor(() -> a.confirmButton.isClickable());
		assertEquals("总价:￥269.00", a.totalText.getText().toString());

		a.confirmButton.performClick();
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(PackageDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The ids of the chosen parts are joined in style order, each followed by "-": 4 for the
		// new oil, then 2 for the filter.
		assertEquals("4-2-", details.getStringExtra("GOODSParameterListId"));
		assertEquals(269.0, details.getDoubleExtra("CheYiMa_Price", 0), 0);
		assertEquals(Arrays.asList("发动机机油", "机油滤清器"), details.getStringArrayListExtra("CYMCarMaintainTiemName"));
	}
}
