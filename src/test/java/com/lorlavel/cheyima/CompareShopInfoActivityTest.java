/*
 * Checks that the comparison table screen reads a stage left in the app's cache under
 * CompareShopInfo and lays it out as list rows. The stage is column-major: every key maps to an
 * array with one entry per item, so all arrays must be the same length. Engine oil is expected to
 * come first even though it is the second entry, and each row's detail table grows with the item's
 * parameter list.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompareShopInfoActivityTest extends ScreenTest {

	@Test
	public void tabulatesTheItemsOfTheStageWithOilFirstAndItsPrices() {
		// the stage as the maintenance tab's compare anchor leaves it: one array a column, one entry an item
		Map<String, Object> stage = new HashMap<String, Object>();
		stage.put("CYMCarMaintainTiemName", new String[] { "机油滤清器", "发动机机油", "空调滤清器" });
		stage.put("stringMileage", new String[] { "1", "1", "0" });
		stage.put("CarMaintainPrice", new String[] { "45|50", "300", "60" });
		stage.put("ProductNumber", new String[] { "1", "4", "1" });
		stage.put("MaintainTiemNameBrand", new String[] { "曼牌", "美孚", "博世" });
		stage.put("MaintainTiemPrice", new String[] { "40", "75", "55" });
		stage.put("Timeprice", new String[] { "20", "暂无提供", "15" });
		stage.put("ProductParameter", new String[] { "规格|尺寸", "粘度", "规格" });
		stage.put("ProductParameterValues", new String[] { "W712|大", "5W-40", "CU2939" });
		for (String key : new String[] { "ProductParameterOne", "ProductParameterValuesOne", "ProductParameterTow",
				"ProductParameterValuesTow", "ProductParameterThree", "ProductParameterValuesThree" })
			stage.put(key, new String[] { "暂无提供", "暂无提供", "暂无提供" });
		app().cache.put("CompareShopInfo", stage);

		CompareShopInfoActivity activity = Robolectric.setupActivity(CompareShopInfoActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.compare_shop_info_list);
		// The adapter reports five rows for three items, and row 4 holds no item.
		assertEquals(5, list.getAdapter().getCount());
		assertNull(list.getAdapter().getItem(4));
		View oil = list.getAdapter().getView(0, null, list);
		assertEquals("发动机机油", ((TextView) oil.findViewById(R.id.compare_title)).getText().toString());
		TableLayout table = (TableLayout) oil.findViewById(R.id.compare_detail);
		// Oil has a single parameter, so its table holds that parameter's row plus a price row, 2
		// in all.
		assertEquals(2, table.getChildCount());
		assertEquals("粘度", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
		// The price cell is shown in float form, 300.0, not as the raw string.
		assertEquals("300.0", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getText().toString());
		View filter = list.getAdapter().getView(1, null, list);
		// The filter's parameter names are two values joined by '|'. They split into two rows, and
		// the price row makes 3.
		assertEquals(3, ((TableLayout) filter.findViewById(R.id.compare_detail)).getChildCount());
	}
}
