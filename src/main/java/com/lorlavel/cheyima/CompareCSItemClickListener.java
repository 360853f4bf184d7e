/*
 * Toggles a clicked merchant row's checkbox, records the new state in the adapter's shared map,
 * and keeps the activity's selection count and per-position merchant id and name arrays in step.
 * An empty string in those arrays marks an unselected position, which the submit listener relies
 * on when it joins them.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CompareCSItemClickListener implements AdapterView.OnItemClickListener {
		final CompareCSActivity activity;

		CompareCSItemClickListener(CompareCSActivity paramCompareCSActivity) {
			activity = paramCompareCSActivity;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterview, View view,
				int position, long l) {
			Map<String, String> localMap1 = (Map<String, String>) activity.adapter
					.getItem(position);
			// The holder comes from the row's tag, as set by CompareCSAdapter.getView.
			CompareCSViewHolder viewHolder = (CompareCSViewHolder) view
					.getTag();
			viewHolder.checkBox.toggle();
			// 将CheckBox的选中状况记录下来
			CompareCSAdapter.getCheckedStates().put(position,
					viewHolder.checkBox.isChecked());
			// 调整选定条目
			if (viewHolder.checkBox.isChecked()) {
				activity.position = (1 + activity.position);
				activity.flags[position] = ((String) localMap1
						.get("CYMMerchantId"));
				activity.extraFlags[position] = ((String) localMap1
						.get("business_name"));
			} else {
				activity.position = (-1 + activity.position);
				activity.flags[position] = "";
				activity.extraFlags[position] = "";
			}
		}
	}
