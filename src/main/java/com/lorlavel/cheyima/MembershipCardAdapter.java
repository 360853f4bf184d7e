package com.lorlavel.cheyima;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class MembershipCardAdapter extends BaseAdapter {
	private List<Map<String, String>> cards;
	final MembershipCardListActivity activity;

	public MembershipCardAdapter(MembershipCardListActivity activity, List<Map<String, String>> cards) {
		this.activity=activity;
		this.cards = cards;
	}
	
	public Map<String, String> getCard(int position) {
		return cards.get(position);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MembershipCardViewHolder holder = null;
		// A new cell looks up its three views once and keeps them in the holder. A recycled cell
		// takes them from its tag, so every cell must get its tag set here.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.membership_card_list_cell, null, false);
			holder = new MembershipCardViewHolder(activity);
			holder.nameText = (TextView)convertView.findViewById(R.id.membership_card_list_cell_text1);
			holder.numberText = (TextView)convertView.findViewById(R.id.membership_card_list_cell_text2);
			holder.container = (LinearLayout)convertView.findViewById(R.id.membership_card_list_cell);
			convertView.setTag(holder);
		}else {  
			holder = (MembershipCardViewHolder) convertView.getTag();
		}  
		
		holder.nameText.setText(cards.get(position).get("NewCYMUsersFabricOrderName"));
		holder.numberText.setText("使用次数：" + cards.get(position).get("Num"));
		return convertView;
	}

}
