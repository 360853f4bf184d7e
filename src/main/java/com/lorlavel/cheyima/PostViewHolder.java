/*
 * Holds the child views of one inflated post row so PostListAdapter can rebind it without lookups.
 */
package com.lorlavel.cheyima;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PostViewHolder {
	final UserPersonalInfoActivity activity;
	/**
	 * The view fields are assigned by PostListAdapter right after inflation, not here.
	 */
	PostViewHolder(UserPersonalInfoActivity userInfoActivity){
		activity=userInfoActivity;
	}
	//将数据的视图对象封装
	ImageView avatar;
	LinearLayout imageContainer;
	LinearLayout praiseLayout;
	TextView phone;
	TextView lastReplyTime;
	TextView detail;
	TextView replyCount;
	TextView praiseCount;
}
