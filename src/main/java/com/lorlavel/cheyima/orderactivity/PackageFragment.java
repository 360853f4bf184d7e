/*
 * Shows the package's item names in two places: as coloured tags in a layout owned by the details
 * screen, and as plain rows in the fragment's own list. The names are kept in items so the list
 * can be rebuilt when the fragment's view is created after showItems has run.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐详情的套餐页：套餐包含的项目，同时以标签列在详情页"选择的套餐包含项目"之下
 * (与首页的 fragment.PackageFragment 无关)
 */
public class PackageFragment extends Fragment {

	/**
	 * The tag container belongs to the details activity and is cleared on every showItems call.
	 */
	private final LinearLayout contentLayout;
	final PackageDetailsActivity activity;
	/**
	 * Holds the last shown names so onCreateView can draw them again.
	 */
	private final List<String> items = new ArrayList<String>();
	/**
	 * The list stays null until onCreateView runs.
	 */
	private LinearLayout list;

	PackageFragment(LinearLayout contentLayout, PackageDetailsActivity activity) {
		this.contentLayout = contentLayout;
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		// A copy is passed because showItems clears items first, and passing items itself would
		// leave the list empty.
		showItems(new ArrayList<String>(items));
		return list;
	}

	void showItems(List<String> names) {
		items.clear();
		items.addAll(names);
		// Both places are cleared before redrawing, so repeated calls do not stack up old names.
		contentLayout.removeAllViews();
		// Before the view exists only the tags are drawn.
		if (list != null) {
			list.removeAllViews();
		}
		for (String name : names) {
			TextView tag = new TextView(activity);
			tag.setBackgroundColor(Color.parseColor("#78CCE8"));
			tag.setTextColor(Color.parseColor("#ffffff"));
			tag.setPadding(10, 5, 10, 5);
			tag.setText(name);
			contentLayout.addView(tag);
			if (list != null) {
				TextView row = new TextView(activity);
				row.setPadding(20, 10, 20, 10);
				row.setText(name);
				list.addView(row);
			}
		}
	}
}
