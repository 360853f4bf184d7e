/*
 * Adapts a list of string-keyed rows into car list items, filling the logo, track mark and plate
 * text, and picking a default or non-default marker from the owning activity's flags array at the
 * same index. The activity supplies the inflater context, resources and flags, so flags must be at
 * least as long as the rows list.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class ChooseCarMarkAdapter extends BaseAdapter {
	final ChooseCarMarkActivity activity;
	private List<Map<String, String>> rows;

	public ChooseCarMarkAdapter(ChooseCarMarkActivity paramGZAddressManageActivity,List rows) {
		super();
		activity = paramGZAddressManageActivity;
		this.rows=rows;
	}

	public Map<String, String> getRow(int i)
    {
      return rows.get(i);
    }
	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int i) {
		return getRow(i);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// A new view is inflated on every call and the recycled view passed in is ignored.
		view = LayoutInflater.from(activity).inflate(
				R.layout.car_mark_manage, null, false);
		ImageView car_logo = (ImageView) view.findViewById(R.id.car_logo);
		TextView car_plate = (TextView) view.findViewById(R.id.car_plate);
		TextView car_track = (TextView) view.findViewById(R.id.car_track);
		ImageView car_is_default_icon = (ImageView) view.findViewById(R.id.car_is_default_icon);
		
		// The drawable name is the seven characters at index 12 to 18 of logo_path, looked up by
		// name in this package, so logo_path must be at least 19 characters long or substring
		// throws.
		int imageId = activity.getResources().getIdentifier(activity.getPackageName() + ":drawable/" + rows.get(i).get("logo_path").substring(12, 19), null, null);
		car_logo.setImageResource(imageId);
		car_track.setText(rows.get(i).get("trackmark"));
		String carNumber = rows.get(i).get("carnumber");
		// An empty plate number shows placeholder text instead; a null value would throw here.
		if (carNumber.length() == 0) {
			car_plate.setText("未添加车牌号码");
		} else {
			car_plate.setText(carNumber);
		}
		if (activity.flags[i]) {
			car_is_default_icon.setImageResource(R.drawable.btn_default);
		} else {
			car_is_default_icon.setImageResource(R.drawable.btn_undefault);
		}
		return view;
	}

}
