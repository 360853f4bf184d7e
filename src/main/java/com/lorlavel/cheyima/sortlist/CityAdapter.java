/*
 * List adapter for the sorted city entries that also acts as a SectionIndexer keyed by the first
 * character of each entry's letter. getView shows a letter header only on the first row of each
 * section. SideBarLetterListener uses getPositionForSection to jump to that row.
 */
package com.lorlavel.cheyima.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
	private List<BrandGroup> cities = null;
	private Context context;

	public CityAdapter(Context context, List<BrandGroup> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() 
	{
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	
	@Override
    public int getPositionForSection(int section) {
      // Linear scan for the first entry whose upper-cased letter starts with the given char code.
      // For example, section 'B' (66) returns the index of the first "B" row, and -1 means no
      // match.
      for (int i = 0; i < getCount(); i++) {
     String sortStr = cities.get(i).getLetter().toUpperCase();
    
     char firstChar = sortStr.charAt(0);
     if (firstChar == section) {
      return i;
     }		
      }	
      return -1;
    }

    
	@Override
	public int getSectionForPosition(int position) 
	{
		
		// The section number is the char value of the letter's first character, so "❤" and "A"
		// fall into different sections.
		return cities.get(position).getLetter().charAt(0);
	}

	@Override
	public Object[] getSections() 
	{
		
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		BrandGroup brandGroup = this.cities.get(position);

		// New rows are inflated once and their two TextViews cached in a ViewHolder tag, which
		// recycled rows reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_countrycity, null);

			viewHolder.nameText = (TextView) convertView.findViewById(R.id.countrylist_tvcityname);
			viewHolder.sectionHeader = (TextView) convertView.findViewById(R.id.item_header);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		int section = getSectionForPosition(position);		
		// The header is explicitly hidden on other rows because a recycled view may still show a
		// header from its previous position.
		if (position == getPositionForSection(section)) 
		{
			viewHolder.sectionHeader.setVisibility(View.VISIBLE);
			viewHolder.sectionHeader.setText(brandGroup.getLetter());
			// The heart section shows the heading "热门城市" instead of the symbol.
			if (brandGroup.getLetter().equals("❤")) {
				viewHolder.sectionHeader.setText("热门城市");
			}
		} else {
			viewHolder.sectionHeader.setVisibility(View.GONE);
		}

		// The heart that marks hot city titles is stripped before display.
		viewHolder.nameText.setText(this.cities.get(position).getTitle().replace("❤", ""));

		return convertView;
	}
}
