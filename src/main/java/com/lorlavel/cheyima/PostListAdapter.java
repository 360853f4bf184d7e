/*
 * Turns the post maps built by PersonalInfoUiUpdater into rows of the personal-info list. Each row
 * is inflated once and its child views cached in a PostViewHolder stored as the view's tag;
 * recycled rows reuse the holder and are fully rebound. Binding fills the texts, takes the avatar
 * from a bundled drawable, adds up to three thumbnails, and attaches new click listeners carrying
 * the row's KEY.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.List;
import java.util.Map;

class PostListAdapter extends BaseAdapter {
	final UserPersonalInfoActivity activity;
	/**
	 * The same list object as the activity's dataList, so rows added there show after
	 * notifyDataSetChanged.
	 */
	private List<Map<String, String>> items;
	public PostListAdapter(UserPersonalInfoActivity userInfoActivity, List items) {
		this.activity=userInfoActivity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows are cleared or inserted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			holder = new PostViewHolder(activity);
			//用于获取自定义布局文件的布局填充器
			LayoutInflater inflater = LayoutInflater.from(activity);
			//导入自定义布局文件
			convertView = inflater.inflate(R.layout.user_info_list_item, null,false);

			holder.avatar=(ImageView)convertView.findViewById(R.id.user_info_item_avatar);
			holder.imageContainer = (LinearLayout)convertView.findViewById(R.id.user_info_item_image_container);
			holder.praiseLayout = (LinearLayout)convertView.findViewById(R.id.user_info_praise_layout);
			holder.phone = (TextView)convertView.findViewById(R.id.user_info_item_phone);
			holder.lastReplyTime = (TextView)convertView.findViewById(R.id.user_info_item_lastreply_time);
			holder.detail = (TextView)convertView.findViewById(R.id.user_info_item_detail);
			holder.replyCount=(TextView)convertView.findViewById(R.id.user_info_item_replycount);
			holder.praiseCount=(TextView)convertView.findViewById(R.id.user_info_item_praisecount);

			// The tag lets the else branch skip the findViewById lookups on recycled rows.
			convertView.setTag(holder);
		} else {
			//取出绑定在view 中的viewHolder
			holder = (PostViewHolder) convertView.getTag();
		}
		final String userName = items.get(position).get("UsersTelPhone");
		final String passive = items.get(position).get("UserId");
		final String passiveUserRole = items.get(position).get("UserRole");
		holder.phone.setText(userName);
		holder.lastReplyTime.setText(items.get(position).get("TheLastReplyTime"));
		holder.detail.setText(items.get(position).get("DetailedMessage"));
		holder.replyCount.setText(items.get(position).get("ReplyNumber"));
		holder.praiseCount.setText(items.get(position).get("PraiseNumber"));
		
		//为数据的视图对象绑定数据
		String name1 = items.get(position).get("Avatar");
		try{
		// Uses the 7 characters after the last "/" of Avatar as the drawable name; a shorter path,
		// unknown name or non-bitmap drawable is swallowed and the avatar is left as it was.
		int id = activity.getResources().getIdentifier(activity.getPackageName()
			+":drawable/"+name1.substring(name1.lastIndexOf("/")+1, name1.lastIndexOf("/")+8),
			null, null);//通过字符串获取图片id
		Bitmap b = ((BitmapDrawable)activity.getResources().getDrawable(id)).getBitmap();
		holder.avatar.setImageBitmap(b);
		}catch(Exception e){}
		
		// ImageName must be non-null; empty hides the container, otherwise old thumbnails are
		// removed first because the row may be recycled.
		if(!(items.get(position).get("ImageName").length()==0)){
			holder.imageContainer.setVisibility(View.VISIBLE);
			holder.imageContainer.removeAllViews();
			final String image=items.get(position).get("ImageName");
			
			StringBuilder sb = new StringBuilder();
		    // Drops the last character, then splits on "|" or ",", e.g. "a.jpg|b.jpg|" gives
		    // ["a.jpg", "b.jpg"].
		    sb.append(image.substring(0, image.length()-1));
		    String allImageName = sb.toString(); 	
			    allImageName = allImageName.replace("|",",");
			    String[] imageNameList = allImageName.split(",");
			// At most the first three names get thumbnails; the preview listener still receives
			// the full array and this index.
			for(int i=0;i<(imageNameList.length>3?3:imageNameList.length); i++){
				final int index = i;
				ImageView imageView=new ImageView(activity);
				com.a.a.a_2 imageLoader = new com.a.a.a_2(activity,AppConfig.pictureDir);
				com.a.a.a.c_2 options = new com.a.a.a.c_2();
				options.a(activity.getResources().getDrawable(R.drawable.failed));
				
				imageLoader.a(imageView, AppConfig.appBaseUrl + "/CYMConsultationPostBarImage/NewImage/"+imageNameList[i], options);

				// Width 0 with weight 1 shares the row equally among the thumbnails; height is one
				// sixth of the display height, with 10-pixel side margins.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (activity.getWindowManager().getDefaultDisplay().getHeight())/6, 1);
				params.setMargins(10, 0, 10, 0);
				
				imageView.setOnClickListener(new ImagePreviewClickListener(this, imageNameList, index));
		         
		         holder.imageContainer.addView(imageView,params);
			}
		}
		else{
			holder.imageContainer.setVisibility(View.GONE);
		}
		
		final String key = items.get(position).get("KEY");
		// Listeners are rebuilt on every bind so a recycled row never keeps the previous post's
		// KEY.
		convertView.setOnClickListener(new PostDetailClickListener(this, key));
		holder.praiseLayout.setOnClickListener(new PersonalInfoPraiseClickListener(this, key, holder));
		return convertView;
	}
}
