/*
 * Shows one forum post and its replies, built from a JSON array in which element 0 is the post and
 * each later element is one reply. onCreate looks up the views, starts LoadGroupTask on a
 * background thread behind a loading dialog, and at once opens the reply input overlay aimed at
 * the user named in the intent extras. showReplies rebuilds the whole post view from a response
 * string. Each reply becomes a TextView with clickable spans for the author and the content, plus
 * a long-click listener. Reply, delete, refresh and back actions go to small listener and task
 * classes that are handed this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.imagecache.loader.ImageLoader;
import com.imagecache.loader.display.DisplayOptions;
import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ChineseChecker;
import com.lorlavel.cheyima.utils.CircleImageView;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageFileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TieBarReplyActivity extends Activity {

	private ImageView backButton;
	RelativeLayout inputLayout;
	private LinearLayout replyContainer;

	private TextView phoneText;
	PullToRefreshView refreshView;
	/**
	 * localImageLoader is built with AppConfig.imageDir; imageLoader is used only for files
	 * already stored under AppConfig.pictureDir.
	 */
	private ImageLoader localImageLoader;
	ImageLoader imageLoader;
	DisplayOptions displayOptions;
	ImageFileStore photoCache;
	/**
	 * This class never reads refreshing, refreshKey or isLoading; it only sets pageNo, to 1 in
	 * onCreate.
	 */
	boolean refreshing = true;
	String refreshKey = "isRefresh";
	int pageNo = 1;
	boolean isLoading = false;
	DemoApplication application;

	/**
	 * Runs after setContentView in onCreate, since every findViewById here needs the inflated
	 * activity_reply layout.
	 */
	private void initViews() {
		application = (DemoApplication) getApplication();

		phoneText = (TextView) this.findViewById(R.id.client_telphone);
		backButton = (ImageView) this.findViewById(R.id.back_img);
		refreshView = (PullToRefreshView) this.findViewById(R.id.refresh_view);
		replyContainer = (LinearLayout) this.findViewById(R.id.reply_container);
		inputLayout = (RelativeLayout) this.findViewById(R.id.input_layout);
		imageLoader = new ImageLoader(this);
		localImageLoader = new ImageLoader(this, AppConfig.imageDir);
		displayOptions = new DisplayOptions();
		photoCache = new ImageFileStore(this);

	}

	/**
	 * Binds profile taps to UserInfoClickListener with the author's Active value; used for the
	 * header only when the author's role is 车主.
	 */
	private void bindProfileClick(View view, String active) {
		view.setOnClickListener(new UserInfoClickListener(TieBarReplyActivity.this, active));
	}

	/**
	 * A null url leaves the view untouched. When ChineseChecker.containsChinese returns false, the
	 * URL goes straight to the directory-backed loader. Otherwise the file name is looked up in
	 * photoCache: a missing file is downloaded on a new thread by LoadImageTask, and a present one
	 * is shown from AppConfig.pictureDir.
	 */
	private void loadAvatar(ImageView view, String url) {
		if (url != null) {
			String name2 = url.substring(url.lastIndexOf("/") + 1);
			displayOptions.setDefaultImage(TieBarReplyActivity.this.getResources().getDrawable(R.drawable.icon_head_default));
			if (!ChineseChecker.containsChinese(url)) {
				localImageLoader.display(view, url, displayOptions);
			} else {
				if (!photoCache.imageExists(name2)) {
					new Thread(new LoadImageTask(TieBarReplyActivity.this, url, name2, view)).start();
				} else {
					imageLoader.display(view, AppConfig.pictureDir + name2, displayOptions);
				}
			}
		}
	}

	/**
	 * Rebuilds the post from a JSON array string: element 0 fills the header (author, avatar,
	 * time, text) and elements 1..n become reply lines. The reply button gets a
	 * SubmitClickListener carrying the post's KEY, FKEY and author.
	 */
	final void showReplies(String response) {
		// Clearing first makes a refresh replace the view instead of adding to it. If parsing then
		// fails, the container is left empty.
		this.replyContainer.removeAllViews();
		// 载入view
		View view = LayoutInflater.from(this).inflate(R.layout.inner_post_one, null, false);
		// 获取view中各控件
		CircleImageView profileImageView = (CircleImageView) view.findViewById(R.id.profile);
		TextView nickNameText = (TextView) view.findViewById(R.id.user_name);
		TextView timeText = (TextView) view.findViewById(R.id.time);
		TextView replyText = (TextView) view.findViewById(R.id.reply_count_text);
		TextView contentText = (TextView) view.findViewById(R.id.text_content);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.inner_reply_container);
		TextView title_mechainc_level = (TextView) view.findViewById(R.id.tv_mechainc_level);

		try {

			String repaly_key = null;

			String activeTelPhone = null;
			String activeUserRole = null;
			String myTelPhone = null;
			String active = null;
			String fkey = null;

			// Any malformed array or missing key throws JSONException, which skips straight to the
			// catch, so no partial view is added.
			JSONArray jsonArray = new JSONArray(response);
			repaly_key = jsonArray.getJSONObject(0).getString("KEY");
			fkey = jsonArray.getJSONObject(0).getString("FKEY");
			activeTelPhone = jsonArray.getJSONObject(0).getString("ActiveTelPhone");
			active = jsonArray.getJSONObject(0).getString("Active");
			activeUserRole = jsonArray.getJSONObject(0).getString("ActiveUserRole");
			myTelPhone = jsonArray.getJSONObject(0).getString("UsersTelPhone");

			String avatarUrl = jsonArray.getJSONObject(0).getString("Avatar");

			if(activeUserRole.equals("车主")){
				
				// If anything in this block throws, the empty catch leaves the avatar, name and
				// click bindings unset, but the time and text below are still filled.
				try {
					
					// The drawable name is the 7 characters after the last slash, e.g.
					// "img/abcdefg.png" gives substring(4, 11) = "abcdefg". A shorter name throws,
					// and an unknown name gives identifier 0, which getDrawable rejects.
					int identifier = getResources().getIdentifier(getPackageName() + ":drawable/" +
										avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1, avatarUrl.lastIndexOf("/") + 8), null, null);
				 
				 
					BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(identifier);
					
									
	 

					profileImageView.setImageBitmap(bitmapDrawable.getBitmap()); 
					nickNameText.setText(activeTelPhone+"");
					title_mechainc_level.setVisibility(View.INVISIBLE);
					bindProfileClick(nickNameText, active);
					bindProfileClick(profileImageView, active);
					
					
				} catch (Exception e) {
					
				}
			
					
			}else{
				
			// Non-owner authors load their avatar from AppConfig.o2oImageUrl, show the level
			// label, and get "(技师)" after the phone number.
			loadAvatar(profileImageView, AppConfig.o2oImageUrl + avatarUrl);
			title_mechainc_level.setVisibility(View.VISIBLE);
			nickNameText.setText(activeTelPhone + "(技师)");
			// Here the clicks go to MechanicClickListener with UsersTelPhone, not with the Active
			// value used in the owner branch.
			bindUserClick(nickNameText,myTelPhone);
			bindUserClick(profileImageView,myTelPhone);
			}
			
			
			timeText.setText(jsonArray.getJSONObject(0).getString("NewReturnTime"));
			contentText.setText(jsonArray.getJSONObject(0).getString("DetailedMessageReturn"));
		 
			// 获取回复
			if (jsonArray != null) {
				linearLayout.setVisibility(View.VISIBLE);
				// Index 0 is the post itself, so replies start at 1. A one-element array shows the
				// container with no reply lines.
				for (int i = 1; i < jsonArray.length(); i++) {
					// 设置每条回复
					TextView innerRelpyText = new TextView(this);
					final String messageInteractiveReturnId = jsonArray.getJSONObject(i).getString("KEY");
					String message = jsonArray.getJSONObject(i).getString("MessageInteractiveReturnId");
					String newfkey = jsonArray.getJSONObject(i).getString("FKEY");
					String activeTelPhone1 = jsonArray.getJSONObject(i).getString("Active");
					final String activeUserRole1 = jsonArray.getJSONObject(i).getString("ActiveUserRole");
					final String activeTelPhone2 = jsonArray.getJSONObject(i).getString("ActiveTelPhone");
					final String activeUserRole2 = jsonArray.getJSONObject(i).getString("PassiveUserRole");
					final String passiveTelPhone = jsonArray.getJSONObject(i).getString("PassiveTelPhone");
					// Read from element 0 on each pass, so every reply's author span carries the
					// post-level UsersTelPhone.
					final String usersTelPhone = jsonArray.getJSONObject(0).getString("UsersTelPhone");

					String temp = "";

					// For example, author "138" with a non-owner role gives "138(技师)："; with role
					// 车主 it gives "138：".
					String fromText = activeTelPhone2 + (activeUserRole1.equals("车主") ? "" : "(技师)") + "：";

					String toText = "";
					// When the author answers themselves, no "回复 …：" prefix is added. Otherwise,
					// for example, "138(技师)：回复 139：text".
					if (activeTelPhone2.equals(passiveTelPhone)) {
						toText = temp;
					} else {
						toText = "回复 " + passiveTelPhone + (activeUserRole2.equals("车主") ? "" : "(技师)") + "：";
					}

					String contentText2 = toText + jsonArray.getJSONObject(i).getString("DetailedMessageReturn");

					String str = fromText + contentText2;

					final SpannableString ss = new SpannableString(str);

					// The author span covers [0, fromText.length()), and the content span covers
					// the rest up to the end of the text. For "138：hi" these are [0,4) and [4,6).
					ss.setSpan(new RoleClickableSpan(this, activeUserRole1, activeTelPhone1, usersTelPhone), 0, fromText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					ss.setSpan(new ReplyContentClickableSpan(this, activeTelPhone1, message, messageInteractiveReturnId, newfkey, activeUserRole1, activeTelPhone2), fromText.length(), temp.equals(toText) ? fromText.length()
							+ contentText2.length() : fromText.length() + contentText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					// NoUnderlineSpan spans the whole text.
					ss.setSpan(new NoUnderlineSpan(), 0, temp.equals(toText) ? fromText.length() + contentText2.length() : fromText.length() + contentText2.length(), Spanned.SPAN_MARK_MARK);

					// The author part is purple and the rest is black.
					ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8968CD")), 0, fromText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(Color.BLACK), fromText.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					innerRelpyText.setText(ss);
					// LinkMovementMethod is what routes taps to the ClickableSpans; without it the
					// spans would not respond.
					innerRelpyText.setMovementMethod(LinkMovementMethod.getInstance());
					innerRelpyText.setBackgroundResource(R.drawable.item_bg);
					// A long press on the reply line goes to TieBarReplyLongClickListener with the
					// reply's Active and MessageInteractiveReturnId values.
					innerRelpyText.setOnLongClickListener(new TieBarReplyLongClickListener(this, activeTelPhone1, message));
					innerRelpyText.setPadding(0, 5, 0, 5);
					// 添加
					linearLayout.addView(innerRelpyText, layoutParams);

				}

			 
			}
			// 设置回复按钮
			replyText.setOnClickListener(new SubmitClickListener(this, repaly_key, fkey, active, activeUserRole,
					activeTelPhone));
			// 添加view
			replyContainer.addView(view);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds taps to MechanicClickListener for the given phone number.
	 */
	private void bindUserClick(View view2, String telPhone) {
		view2.setOnClickListener(new MechanicClickListener(this,telPhone));
	}

	/**
	 * 删除回复
	 */
	final void confirmDelete(String active, String messageId) {
		// Shows a confirm dialog; only the ReplyDeleteConfirmCallback, given the reply's Active
		// value and message id, acts on the answer.
		DialogFactory.showConfirmDialog(this, "确认删除吗？", new ReplyDeleteConfirmCallback(this,active ,messageId));
	}




	/**
	 * 添加回复
	 */
	final void showReplyDialog(final String repaly_key, final String fkey, final String active, final String activeUserRole,
			final String activeTelPhone) {
		// 载入view
		View view = LayoutInflater.from(this).inflate(R.layout.post_reply_dialog, null, false);
		// 获取view中控件
		RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.reply_dialog_root);
		TextView cancelText = (TextView) view.findViewById(R.id.reply_cancel);
		TextView submitText = (TextView) view.findViewById(R.id.reply_submit);
		EditText replyInput = (EditText) view.findViewById(R.id.reply_input);

		// The hint names the phone number being replied to, and the same text is passed to the
		// submit listener.
		String hintText = "对 " + activeTelPhone + " 说点什么吧...";
				
		replyInput.setHint(hintText);
		replyInput.setFocusable(true);
		replyInput.setFocusableInTouchMode(true);

		// 回复点击事件
		submitText.setOnClickListener(new TieBarReplySubmitListener(this, view, replyInput, repaly_key, fkey, hintText,
				active, activeTelPhone, activeUserRole));

		// 取消点击事件
		ReplyDismissListener replyDismissListener = new ReplyDismissListener(this, view, replyInput);
		// Both a tap on the dimmed root and the cancel text use the same ReplyDismissListener,
		// which holds the overlay view and input.
		rootView.setOnClickListener(replyDismissListener);
		cancelText.setOnClickListener(replyDismissListener);

		// 重新设置布局样式
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The overlay is added into inputLayout filling it, rather than shown as a separate dialog
		// window; each call adds another view.
		inputLayout.addView(view, layoutParams);

	}

	final void loadData() {
		// The loading dialog is handed to LoadGroupTask, which runs off the UI thread.
		final Dialog loading = DialogFactory.showLoadingDialog(TieBarReplyActivity.this, null, true);
		loading.show();
		new Thread(new LoadGroupTask(TieBarReplyActivity.this, loading)).start();
	}

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reply);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// The title shows the passive phone number from the intent, the same person the opening
		// reply dialog targets.
		phoneText.setText(getIntent().getStringExtra("PassiveTelPhone"));

		loadData();

		// The reply dialog opens straight away, using the intent's KEY, FKEY, Passive,
		// PassiveUserRole and PassiveTelPhone extras.
		showReplyDialog(getIntent().getStringExtra("KEY"), getIntent().getStringExtra("FKEY"), getIntent()
				.getStringExtra("Passive"), getIntent().getStringExtra("PassiveUserRole"), getIntent().getStringExtra(
				"PassiveTelPhone"));
		pageNo = 1;
		backButton.setOnClickListener(new TieBarReplyBackClickListener(this));
		// A pull-down at the header triggers a refresh, and a pull-up at the footer triggers
		// load-more, each through its own listener class.
		refreshView.setOnHeaderRefreshListener(new TieBarReplyRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new TieBarReplyLoadMoreListener(this));

	}

}
