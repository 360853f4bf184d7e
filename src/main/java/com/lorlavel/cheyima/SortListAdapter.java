/*
 * Adapter over BrandGroup items that shows each brand's name and a remote avatar, with a letter
 * header above the first item of each letter group. getView asks getSectionForPosition for the
 * row's first-letter code. It shows the header only when getPositionForSection maps that code back
 * to the same row, so the items need to arrive already grouped by letter. All avatars load through
 * one ImageLoader that caches into AppConfig.pictureDir.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.display.DisplayOptions;
import com.lorlavel.cheyima.sortlist.BrandGroup;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.List;

class SortListAdapter extends BaseAdapter implements SectionIndexer {
	private List<BrandGroup> items = null;
	private Context context;
	private DisplayOptions imageConfig;
	private ImageLoader imageLoader;

	public SortListAdapter(Context context, List<BrandGroup> items) {
		this.context = context;
		this.items = items;
		imageLoader=new ImageLoader(context, AppConfig.pictureDir);
		imageConfig=new DisplayOptions();
	}

	@Override
	public int getCount() {
		// items must be non-null. The constructor keeps a reference to the caller's list, so later
		// changes to that list show up here.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 实现SectionIndexer接口
	 */
	@Override
	public int getPositionForSection(int section) {

		// Linear scan that returns the first row whose upper-cased first letter equals the section
		// code. For letters A, A, B, section 65 gives 0 and section 66 gives 2.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// Returns -1 when no row starts with that letter. No position equals -1, so getView then
		// hides the header.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The letter's first char, widened to int, is the section code; for example, 'B' gives 66.
		// An empty letter makes charAt throw.
		return items.get(position).getLetter().charAt(0);

	}

	/**
	 * 获取字母索引
	 */
	@Override
	public Object[] getSections() {
		// Returns null, so callers get no section labels from this adapter.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BrandGroup mContent = items.get(position);
		
		SortListViewHolder holder;
		// Child views are inflated and looked up only for a new row. Recycled rows reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			holder=new SortListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sortlist_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.sort_listView_item_name);
			holder.sectionView = (TextView) convertView.findViewById(R.id.sort_listView_item_catalog);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.sort_listView_item_avatar);
			convertView.setTag(holder);
		}
		else{
			holder=(SortListViewHolder)convertView.getTag();
		}
		// 根据position获取首字母的char ASCII值
		int section = getSectionForPosition(position);

		// 如果当前为首字母或跳转时，则显示出首字母
		if (position == getPositionForSection(section)) {
			// For letters A, A, B, rows 0 and 2 show their letter header and row 1 hides it.
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText(mContent.getLetter());
		} else {
			holder.sectionView.setVisibility(View.GONE);
		}
		holder.nameView.setText(items.get(position).getName());
		String imageName=items.get(position).getImagePath();
		String url = AppConfig.serverUrl + imageName;
		Resources res = context.getResources();
		// The white drawable shows while the avatar loads. The single shared DisplayOptions is
		// updated on every getView call.
		Drawable drawable = res.getDrawable(R.drawable.white);
		imageConfig.setLoadingDrawable(drawable);	
		imageLoader.displayImage(holder.avatarView, url,imageConfig);
		convertView.setBackgroundResource(R.drawable.item_white);
		return convertView;
	}



}
