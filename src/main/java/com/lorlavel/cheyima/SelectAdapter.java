/*
 * List adapter for the user's collected merchants that wraps each item_collect_merchant row in a
 * SlideView with a swipe menu. It records the open SlideView on the activity and closes the
 * previously recorded one when another view changes state. getView fills each row from
 * activity.merchants and loads the shop image with the URL stored as a tag. It also attaches a
 * shop-opening listener and a listener that calls requestItem, each with the row's position.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlavel.cheyima.sidelistview.SlideListener;
import com.lorlavel.cheyima.sidelistview.SlideView;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageLoader;

class SelectAdapter extends BaseAdapter implements SlideListener {
    final MySelectActivity activity;
    private LayoutInflater inflater;
    
    SelectAdapter(MySelectActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }
    
    @Override
    public void onSlideStateChanged(View view, int i) {
        // Any state change on a different view closes the recorded one, so starting to swipe a
        // second row shuts the first.
        if (activity.openedSlide != null && activity.openedSlide != view) {
            activity.openedSlide.closeMenu();
        }
        // Only state 2 records the view as openedSlide; other states leave the record as it was.
        if (i == 2) {
            activity.openedSlide = (SlideView) view;
        }
    }
    
    @Override
    public int getCount() {
        return activity.merchants.size();
    }
    
    @Override
    public Object getItem(int i) {
        return activity.merchants.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return (long) i;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup vp) {
        SlideView slideview = (SlideView) view;
        SelectItem item;
        SelectViewHolder holder;
        // A non-null convertView is a SlideView returned earlier by this method, so it already
        // carries its SelectViewHolder as its tag.
        if (slideview == null) {
            view = inflater.inflate(R.layout.item_collect_merchant,
                null);
            view.setBackgroundResource(R.drawable.list_selector);
            slideview = new SlideView(this.activity);
            slideview.addContentView(view);
            holder = new SelectViewHolder(slideview);
            slideview.setSlideListener(this);
            slideview.setTag(holder);
        } else
            holder = (SelectViewHolder) slideview.getTag();
        item = (SelectItem) activity.merchants.get(i);
        // The recycled SlideView is now bound to this item and its menu closed, so a row that was
        // reused while swiped open shows as closed.
        item.slideView = slideview;
        item.slideView.closeMenu();
        String url = new StringBuilder(String.valueOf(AppConfig.goodsImageUrl)).append(item.imageUrl).toString();
        // The URL is stored as the ImageView's tag so SelectImageCallback can ignore a late bitmap
        // after the view has been reused for another item.
        holder.imageView.setTag(url);
        if (url != null && !url.equals("")) {
            ImageLoader loader = new ImageLoader(activity);
            Bitmap bp = loader.loadImage(holder.imageView, url,
                    new SelectImageCallback(this, url));
            // A bitmap returned directly is set at once; otherwise the image is left to the
            // callback.
            if (bp != null) {
                holder.imageView.setImageBitmap(bp);
            }
        }
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
        holder.shopButton.setOnClickListener(new SelectShopClickListener(this, i));
        holder.container.setOnClickListener(new SelectDeleteClickListener(this, i));
        return slideview;
    }
}
