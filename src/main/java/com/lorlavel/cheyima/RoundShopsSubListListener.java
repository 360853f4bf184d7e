/*
 * When a name is tapped in a filter drop-down, loads the matching group into the item column.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.List;

class RoundShopsSubListListener implements OnItemClickListener {
	private final List items;
	private final String key;
	private final ListView listView;
	RoundShopsListActivity activity;
	RoundShopsSubListListener(RoundShopsListActivity activity, List items, String key, ListView listView) {
		this.activity=activity;
		this.items = items;
		this.key = key;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each element of items must itself be a list of maps; the one at the tapped position
		// becomes a new sub adapter, stored on the activity and set on the item list view.
		activity.subAdapter = new RoundShopsSubAdapter(activity, (List) items.get(position),
				key);
		listView.setAdapter(activity.subAdapter);
	}

}
