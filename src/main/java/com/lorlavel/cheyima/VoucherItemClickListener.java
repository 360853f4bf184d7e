/*
 * Returns the tapped red packet to the calling screen. It marks only that row as shown and
 * refreshes the list, then finishes VoucherActivity with result code 2012 and an intent carrying
 * the packet's price as an int, its voucher number and its list position.
 */
package com.lorlavel.cheyima;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class VoucherItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final VoucherListHandler handler;
	
	VoucherItemClickListener(final VoucherListHandler owner)
	{
		super();
		handler = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id)
	{
		// Clears every row's flag first so exactly one row is marked afterwards.
		for (int i = 0; i < handler.activity.dataList.size(); i++)
		{
			handler.activity.dataList.get(i).put("show", "false");
		}
		handler.activity.dataList.get(position).put("show", "true");
		handler.activity.adapter.notifyDataSetChanged();
		Map<String,String> map2 = (Map<String, String>) handler.activity.adapter.getItem(position);
		Intent intent = new Intent();
		// Price is stored as a string; parseInt throws if it is not a decimal integer.
		intent.putExtra("hongbao_price", Integer.parseInt(map2.get("price")));
		intent.putExtra("CYMVoucherStrNumber", map2.get("CYMVoucherStrNumber"));
		intent.putExtra("index", position);
		handler.activity.setResult(2012, intent);
		handler.activity.finish();
		handler.activity.overridePendingTransition(R.anim.out_exit, R.anim.out_entry);
	}
}
