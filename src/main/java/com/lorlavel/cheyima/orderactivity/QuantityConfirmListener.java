/*
 * Applies the quantity chosen in a dialog to one accessory inside a brand group. It writes the new
 * count into the accessory entry, rebuilds the group's id string and price from values captured
 * when the dialog opened, closes the dialog, then redraws the style and requests a new total. The
 * count is read from the activity's shared quantity field, which the increase and decrease buttons
 * change while the dialog is open.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 数量选择框的确定：把新数量写回该配件，重算所在品牌组的价格和编号串，重绘该样式并重新获取总价
 */
class QuantityConfirmListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final Dialog dialog;
	private final List<Map<String, Object>> contents;
	private final int parentIndex;
	/**
	 * oldPrice, oldNum and price are the group price, this accessory's count and its unit price as
	 * they were when the dialog opened; the new group price is derived from them, not from the
	 * current map.
	 */
	private final double oldPrice;
	private final int oldNum;
	private final double price;
	private final String oldParameterId;
	private final String goodsId;
	private final int position;
	private final LinearLayout dependentLayout;
	private final int dependentIndex;

	QuantityConfirmListener(ProductChooseActivity activity, Dialog dialog, List<Map<String, Object>> contents,
			int parentIndex, double oldPrice, int oldNum, double price, String oldParameterId, String goodsId,
			int position, LinearLayout dependentLayout, int dependentIndex) {
		this.activity = activity;
		this.dialog = dialog;
		this.contents = contents;
		this.parentIndex = parentIndex;
		this.oldPrice = oldPrice;
		this.oldNum = oldNum;
		this.price = price;
		this.oldParameterId = oldParameterId;
		this.goodsId = goodsId;
		this.position = position;
		this.dependentLayout = dependentLayout;
		this.dependentIndex = dependentIndex;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		Map<String, Object> group = contents.get(parentIndex);
		((List<Map<String, String>>) group.get("product_list_content")).get(position).put("Number",
				activity.quantity + "");
		// oldParameterId is kept as the prefix and goodsId is appended once per unit; for example
		// prefix "a-b-", goodsId "g" and quantity 3 give "a-b-g-g-g-".
		StringBuilder ids = new StringBuilder(oldParameterId);
		for (int i = 0; i < activity.quantity; i++) {
			ids.append(goodsId).append("-");
		}
		group.put("id", ids.toString());
		// Example: oldPrice 100, oldNum 2, price 20, quantity 3 gives 100 - 40 + 60 = 120, stored
		// as the string "120.0" because a double is concatenated.
		group.put("price", (oldPrice - oldNum * price + activity.quantity * price) + "");
		dialog.dismiss();
		// Redraw runs before the fetch so computeTotal reads the updated group values.
		activity.renderProducts(contents, dependentLayout, dependentIndex);
		activity.startPriceFetch(activity.styleNames, activity.computeTotal());
	}
}
