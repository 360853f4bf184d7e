/*
 * Plain holder of view references for one chat list row, with no behaviour of its own; fields are
 * package-visible and start null, and CopyMessageLongClickListener reads messageText from it.
 */
package com.lorlavel.cheyima.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ItemViewHolder {

    ImageView avatar;
    ImageView closeIcon;
    ImageView statusIcon;
    ImageView arrowIcon;
    ImageView photoImage;

    TextView timeText;
    TextView titleText;
    TextView messageText;
    TextView nameText;
    TextView countText;
    TextView priceText;
    TextView phoneText;
    TextView addressText;
    TextView tagText;
    TextView ackText;
    TextView deliveredText;

    ProgressBar progressBar;

    LinearLayout leftLayout;
    LinearLayout rightLayout;
    LinearLayout contentLayout;

}
