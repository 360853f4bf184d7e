/*
 * List adapter that turns each post, held as a map of string fields, into a recycled row. The row
 * shows the author name or phone, an avatar, reply and praise counts, and up to three post images.
 * getView wires each row to three listener types: OpenPostDetailListener on the whole row,
 * PraiseClickListener on the praise bar, and, by author role, profile or technician clicks bound
 * through HomeFragment. Rows are reused through the PostViewHolder kept in the view tag, so every
 * field and listener is reset on each call.
 */
package com.lorlavel.cheyima.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.image.loader.config.DisplayOptions;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.MyImageView;

import java.util.List;
import java.util.Map;

class PostListAdapter extends BaseAdapter {
	final HomeFragment fragment;

	/**
	 * Shared with the caller, not copied, so changes the fragment makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private List<Map<String, String>> items;

	// 构造函数初始化数据
	public PostListAdapter(HomeFragment homeFragment, List items2) {
		this.fragment = homeFragment;
		this.items = items2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PostViewHolder holder = null;

		// Every row must carry UsersTelPhone, UsersName, UserId, UserRole, ImageName and KEY; a
		// missing UsersName, UserRole or ImageName makes a later length() or equals() call throw.
		final String phone = items.get(position).get("UsersTelPhone");
		String name = items.get(position).get("UsersName");

		String userId = items.get(position).get("UserId");

		final String userRole = items.get(position).get("UserRole");

		// A new row is inflated and its views looked up only once; recycled rows get the holder
		// back from the tag, so findViewById is skipped on scroll.
		if (convertView == null) {
			holder = new PostViewHolder(fragment);
			// 显示列表项，根据列表的ID
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.listview_mechanic, null, false);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.imgAvatar);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.gallery);
			holder.praiseContainer = (LinearLayout) convertView
					.findViewById(R.id.likeBarContainer);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.UsersName);
			holder.lastReplyTimeView = (TextView) convertView
					.findViewById(R.id.lastReplyTime);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.DetailedMessage);
			holder.replyCountView = (TextView) convertView
					.findViewById(R.id.answerCount);
			holder.praiseCountView = (TextView) convertView
					.findViewById(R.id.likeCount);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}

		// An empty name falls back to the phone number.
		holder.nameView.setText(name.length() == 0 ? phone : name);
		holder.lastReplyTimeView.setText(items.get(position).get(
				"TheLastReplyTime"));
		holder.detailView.setText(items.get(position).get("DetailedMessage"));
		holder.replyCountView.setText(items.get(position).get("ReplyNumber"));
		holder.praiseCountView.setText(items.get(position).get("PraiseNumber"));
		try {
			String aurl = items.get(position).get("Avatar");
			// The resource name is the 7 characters after the last "/" of Avatar, e.g.
			// "dir/head001.png" gives "head001" and then "<package>:drawable/head001". A null
			// Avatar or a name shorter than 7 characters throws and is caught, which shows the
			// default avatar.
			int ids = fragment.getActivity()
					.getResources()
					.getIdentifier(
							fragment.getActivity().getPackageName()
									+ ":drawable/"
									+ aurl.substring(
											aurl.lastIndexOf("/") + 1,
											aurl.lastIndexOf("/") + 8), null,
							null);
			holder.avatarView.setImageResource(ids);
		} catch (Exception e) {
			holder.avatarView.setImageResource(R.drawable.priview_avatar_default);
		}

		// An empty ImageName hides the gallery; otherwise the gallery is rebuilt from scratch for
		// this post.
		if (items.get(position).get("ImageName").length() != 0) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			// Clearing is required because a recycled row still holds the previous post's images.
			holder.imageContainer.removeAllViews();
			String imgs = items.get(position).get("ImageName");
			// The last character is dropped as a trailing separator and "|" becomes ",", e.g.
			// "a.jpg|b.jpg|" becomes "a.jpg,b.jpg" and splits into two paths.
			imgs = imgs.substring(0, imgs.length() - 1).replace("|", ",");
			String[] paths = imgs.split(",");
			// At most the first three images are shown, whatever the count in ImageName.
			for (int i = 0; i < (paths.length > 3 ? 3 : paths.length); i++) {
				MyImageView image = new MyImageView(fragment.getActivity());
				ImageLoader loader = new ImageLoader(fragment.getActivity(),
						AppConfig.pictureDir);
				DisplayOptions options = new DisplayOptions();
				options.setPlaceholderDrawable(fragment.getResources().getDrawable(
						R.drawable.priview_avatar_default));
				loader.display(image, AppConfig.appBaseUrl
						+ "/CYMConsultationPostBarImage/NewImage/" + paths[i],
						options);
				// Width 0 with weight 1 shares the row evenly between the images, and each image
				// is a sixth of the screen height tall.
				LinearLayout.LayoutParams ft = new LinearLayout.LayoutParams(
						0, fragment.getActivity().getWindowManager()
								.getDefaultDisplay().getHeight() / 6, 1);
				ft.setMargins(10, 0, 10, 0);
				holder.imageContainer.addView(image, ft);
			}
		} else {
			holder.imageContainer.setVisibility(View.GONE);
		}
		final String key = items.get(position).get("KEY");

		// Listeners are replaced on every call, so a recycled row never keeps the previous post's
		// KEY.
		convertView.setOnClickListener(new OpenPostDetailListener(this, key));
		holder.praiseContainer.setOnClickListener(new PraiseClickListener(this,
				key, holder));

		// Only "车主" gets a profile click, and only roles ending in "技师" get a technician click;
		// other roles keep whatever click a recycled row already had.
		if (userRole.equals("车主")) {
			fragment.bindUserProfileClick(holder.nameView, userId);
			fragment.bindUserProfileClick(holder.avatarView, userId);
		}
		if (userRole.endsWith("技师")) {
			fragment.bindItemClick(holder.nameView, phone);
			fragment.bindItemClick(holder.avatarView, phone);
		}

		return convertView;
	}
}
