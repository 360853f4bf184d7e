/*
 * Feeds an ExpandableListView of brands: each group row shows a BrandGroup's name, a logo loaded
 * from the server and an expand arrow, and each child row shows the brand_name value of one map in
 * childData. childData is indexed by group position first, so it must hold one child list per
 * group, in the same order as groups. A letter header appears only on the first group carrying
 * that letter, found by a linear scan in getPositionForLetter. The first group whose letter is "全"
 * shows its header without logo or arrow.
 */
package com.lorlavel.cheyima.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.config.DisplayOptions;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.sortlist.BrandGroup;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.List;
import java.util.Map;

/**
 * ExpandableListView的适配器
 */

@SuppressLint("DefaultLocale") public class BrandExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * 子项所有数据
	 */
	private List<List<Map<String, Object>>> childData;

	/**
	 * 组项数据
	 */
	private List<BrandGroup> groups;

	/**
	 * 环境
	 */
	private Context context;

	/**
	 * 布局设置器，用来加载布局
	 */
	private LayoutInflater inflater;

	private LayoutInflater groupInflater;

	private ImageLoader imageLoader;

	private DisplayOptions imageOptions;

	private boolean initialized = true;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param groups
	 * @param childData
	 */
	public BrandExpandableAdapter(Context context, List<BrandGroup> groups,
			List<List<Map<String, Object>>> childData) {
		this.childData = childData;
		this.groups = groups;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.groupInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One loader and one options object are shared by every group row; loaded images go under
		// AppConfig.pictureDir.
		imageLoader = new ImageLoader(context, AppConfig.pictureDir);
		imageOptions = new DisplayOptions();
	}

	/**
	 * 获取对应位置分类首字母的char值
	 * 
	 * @param position
	 * @return
	 */
	public int getSortLetter(int position) {
		// Returns the char code of the first character as stored, not upper-cased, e.g. "B" gives
		// 66; an empty letter throws StringIndexOutOfBoundsException.
		return groups.get(position).getLetter().charAt(0);
	}

	/**
	 * 提供一个方法，查找对应字母的第一个位置
	 * 
	 * @param letter
	 * @return
	 */
	public int getPositionForLetter(int letter) {
		// The first match wins. Example: letters A, A, B and letter 66 return 2. The group letter
		// is upper-cased before comparing; with no match the result is -1.
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).getLetter().toUpperCase().charAt(0) == letter) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取特定子项的数据
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A view is inflated only when the list offers none to recycle; a recycled view already
		// carries its holder as its tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.brand_expandable_child, null);
			ChildViewHolder viewHolder = new ChildViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.brand_dialog_name);
			convertView.setTag(viewHolder);
		}

		ChildViewHolder holder = (ChildViewHolder) convertView.getTag();

		Map<String, Object> map = childData.get(groupPosition).get(
				childPosition);

		// The brand_name value must be a String, or the cast throws ClassCastException.
		holder.nameText.setText((String) map.get("brand_name"));
		// The background is set on every bind, including recycled views.
		convertView.setBackgroundResource(R.drawable.rect_shapedd);

		return convertView;
	}

	/**
	 * 有多少子项数据
	 */
	public int getChildrenCount(int groupPosition) {
		// Throws IndexOutOfBoundsException if childData has fewer lists than groups.
		return childData.get(groupPosition).size();
	}

	/**
	 * 获取特定组的数据
	 */
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * 有多少组数据
	 */
	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		BrandGroup group = groups.get(groupPosition);
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.brand_expandable_group, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.brand_name);
			holder.letterHeader = (TextView) convertView
					.findViewById(R.id.countrylvcatalog);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.brand_logo);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.brand_arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSortLetter(groupPosition);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (groupPosition == getPositionForLetter(section)) {
			// Example: letters A, A, B put headers on positions 0 and 2, and position 1 hides its
			// header.
			holder.letterHeader.setVisibility(View.VISIBLE);
			holder.letterHeader.setText(group.getLetter());
			// 复用的视图可能来自"全"分组，需要恢复图标
			holder.logoImage.setVisibility(View.VISIBLE);
			holder.arrowImage.setVisibility(View.VISIBLE);
			if(group.getLetter().equals("全")) {
				holder.letterHeader.setText("全");
				holder.logoImage.setVisibility(View.GONE);
				holder.arrowImage.setVisibility(View.GONE);
			}
		} else {
			// A recycled view may come from the "全" row, so non-first rows restore the logo and
			// arrow explicitly.
			holder.logoImage.setVisibility(View.VISIBLE);
			holder.arrowImage.setVisibility(View.VISIBLE);
			holder.letterHeader.setVisibility(View.GONE);
		}
		
		holder.nameText.setText(groups.get(groupPosition).getName());
		
		String imgSrc = groups.get(groupPosition).getImagePath();
		// The path is joined by plain concatenation, so any separator has to come from one of the
		// two values.
		imgSrc = AppConfig.serverUrl + imgSrc;
		
		// The placeholder is set on the shared options object before each display call.
		imageOptions.setLoadingImage(context.getResources().getDrawable(R.drawable.im_default));
		imageLoader.display(holder.logoImage, imgSrc, imageOptions);
		
		if (isExpanded) {
			holder.arrowImage.setImageResource(R.drawable.arrow_up);
		} else {
			holder.arrowImage.setImageResource(R.drawable.arrow_down);
		}
		
		convertView.setBackgroundResource(R.drawable.rect_shapedd);
		// The selected state follows expansion, so a state-dependent background can react to it.
		convertView.setSelected(isExpanded);

		return convertView;
	}

	/**
	 * 如果返回true，则表示子项在ID在组中是唯一的
	 */
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}
	

	
	/**
	 * 子项是否可以选择
	 */
	public boolean isChildSelectable(int arg0, int arg1) {
		// Returning true lets the list deliver child clicks.
		return true;
	}

}
