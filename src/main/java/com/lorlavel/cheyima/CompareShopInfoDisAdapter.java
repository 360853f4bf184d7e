/*
 * Builds each nearby-merchant card from a row map: name, address, price, formatted distance,
 * rating, and a bundled icon looked up from the small image path. It also wires the order button
 * to a LibertyOrderClickListener for that position. Every call inflates a new view with no
 * recycling. The activity supplies the inflater and fixed drawables, and the passed context is
 * used for the per-row icon lookup.
 */
package com.lorlavel.cheyima;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CompareShopInfoDisAdapter extends BaseAdapter {
		private Context context;
		final CompareShopInfoDisActivity activity;
		List<Map<String, String>> items;
		
		public CompareShopInfoDisAdapter(CompareShopInfoDisActivity paramCompareShopInfoDisActivity,List items,Context context) {
			activity = paramCompareShopInfoDisActivity;
			this.items = items;
			this.context=context;
		}

		private Map<Integer, String> selectedTexts = new HashMap<Integer, String>();
		private int selectedCount = 0;

		public int getCount() {
			return items.size();
		}

		public Object getItem(int paramInt) {
			return items.get(paramInt);
		}

		public long getItemId(int paramInt) {
			return paramInt;
		}

		public View getView(final int position, View paramView, ViewGroup paramViewGroup) {
			View convertView = LayoutInflater.from(activity).inflate(
					R.layout.shop_gridview_item, paramViewGroup, false);
			TextView businessName = (TextView) convertView
					.findViewById(R.id.busienessName);
			TextView orderButton = (TextView) convertView
					.findViewById(R.id.orderButton);
			TextView shopName = (TextView) convertView.findViewById(R.id.shopNmae);
			TextView shopAddress = (TextView) convertView
					.findViewById(R.id.shopAddress);
			TextView shopDistance = (TextView) convertView
					.findViewById(R.id.shopDistance);
			TextView shopPrice = (TextView) convertView.findViewById(R.id.shopPrice);
			RatingBar ratingBar = (RatingBar) convertView
					.findViewById(R.id.customRatingBar);
			ImageView shopIcon = (ImageView) convertView
					.findViewById(R.id.shopIcon);
			shopName.setText(items.get(position).get("business_name"));
			shopAddress.setText(items.get(position).get("address"));
			shopPrice.setText(items.get(position).get("price"));
			// XYRckoncs must parse as an integer; null or non-numeric text throws here.
			int distance = Integer.parseInt(items.get(position).get("XYRckoncs"));
			// From 1000 up the distance is shown in km, truncated to two decimals: 12345 / 10 is
			// 1234 in integer division, and 1234 / 100.0 is 12.34, giving "12.34km". Below 1000 it
			// stays in metres, such as "850m".
			if (distance >= 1000) {
				shopDistance.setText((double) (distance / 10) / 100 + "km");
			}else{
				shopDistance.setText(distance + "m");
			}
			// The level is parsed as a double, then narrowed to float for the RatingBar.
			ratingBar.setRating((float) Double.parseDouble(items.get(position).get("CYMMerchantLevel")));

			String logo_path = items.get(position).get("img_small");
			shopIcon.setTag(com.lorlavel.cheyima.utils.AppConfig.serverUrl + logo_path);
			new com.lorlavel.cheyima.utils.ImageLoader(context);
			if(logo_path!=null)
		    {
				// As in ChooseCarMarkAdapter, characters 12 to 18 of the path name the drawable,
				// so the path must be at least 19 characters long.
				int imageId = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + items.get(position).get("img_small").toString().substring(12, 19), null, null);
				// An unknown name gives id 0, which has no drawable, so the icon is left as it is.
				if (imageId != 0) {
					// The cast requires the resource to be a bitmap drawable.
					BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(imageId);
					shopIcon.setImageBitmap(bd.getBitmap());
				}
			}
			Drawable drawable = activity.getResources().getDrawable(R.drawable.time);
			Drawable drawable2 = activity
					.getResources().getDrawable(
							R.drawable.pg_star_level_item_p_41);

			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
					drawable2.getMinimumHeight());

			// Each button gets its own listener holding this position, so a tap orders from this
			// card's merchant.
			orderButton.setOnClickListener(new LibertyOrderClickListener(this,position));
			return convertView;
		}
	}
