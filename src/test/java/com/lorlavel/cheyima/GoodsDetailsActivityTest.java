/*
 * Feeds the goods detail screen a JSON array of parts and checks the text blocks it builds.
 * Repeated parts merge into one block with a count and a summed price, and the oil part, second in
 * the array, is shown first. A last block gives the plan's total and the labour price.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsDetailsActivityTest extends ScreenTest {

	/**
	 * Builds one part as the screen reads it. Of the ten parameter name/value pairs only the first
	 * is filled, the rest are empty strings, so exactly one spec line appears before the quantity.
	 */
	private static JSONObject part(String id, String name, String price) throws Exception {
		JSONObject o = new JSONObject().put("GOODSParameterId", id).put("GOODSName", name)
				.put("GOODSPrice", price);
		for (String n : new String[] { "One", "Tow", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten" }) {
			o.put("GOODSParameter" + n, n.equals("One") ? "规格" : "").put("GOODSParameter" + n + "Values",
					n.equals("One") ? "4L" : "");
		}
		return o;
	}

	@Test
	public void showsOneBlockPerPartThenTheTotal() throws Exception {
		// Part 7 occurs twice and part 3 once, so the screen should show two part blocks plus the
		// total: 3 children.
		String json = new JSONArray().put(part("7", "空气滤清器", "35.5")).put(part("3", "发动机机油", "100"))
				.put(part("7", "空气滤清器", "35.5")).toString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
				.putExtra("GoodsDetailData", json).putExtra("mPlanName", "小保养").putExtra("GongShi_Price", "50");
		GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();

		LinearLayout list = (LinearLayout) activity.findViewById(R.id.personal_goods_items_details);
		assertEquals(3, list.getChildCount());
		String oil = ((TextView) list.getChildAt(0)).getText().toString();
		assertTrue(oil, oil.startsWith("名称：发动机机油\n规格：4L\n数量：1\n价格：￥100.0"));
		// The repeated filter merges into one block with quantity 2 and price 2 × 35.5 = 71.0.
		assertTrue(((TextView) list.getChildAt(1)).getText().toString().contains("数量：2\n价格：￥71.0"));
		// The total is 100.0 + 71.0 = 171.0, while the labour price is echoed exactly as passed,
		// with no decimal added.
		assertEquals("小保养实时价格:￥171.0\n工时价格:￥50", ((TextView) list.getChildAt(2)).getText().toString());
	}
}
