/*
 * Adapter over the card maps built by CardListHandler. Each cell shows the card's name and its use
 * count. A convertView from the list is reused instead of inflating a new cell.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Lists the cards of MyMembershipCardListActivity, one membership_card_list_cell a card.
 */
class CardAdapter extends BaseAdapter {
	private List<Map<String, String>> cards;
	final MyMembershipCardListActivity activity;

	CardAdapter(MyMembershipCardListActivity activity, List<Map<String, String>> cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole map. CardListHandler casts it back when a row is tapped.
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused cell has both texts set again, so no text from an earlier card stays.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.membership_card_list_cell, null, false);
		}
		((TextView) convertView.findViewById(R.id.membership_card_list_cell_text1))
				.setText(cards.get(position).get("NewCYMUsersFabricOrderName"));
		((TextView) convertView.findViewById(R.id.membership_card_list_cell_text2))
				.setText("使用次数：" + cards.get(position).get("Num"));
		return convertView;
	}
}
