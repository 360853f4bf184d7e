/*
 * Caches the five child views of a collected-merchant row, each looked up once by id, so that
 * getView can refill recycled rows without repeating findViewById. container is the holder view
 * that receives SelectDeleteClickListener.
 */
package com.lorlavel.cheyima;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class SelectViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView shopButton;
    public ViewGroup container;
    
    SelectViewHolder(View view) {
        this.imageView = (ImageView) view
                .findViewById(R.id.order_confirm_good_img);
        this.titleView = (TextView) view.findViewById(R.id.order_confirm_good_title);
        this.subtitleView = (TextView) view.findViewById(R.id.order_confirm_good_subtitle);
        this.shopButton = (TextView) view.findViewById(R.id.shop_button);
        this.container = (ViewGroup) view.findViewById(R.id.holder);
    }
}
