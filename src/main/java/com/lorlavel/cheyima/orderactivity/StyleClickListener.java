/*
 * Makes brand group selection within one style exclusive: clicking a group selects it and clears
 * the others, and clicking the selected group clears them all. It then redraws the style and
 * starts a new price fetch with the recomputed total.
 */
package com.lorlavel.cheyima.orderactivity;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 点击一个品牌组：选中它（同一样式的其它品牌取消），再点一次取消；重绘该样式并重新获取总价
 */
class StyleClickListener implements View.OnClickListener {

	final ProductChooseActivity activity;
	private final List<Map<String, Object>> contents;
	private final int index;
	private final LinearLayout layout;
	private final int dependentIndex;

	StyleClickListener(ProductChooseActivity activity, List<Map<String, Object>> contents, int index,
			LinearLayout layout, int dependentIndex) {
		this.activity = activity;
		this.contents = contents;
		this.index = index;
		this.layout = layout;
		this.dependentIndex = dependentIndex;
	}

	@Override
	public void onClick(View v) {
		// The flag is stored as the string "1"; any other value, null included, counts as not
		// chosen.
		boolean chosen = "1".equals(contents.get(index).get("choose"));
		for (int i = 0; i < contents.size(); i++) {
			// Example: three groups with group 1 at "1": clicking it sets all to "0"; if it was
			// "0", only group 1 becomes "1". At most one group is chosen after any click.
			contents.get(i).put("choose", i == index && !chosen ? "1" : "0");
		}
		// Redraw runs before the fetch so computeTotal sees the new flags.
		activity.renderProducts(contents, layout, dependentIndex);
		activity.startPriceFetch(activity.styleNames, activity.computeTotal());
	}
}
