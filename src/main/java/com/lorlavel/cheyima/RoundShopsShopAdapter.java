/*
 * Backs the nearby shops list, filling one row per LocationInfo with name, address, formatted
 * distance, a logo sized by shop kind and a remote image. Each row's views are found once and kept
 * in a ShopItemViewHolder set as the row's tag, so reused rows skip the lookups. The shop's city,
 * tag, status, title and name values feed the name, address, distance, kind and image path in
 * turn.
 */
package com.lorlavel.cheyima;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.LocationInfo;

import java.util.List;

class RoundShopsShopAdapter extends BaseAdapter {
	private List<LocationInfo> shops;
	RoundShopsListActivity activity;

	public RoundShopsShopAdapter(RoundShopsListActivity activity,
			List shops) {
		this.activity=activity;
		this.shops = shops;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItemViewHolder holder;
		// Only a new row is inflated and looked up; a recycled row gives back its holder from the
		// tag.
		if (convertView == null) {
			holder = new ShopItemViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.map_list_item, parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.shopList_name);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.shopList_address);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.shopList_distance);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.shopList_logo);
			holder.badgeImage = (ImageView) convertView
					.findViewById(R.id.shop_badge_img);
			convertView.setTag(holder);
		} else {
			holder = (ShopItemViewHolder) convertView.getTag();
		}
		holder.nameText.setText(shops.get(position).getCity());
		holder.addressText.setText(shops.get(position).getTag());
		// The status value is shown as a distance in metres.
		int distanceInt = shops.get(position).getStatus();
		// distances above one kilometre are shown in km with two decimals
		if (distanceInt > 1000) {
			// Integer division drops the last digit before dividing by 100.0; e.g. 1234 becomes
			// 123 and then "1.23km", while exactly 1000 stays "1000m".
			holder.distanceText.setText(new StringBuilder(String.valueOf(
					(double) (distanceInt / 10) / 100.0d)).append("km")
					.toString());
		} else {
			holder.distanceText.setText(new StringBuilder(String
					.valueOf(distanceInt)).append("m").toString());
		}

		// Both branches set size, text size, background and badge visibility, because a recycled
		// row keeps whatever the previous shop set.
		if (shops.get(position).getTitle().equals("1")) {
			// Title "1" shops get a square logo of screenWidth / 3.6, e.g. 200 px on a 720 px
			// screen, with the badge shown.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					(int) (activity.screenWidth / 3.6), (int) (activity.screenWidth / 3.6));
			holder.logoImage.setLayoutParams(lp);
			holder.badgeImage.setVisibility(android.widget.RelativeLayout.VISIBLE);
			holder.nameText.setTextSize(16.0f);
			holder.logoImage.setBackgroundResource(R.drawable.repair_logo_clip);
		} else {
			// Other shops get a smaller square of screenWidth / 6, e.g. 120 px on a 720 px screen,
			// with no badge.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					activity.screenWidth / 6, activity.screenWidth / 6);
			holder.logoImage.setLayoutParams(lp);
			holder.nameText.setTextSize(14.0f);
			holder.logoImage.setBackgroundResource(R.drawable.logo_whole);
			holder.badgeImage.setVisibility(android.widget.RelativeLayout.GONE);
		}
		// Names containing CarBrandImage are appended to appBaseUrl; any other name is appended to
		// goodsImageUrl.
		String uri = shops.get(position).getName().contains("CarBrandImage") ? new StringBuilder(
				String.valueOf(AppConfig.appBaseUrl)).append(
				shops.get(position).getName()).toString()
				: new StringBuilder(String.valueOf(AppConfig.goodsImageUrl)).append(
						shops.get(position).getName()).toString();
		activity.displayOptions.a(activity.getResources().getDrawable(
				R.drawable.loading_image));
		activity.imageLoader.a(holder.logoImage, uri, activity.displayOptions);
		convertView.setBackgroundResource(R.drawable.list_selector);
		return convertView;
	}

}
