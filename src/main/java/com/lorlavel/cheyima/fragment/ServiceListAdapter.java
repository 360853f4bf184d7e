/*
 * Binds a list of string maps to service rows for ComboListFragment, inflating rows with the
 * fragment's inflater and loading images through its loadImage. Recycled rows keep their views in
 * a ServiceViewHolder stored as the row tag. Because of that, getView sets every displayed field
 * again on each call. A row shows a technician when a phone number is present, along with the
 * name, the price, a distance formatted from metres, and an address.
 */
package com.lorlavel.cheyima.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.CircleImageView;
import com.lorlavel.cheyima.utils.MyImageView;

import java.util.List;
import java.util.Map;

class ServiceListAdapter extends BaseAdapter {
    private List<Map<String, String>> items;
    final ComboListFragment owner;

    /**
     * The list is stored by reference, so the adapter reads whatever the caller's list holds at
     * each call.
     */
    public ServiceListAdapter(ComboListFragment comboListFragment, List items) {
        this.owner = comboListFragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return  items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id belongs to a position and not to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;

        if (convertView == null) {
            // With a null parent, the row is inflated without layout params from a parent.
            convertView = owner.inflater.inflate(R.layout.home_list_item_package, null, false);

            holder = new ServiceViewHolder(owner);
            holder.nameView = (TextView) convertView.findViewById(R.id.service_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.private_p);
            holder.imageView = (MyImageView) convertView.findViewById(R.id.image_path);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.service_item_layout);
            holder.webView = (WebView) convertView.findViewById(R.id.service_desc_web);
            holder.addressView = (TextView) convertView.findViewById(R.id.this_address);
            holder.distanceView = (TextView) convertView.findViewById(R.id.this_distance);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.technician_avatar);
            holder.technicianView = (TextView) convertView.findViewById(R.id.technician_name);

            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        // A technician is shown only if TechnicianPhone is non-empty; otherwise the logo is set
        // and the avatar click listener is cleared on the recycled view.
        if (items.get(position).get("TechnicianPhone") != null && items.get(position).get("TechnicianPhone").length() != 0) {
            holder.technicianView.setText(items.get(position).get("TechnicianName") + "技师推荐");

            // The phone number is captured for each bind, so the new listener replaces any
            // listener left from an earlier row.
            String technician = items.get(position).get("TechnicianPhone");

            owner.loadImage(holder.avatarView, items.get(position).get("Avatar"));

            holder.avatarView.setOnClickListener(new TechnicianClickListener(this, technician));
        } else {
            holder.technicianView.setText("   ");
            holder.avatarView.setImageResource(R.drawable.logo);
            holder.avatarView.setOnClickListener(null);
            holder.avatarView.setClickable(false);
        }

        holder.nameView.setText(items.get(position).get("name"));
        holder.priceView.setText("￥" + items.get(position).get("price"));

        if (items.get(position).get("XYRckoncs") == null) {
            holder.distanceView.setText("");
        } else {
            // XYRckoncs holds metres. A non-numeric value throws NumberFormatException.
            int distanceInt = Integer.parseInt(items.get(position).get("XYRckoncs"));

            if (distanceInt > 999) {
                // Values above 999 show in km with one decimal, truncated: 1234 / 100 = 12, and 12
                // / 10.0 = 1.2 km. Smaller values show in metres, e.g. 850m.
                holder.distanceView.setText((distanceInt / 100 / 10.0) + "km");
            } else {
                holder.distanceView.setText(distanceInt + "m");
            }
        }

        // A missing address falls back to the "自选商家" label.
        holder.addressView.setText(items.get(position).get("address") == null ? "自选商家" : items.get(position).get("address"));

        // The image is loaded again on every bind, recycled rows included, so a reused row does
        // not keep the old picture.
        String imageUrl = (String) items.get(position).get("image_path");
        owner.loadImage(holder.imageView, imageUrl);

        return convertView;
    }
}
