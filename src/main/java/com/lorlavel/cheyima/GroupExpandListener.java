/*
 * Keeps at most one brand group open: expanding a group collapses every other index below
 * brandList.size(). For example, expanding group 2 of 4 collapses groups 0, 1 and 3.
 */
package com.lorlavel.cheyima;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener{
	final PinPaiActivity activity;
	
	GroupExpandListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onGroupExpand(int groupPosition) {	
		for(Integer i=0;i<activity.brandList.size();i++){
			if(groupPosition!=i){
				activity.listView.collapseGroup(i);
			}
		}
	}

}
