/*
 * Turns the red-packet query response into list rows and shows them. handleMessage parses
 * Message.obj as a JSON array, splits each voucher's face value into rows of at most 30 and
 * appends them to activity.dataList. It then marks the row at the intent's "index" extra and
 * installs a fresh HongBaoListAdapter and a VoucherItemClickListener. Any exception, including a
 * null or non-array response, ends in a long toast saying there are no red packets.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.adapter.HongBaoListAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class VoucherListHandler extends Handler
{
	final VoucherActivity activity;
	
	VoucherListHandler(final VoucherActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		try {
			// 成功获取优惠券的JSON
			JSONArray jsonArray = new JSONArray(message.obj.toString());
			/**
			 * 遍历优惠券
			 */
			for (int i = 0; i < jsonArray.length(); i++) 
			{
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// 价格转化
				int hongbao_price = 0;
				// A missing or non-numeric face value is swallowed and leaves 0, so that voucher
				// contributes no rows.
				try {
					hongbao_price = Integer.parseInt(jsonObject.getString("CYMVoucherFaceValue"));
				} catch (Exception e) {
				} 
				if (hongbao_price != 0) 
				{
					// 按30元拆分成多个红包，余数单独成一个
					int numberOfFF = hongbao_price / 30;
					int numberOfRemainder = hongbao_price % 30;
					for (int j = 0; j < numberOfFF; j++) 
					{
						Map<String, String> map1 = new HashMap<String, String>();
						map1.put("price", "30");
						// CreateTime红包生成日期，Lifetime红包截至日期
						map1.put("start_time", jsonObject.getString("CreateTime"));
						map1.put("end_time", jsonObject.getString("Lifetime"));
						map1.put("CYMVoucherStrNumber", jsonObject.getString("CYMVoucherStrNumber"));
						map1.put("show", "false");
						// Rows are appended without clearing dataList, so any rows already there
						// stay in front.
						activity.dataList.add(map1);
					}
					if (numberOfRemainder != 0) 
					{
						Map<String, String> map = new HashMap<String, String>();
						map.put("price", new StringBuilder(String.valueOf(numberOfRemainder)).toString());
						// CreateTime红包生成日期，Lifetime红包截至日期
						map.put("start_time", jsonObject.getString("CreateTime"));
						map.put("end_time", jsonObject.getString("Lifetime"));
						map.put("CYMVoucherStrNumber", jsonObject.getString("CYMVoucherStrNumber"));
						map.put("show", "false");
						activity.dataList.add(map);
					}
				}
			}
			// 获取上一个布局传过来的标识位
			int isSelectedVoucher = activity.getIntent().getIntExtra("index", 0);
			// The extra defaults to 0, so with no extra the first row is preselected; the value
			// 10001 skips preselection.
			if (isSelectedVoucher != 10001 && activity.dataList.size() != 0) 
			{
				// Only when some voucher gave packets; the index must exist in dataList or get()
				// throws.
				activity.dataList.get(isSelectedVoucher).put("show", "true");
			}
			// 红包适配
			activity.adapter = new HongBaoListAdapter(activity.dataList, activity, "1");
			// 适配listview
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			// listview的item点击监听
			activity.listView.setOnItemClickListener(new VoucherItemClickListener(this));
		} catch (Exception e) {
			Toast.makeText(activity, "您还有没有红包，请速去车姨妈相关平台领取吧！", Toast.LENGTH_LONG).show();
		}
	}
}
