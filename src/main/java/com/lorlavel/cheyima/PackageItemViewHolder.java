/*
 * Caches the child views of one package_item row so PackageResultAdapter can refill a recycled row
 * without repeated lookups; the holder is stored as the row view's tag.
 */
package com.lorlavel.cheyima;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.CircleImageView;

public class PackageItemViewHolder {
    final SearchPackageActivity activity;
    WebView webView;
    TextView titleView;
    TextView priceView;
    ImageView imageView;
    LinearLayout container;
    TextView addressView;
    TextView distanceView;
    CircleImageView avatarView;
    TextView technicianView;

    public PackageItemViewHolder(SearchPackageActivity activity) {
        this.activity = activity;
    }
}
