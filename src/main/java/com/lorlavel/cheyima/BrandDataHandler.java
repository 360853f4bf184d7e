/*
 * Runs when the child brand response arrives. It parses the entries from msg.obj, groups them
 * under the brand list captured at construction, and installs a fresh expandable adapter and child
 * click listener on the activity's list.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;

import com.lorlavel.cheyima.adapter.BrandExpandableAdapter;

import java.util.List;

class BrandDataHandler extends Handler {
	final PinPaiActivity activity;
	
	BrandDataHandler(PinPaiActivity activity,List listMaps){
		super();
		this.activity=activity;
		this.brands=listMaps;
	}
	private final List brands;
	@Override
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		//品牌子Map数据
		List listMaps = activity.parseBrandObjects(msg.obj.toString(),"CYMChebrandAll","CYMChebrandId","brand_id","logo_id","brand_name");
		//对brands中的Map的品牌信息分组，可更换品牌名放在对应组下
		activity.groups=activity.groupLogosByBrand(brands,listMaps);
		
		
		// The adapter and activity.groups are replaced on every message, so child clicks always
		// read the grouping built from the latest response.
		activity.adapter = new BrandExpandableAdapter(activity,brands,activity.groups);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnChildClickListener(new BrandChildClickListener(this));
		
	}
	
	
	
}
