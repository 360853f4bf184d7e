/*
 * Data holder for one collected merchant, read by SelectAdapter; slideView is set in getView to
 * the row that is currently showing the item.
 */
package com.lorlavel.cheyima;

import com.lorlavel.cheyima.sidelistview.SlideView;

public class SelectItem {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String shopId;
    public SlideView slideView;
    public String shopType;
    final MySelectActivity activity;
    
    public SelectItem(MySelectActivity activity) {
        this.activity = activity;
    }
}
