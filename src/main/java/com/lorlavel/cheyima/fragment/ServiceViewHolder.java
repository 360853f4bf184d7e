/*
 * Caches the views of one service list row so ServiceListAdapter can rebind a recycled row without
 * looking the views up again. It also keeps the owning ComboListFragment.
 */
package com.lorlavel.cheyima.fragment;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.CircleImageView;
import com.lorlavel.cheyima.utils.MyImageView;

public class ServiceViewHolder {
    TextView nameView;
    TextView priceView;
    MyImageView imageView;
    LinearLayout layout;
    WebView webView;
    TextView addressView;
    TextView distanceView;
    CircleImageView avatarView;
    TextView technicianView;
    final ComboListFragment owner;

    public ServiceViewHolder(ComboListFragment fragment) {
        this.owner = fragment;
    }
}
