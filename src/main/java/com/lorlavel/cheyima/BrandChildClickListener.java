/*
 * Handles a tap on a brand child row. It stores the group's logo id in settings, then either
 * returns the chosen brand name to the caller through round_mark or opens ChangeCarActivity for
 * that brand, depending on the launching intent.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorlavel.cheyima.sortlist.BrandGroup;

class BrandChildClickListener implements ExpandableListView.OnChildClickListener{
	final BrandDataHandler listener;
	
	BrandChildClickListener(BrandDataHandler listener){
		this.listener=listener;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		v.setSelected(true);
		BrandGroup group = (BrandGroup) listener.activity.adapter.getGroup(groupPosition);

		listener.activity.application.settings.put("logo_id",group.getLogoId());

		listener.activity.intent = listener.activity.getIntent();
		// A caller that sets CANSENDMARK uses this page as a picker and gets the name back on
		// finish. Without the extra the value defaults to false and navigation moves forward.
		if(listener.activity.intent.getBooleanExtra("CANSENDMARK",false)){
			listener.activity.application.settings.put("round_mark",listener.activity.groups.get(groupPosition)
					.get(childPosition).get("brand_name").toString());
			listener.activity.finish();
			
		}else{
			listener.activity.animateExit=false;
			Intent i = new Intent(listener.activity,ChangeCarActivity.class);
			// The brand name comes from the activity's groups list at the same group and child
			// index that the adapter displays.
			i.putExtra("brand_name",listener.activity.groups.get(groupPosition)
					.get(childPosition).get("brand_name").toString());
			i.putExtra("img_small",group.getLogoId().toString());
			listener.activity.startActivity(i);
			listener.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
		}

		 // Always consumes the tap, so the list performs no default child handling.
		 return true;
	}

}
