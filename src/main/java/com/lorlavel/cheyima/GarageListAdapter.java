package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

class GarageListAdapter extends BaseAdapter {
	private List<Map<String, String>> garages;
	final MyCarLibraryActivity activity;

	public GarageListAdapter(MyCarLibraryActivity activity, List garages) {
		this.activity=activity;
		this.garages = garages;
	}
	
	public Map<String, String> getGarage(int position) {
		return this.garages.get(position);
	}

	@Override
	public int getCount() {
		return this.garages.size();
	}

	@Override
	public Object getItem(int position) {
		return getGarage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View childView = LayoutInflater.from(this.activity).inflate(R.layout.my_car_library_list_cell,  null, false);
		ImageView logoImage = (ImageView)childView.findViewById(R.id.my_car_library_list_cell_image);
		TextView plateText = (TextView)childView.findViewById(R.id.my_car_library_list_cell_number);
		TextView nameText = (TextView)childView.findViewById(R.id.my_car_library_list_cell_name);
		ImageView selectImg = (ImageView)childView.findViewById(R.id.my_car_library_list_cell_img1);
		
		
		// Characters 12 to 18 of logo_path are used as the drawable name; a path shorter than 19
		// characters throws.
		String logoImg = garages.get(position).get("logo_path").substring(12, 19);
		
		// getIdentifier returns 0 when no drawable has that name.
		int imgRes = this.activity.getResources().getIdentifier(this.activity.getPackageName() + ":drawable/" + logoImg, null, null);
		logoImage.setImageResource(imgRes);  // 加载车型标志
		// 车的型号 
		nameText.setText(garages.get(position).get("trackmark"));		
		// 车牌号码
		String wc = garages.get(position).get("carnumber");
		if (wc.length()==0){
            wc = "未添加车牌号码";
		}
		plateText.setText(wc);
		
		
		// 根据判定选择相应的选择框图片
		if (this.activity.checkedStates[position]) {
			selectImg.setImageResource(R.drawable.ic_my_car_selected);
		} else {
			selectImg.setImageResource(R.drawable.ic_my_car_select);
		}
		
		return childView;
	}
}
