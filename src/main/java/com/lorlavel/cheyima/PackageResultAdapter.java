/*
 * Renders packageList rows into package_item views for the package grid, reusing views through
 * PackageItemViewHolder tags. Each row shows title, price, distance, address and package image. A
 * row with a TechnicianPhone also gets a technician avatar and name. Images load through the
 * activity's loadImage.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.CircleImageView;

import java.util.List;
import java.util.Map;

class PackageResultAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passed, so changes to it show after
     * notifyDataSetChanged without a new adapter.
     */
    private List<Map<String, String>> items;
    final SearchPackageActivity activity;

    public PackageResultAdapter(SearchPackageActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageItemViewHolder holder;
        if (convertView == null) {
            // A null convertView means there is no row to reuse, so one is inflated and its
            // children are cached in a new holder.
            convertView = activity.inflater.inflate(R.layout.package_item, null, false);
            holder = new PackageItemViewHolder(activity);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            holder.priceView = (TextView) convertView.findViewById(R.id.priceView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.webView = (WebView) convertView.findViewById(R.id.webView);
            holder.addressView = (TextView) convertView.findViewById(R.id.addressView);
            holder.distanceView = (TextView) convertView.findViewById(R.id.distanceView);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView);
            holder.technicianView = (TextView) convertView.findViewById(R.id.technicianView);
            convertView.setTag(holder);
        } else {
            holder = (PackageItemViewHolder) convertView.getTag();
        }
        // No phone means no technician. Any earlier avatar listener on a reused view is
        // cleared.
        if (items.get(position).get("TechnicianPhone") == null || items.get(position).get("TechnicianPhone").length() == 0) {
            holder.technicianView.setText("   ");
            holder.avatarView.setImageResource(R.drawable.placeholder);
            holder.avatarView.setOnClickListener(null);
            holder.avatarView.setClickable(false);
        } else {
            // The avatar click uses the phone captured for this row. setOnClickListener replaces
            // any listener left on a reused view and makes the avatar clickable again after the
            // no-technician branch disabled it.
            holder.technicianView.setText(items.get(position).get("TechnicianName") + "技师推荐");
            final String phone = items.get(position).get("TechnicianPhone");
            activity.loadImage(holder.avatarView, items.get(position).get("Avatar"));
            holder.avatarView.setOnClickListener(new PackageTechnicianClickListener(this, phone));
        }
        holder.titleView.setText(items.get(position).get("name"));
        // price is already formatted by the parser, so only the currency sign is prefixed.
        holder.priceView.setText("￥" + items.get(position).get("price"));
        if (items.get(position).get("XYRckoncs") == null) {
            holder.distanceView.setText("");
        } else {
            // distances above 999 m are shown in km with one decimal
            int distance = Integer.parseInt(items.get(position).get("XYRckoncs"));
            if (distance > 999) {
                // Integer division truncates: 1234 / 100 = 12, then 12 / 10.0 gives "1.2km"; 1299
                // also shows 1.2km, while 999 stays "999m".
                holder.distanceView.setText(distance / 100 / 10.0 + "km");
            } else {
                holder.distanceView.setText(distance + "m");
            }
        }
        // Rows without an address get the fixed fallback label.
        holder.addressView.setText(items.get(position).get("address") == null ? "自选商家" : items.get(position).get("address"));
        final String toLoad = items.get(position).get("image_path");
        // Called on every bind, reused views included, with the current row's image_path.
        activity.loadImage(holder.imageView, toLoad);
        return convertView;
    }
}
