/*
 * Reacts to taps on brand-list group headers. Only the group named "全部" is handled here: it clears
 * the stored round_mark filter and closes the activity.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorlavel.cheyima.sortlist.BrandGroup;

class AllGroupClickListener implements ExpandableListView.OnGroupClickListener{
	final PinPaiActivity activity;
	
	AllGroupClickListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		// Returning false lets the list run its default expand or collapse for every other group;
		// true consumes the tap for the "全部" group.
		boolean flag = false;
		BrandGroup group = (BrandGroup) activity.adapter.getGroup(groupPosition);
		v.setSelected(true);
		//点击全部时清空筛选标记并关闭页面
		if(group.getName().equals("全部")){
			activity.application.settings.put("round_mark","");
			activity.finish();
			flag=true;
		}
        return flag;
	}

}
