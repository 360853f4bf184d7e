/*
 * Runs on the UI thread after GarageQueryTask posts it. It inflates the popup layout and binds a
 * ChooseCarMarkAdapter over the fetched rows to its list. Row taps go to GarageItemClickListener
 * and the cancel text goes to GarageCloseListener. The popup is added to contentLayout filling the
 * parent.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

class GaragePopupRunnable implements Runnable {
	final GarageQueryTask owner;
	private final List items;

	GaragePopupRunnable(GarageQueryTask owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		//加载车库窗口
		View view = LayoutInflater.from(owner.activity).inflate(
				R.layout.popuplistview, null, false);
		//找到其中的listview和关闭按钮
		ListView listView = (ListView) view.findViewById(R.id.trackbody);
		// The close listener is given this inflated view so it removes exactly this popup.
		TextView txtViewClose = (TextView) view.findViewById(R.id.cancel);
		//加载数据
		owner.activity.carMarkAdapter = new ChooseCarMarkAdapter(
				owner.activity, items);
		//listview添加适配器
		listView.setAdapter(owner.activity.carMarkAdapter);
		//添加点击事件监听器
		listView.setOnItemClickListener(new GarageItemClickListener(GaragePopupRunnable.this));
		//添加关闭窗口监听器
		txtViewClose.setOnClickListener(new GarageCloseListener(GaragePopupRunnable.this, view));
		// -1 is MATCH_PARENT for width and height, so the popup covers contentLayout.
		RelativeLayout.LayoutParams tr = new RelativeLayout.LayoutParams(-1, -1);
		owner.activity.contentLayout.addView(view, tr);
	}
}
