package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;

import java.util.Map;

class MembershipCardClickListener implements AdapterView.OnItemClickListener{
	final MembershipCardListHandler handler;
	MembershipCardClickListener(MembershipCardListHandler handler){
		this.handler = handler;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The card is read from the adapter that the handler set on the activity, so position
		// indexes the same list that is shown.
		Map<String, String> itemInfo = handler.activity.adapter.getCard(position);
		Intent i =new Intent(handler.activity, CYMPackageMBInfoActivity.class);
		i.putExtra("ComboType", itemInfo.get("BaoYangType"));
		i.putExtra("NewCYMUsersFabricOrderNumber", itemInfo.get("NewCYMUsersFabricOrderNumber"));
		i.putExtra("mCarTypes", itemInfo.get("NewCYMUsersFabricOrderName"));
		i.putExtra("CheBaoCarCompositeIdName", itemInfo.get("CheBaoCarCompositeIdName"));
		i.putExtra("CheBaoCarLineId", itemInfo.get("CheBaoCarCompositeId"));
		handler.activity.startActivity(i);
	
	}
}
