/*
 * Turns one server response for a forum thread into views on the activity's contentLayout. The
 * refresh and load-more listeners set refreshTag and pageIndex and call loadData. This handler
 * then closes the matching pull indicator, builds the main post on page 1 and appends one row per
 * reply group. Rows are wired to the click, long-click and span classes here, and each holds this
 * handler so it can reach the activity. The response is a JSON array: element 0 wraps the main
 * post and element 1 lists the reply groups.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.CircleImageView;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses Handler's no-argument constructor, so it must be created on a thread that has a Looper.
 */
class TieBaMessageHandler extends Handler{
	final TieBaInfomationActivity activity;
	TieBaMessageHandler(TieBaInfomationActivity tieBaInfomationActivity) {
		activity=tieBaInfomationActivity;
	}

	/**
	 * The dialog and pull indicator are closed before any parsing, so a short or malformed
	 * response still ends the loading state.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		activity.refreshView.setVisibility(View.VISIBLE);
		// Only a refresh clears old rows. A load-more keeps them and appends below.
		if (activity.refreshTag.equals("isRefresh")) {
			activity.contentLayout.removeAllViews();
			activity.refreshView.finishHeaderRefresh();
		}
		if (activity.refreshTag.equals("isLoad")) {
			activity.refreshView.finishFooterRefresh();
		}
		// msg.obj must be non-null. A response of 20 characters or fewer skips all parsing and
		// adds no rows.
		if(msg.obj.toString().length()>20){
			System.out.println(">>>>>>>>>>>>>"+msg.obj);
			// Declared outside the try so the reply block below can check whether the outer array
			// itself parsed.
			JSONArray mainArray=null;
			try {
				//获得JSONArray
				mainArray= new JSONArray(msg.obj.toString());
				//获得主贴JSONArray
				JSONArray array=mainArray.getJSONArray(0);
				//获得主贴JSONObject
				JSONObject obj=array.getJSONObject(0);
				//生成界面元素
				@SuppressLint("InflateParams")
				View tiezi = LayoutInflater.from(activity).inflate(R.layout.tiebainfomation_tiezi, null, false);				
				/*获取控件元素*/
				//头像
				ImageView avatarView=(ImageView)tiezi.findViewById(R.id.tiezi_avatar);
				//内容
				LinearLayout imageLayout=(LinearLayout)tiezi.findViewById(R.id.tiezi_image_layout);
				LinearLayout userLayout=(LinearLayout)tiezi.findViewById(R.id.tiezi_userInfo_layout);
				TextView usernameView=(TextView)tiezi.findViewById(R.id.tiezi_username);
				TextView rankView=(TextView)tiezi.findViewById(R.id.tiezi_rank);
				TextView deleteView=(TextView)tiezi.findViewById(R.id.tiezi_button_delete);
				TextView tietxtView=(TextView)tiezi.findViewById(R.id.tiezi_txt);
				TextView replayView=(TextView)tiezi.findViewById(R.id.tiezi_replay);
				TextView parisetxtView=(TextView)tiezi.findViewById(R.id.tiezi_praisetxt);
				LinearLayout praisenum=(LinearLayout)tiezi.findViewById(R.id.tiezi_praisenum);
				
				/* 为控件元素赋值 */
				String userId=obj.getString("UserId");
				String roleString=obj.getString("UserRole");
				String usersName=obj.getString("UsersName");
				String userphoneString=obj.getString("UsersTelPhone");
				// An empty UsersName falls back to the phone number as the shown name.
				usersName=usersName.length()==0 ? userphoneString:usersName;
				String id=obj.getString("KEY");
				//名称
				usernameView.setText(usersName);
				//头像
				String Avatar=obj.getString("Avatar");
				try {
					// The resource name is the seven characters after the last '/'; for example,
					// "a/head001.png" gives "head001". A shorter name makes substring throw, and
					// an unknown name yields id 0, which getDrawable rejects. Both cases land in
					// the catch.
					int resID = activity.getResources().getIdentifier(activity.getPackageName()+":drawable"+"/" + Avatar.substring(Avatar.lastIndexOf("/")+1,Avatar.lastIndexOf("/")+8), null, null);
					BitmapDrawable bd = (BitmapDrawable)activity.getResources().getDrawable(resID);
					Bitmap bitmap=bd.getBitmap();
					avatarView.setImageBitmap(bitmap);
					// Each bitmap taken from a local drawable is also recorded in
					// activity.imageRefs as a soft reference.
					activity.imageRefs.add(new SoftReference<Bitmap>(bitmap));
				}catch (Exception e) {
					// 找不到本地头像时保持默认头像
				}
				//时间
				rankView.setText(obj.getString("TheLastReplyTime"));
				//内容
				tietxtView.setText(obj.getString("DetailedMessage"));
				parisetxtView.setText(" 赞 "+obj.getString("PraiseNumber"));
				replayView.setText(" 回复 "+obj.getString("ReplyNumber"));
				// The delete button stays visible only when the post's UserId is "-111".
				if(!userId.equals("-111")){
					deleteView.setVisibility(View.GONE);
				}
				activity.bindReply(id);
				//判断是否存在图片
				if(obj.getString("ImageName").length()!=0){
					//去除path最后的"|"
					String path=obj.getString("ImageName");
					// Drops the last character and splits on '|'. For example, "a.jpg|b.jpg|"
					// yields ["a.jpg", "b.jpg"].
					String[] paths=path.substring(0, path.length()-1).replace("|", ",").split(",");
					int length=paths.length;
					length=length>3?3:length;
					//最多显示三张图片
					for (int i = 0; i < length; i++) {
						final ImageView zItManager=new ImageView(activity);
						//显示图片
						activity.loadImage(zItManager, AppConfig.appBaseUrl+"/CYMConsultationPostBarImage/"+"NewImage"+"/"+paths[i]);
						// Zero width with weight 1 makes the thumbnails share the row equally.
						// Height is one sixth of the display height, for example 320 px on a 1920
						// px screen.
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,activity.getWindowManager().getDefaultDisplay().getHeight()/6,1);
						params.setMargins(10, 0, 10, 0);
						final int index=i;
						final String [] paths_=paths;
						// Each listener gets the whole path array plus the index captured in this
						// loop pass.
						zItManager.setOnClickListener(new ImageZoomClickListener(this,paths_,index));
						imageLayout.addView(zItManager, params);
					}
				}
				deleteView.setOnClickListener(new ReplyClickListener(this,id));
				praisenum.setOnClickListener(new PraiseClickListener(this,id,parisetxtView));
				// Role "车主" binds bindClick with the user id, and roles ending in "技师" bind
				// bindDelete with the phone. Any other role gets neither binding.
				if(roleString.equals("车主")){
					activity.bindClick(usernameView, userId);
					activity.bindClick(avatarView, userId);
				}
				if(roleString.endsWith("技师")){
					activity.bindDelete(usernameView, userphoneString);
					activity.bindDelete(avatarView, userphoneString);
				}
				//添加到主界面显示
				if(activity.pageIndex==1){
					// The main post is added only on page 1, so later pages add reply rows only.
					activity.contentLayout.addView(tiezi);
				}
			} catch (JSONException e) {
				// 主贴解析失败时仍继续显示回复
			}
			if(mainArray!=null){
				try {
					//得到回复
					JSONArray otherarray=mainArray.getJSONArray(1);
					//有回复
					if(otherarray!=null){
						for (int i = 0; i < otherarray.length(); i++) {
							//生成界面元素
							@SuppressLint("InflateParams")
							View tiereplay = LayoutInflater.from(activity).inflate(R.layout.tiebainfomation_tiereplay, null, false);				
							/*获取控件元素*/
							//头像
							CircleImageView imageView=(CircleImageView)tiereplay.findViewById(R.id.tiereplay_avatar);
							//内容
							TextView usernameView1=(TextView)tiereplay.findViewById(R.id.tiereplay_username);
							TextView rankView1=(TextView)tiereplay.findViewById(R.id.tiereplay_rank);
							TextView deleteView1=(TextView)tiereplay.findViewById(R.id.tiereplay_button_delete);
							TextView tietxtView1=(TextView)tiereplay.findViewById(R.id.tiereplay_txt);
							LinearLayout replayinfo=(LinearLayout)tiereplay.findViewById(R.id.tiereplay_replayinfo);
							TextView technicianView=(TextView)tiereplay.findViewById(R.id.technician);
							
							otherarray.getJSONObject(i).getString("FKEY");
							// Each group's "KEY" array holds the reply itself at index 0 and the
							// answers to it from index 1 on.
							JSONArray replyListArray=otherarray.getJSONObject(i).getJSONArray("KEY");
							// The whole group, as a JSON string, is passed to ReplySpan and
							// OpenReplyClickListener.
							String replyListObj=replyListArray.toString();
							JSONObject  replayObj=replyListArray.getJSONObject(0);
							String replyId=replayObj.getString("KEY");
							String replyFkey=replayObj.getString("FKEY");
							String Active=replayObj.getString("Active");
							String ActiveUserRole=replayObj.getString("ActiveUserRole");
							String ActiveTelPhone=replayObj.getString("ActiveTelPhone");
							String usertelno=replayObj.getString("UsersTelPhone");
							String avatar = replayObj.getString("Avatar");
							if (ActiveUserRole.equals("车主")) {
								// For "车主" replies, the avatar, the name, the hidden label and
								// both bindings all sit inside this try. A missing local avatar
								// therefore leaves the name unset and the row unbound.
								try {
									//获取Bitmap
									int resID=activity.getResources().getIdentifier(activity.getPackageName()+":drawable"+"/"+avatar.substring(avatar.lastIndexOf("/")+1,avatar.lastIndexOf("/")+8),null, null);
									BitmapDrawable bd = (BitmapDrawable)activity.getResources().getDrawable(resID);
									Bitmap bitmap=bd.getBitmap();
									imageView.setImageBitmap(bitmap);
									usernameView1.setText(ActiveTelPhone);
									technicianView.setVisibility(View.INVISIBLE);
									//绑定查看线索信息（查看车主）操作
									activity.bindClick(usernameView1, Active);
									activity.bindClick(imageView, Active);
								} catch (Exception e) {
									// 找不到本地头像时跳过
								}
							}else {
								//获取Bitmap
								activity.loadImage(imageView, AppConfig.o2oImageUrl+avatar);
								// Any other role loads the avatar from o2oImageUrl, shows the
								// technician label and binds bindDelete with the reply's
								// UsersTelPhone.
								technicianView.setVisibility(View.VISIBLE);
								usernameView1.setText(ActiveTelPhone+"(技师)");
								//绑定查看线索信息（查看技师）操作
								activity.bindDelete(usernameView1, usertelno);
								activity.bindDelete(imageView, usertelno);
							}
							rankView1.setText(replyListArray.getJSONObject(0).getString("NewReturnTime"));
							tietxtView1.setText(replyListArray.getJSONObject(0).getString("DetailedMessageReturn"));
							// The long-click handler gets the replier's Active value and the reply
							// id.
							tiereplay.setOnLongClickListener(new ReplyLongClickListener(this,Active,replyId));
							//回复里面的回复
							if(replyListArray!=null){
								//添加回复信息到主界面显示
								replayinfo.setVisibility(View.VISIBLE);
								// Starts at 1 because index 0 is the reply already shown above.
								// replayinfo is made visible even when the group has no nested
								// answers.
								for (int j = 1; j < replyListArray.length(); j++) {
									try {
										//动态生成
										final TextView text=new TextView(activity);
										//回复信息Id
										String Id=replyListArray.getJSONObject(j).getString("KEY");
										//主贴Id
										String zitieId=replyListArray.getJSONObject(j).getString("FKEY");
										//回复人Id
										String replayUserId=replyListArray.getJSONObject(j).getString("Active");
										//回复人角色
										String replayrole=replyListArray.getJSONObject(j).getString("ActiveUserRole");
										//回复人角色电话
										String replayTelphone=replyListArray.getJSONObject(j).getString("ActiveTelPhone");
										String titlename=replyListArray.getJSONObject(j).getString("MessageInteractiveReturnId");
										//回复技师电话
										String telphone=replayObj.getString("UsersTelPhone");
										//被回复人角色
										String beReplayerRole=replyListArray.getJSONObject(j).getString("PassiveUserRole");
										//被回复人电话
										String Passiveid=replyListArray.getJSONObject(j).getString("PassiveTelPhone");
										// Example: replier 138 with role "车主" answering 139, whose
										// role is not "车主", gives title "138：" and spanTitle "回复
										// 139(技师)：". The full text is those two followed by the
										// content.
										String title=replayTelphone+(replayrole.equals("车主")?"":"(技师)")+"：";
										
										// spanTitle is empty when the replier's phone equals the
										// addressee's phone.
										String spanTitle=replayTelphone.equals(Passiveid)?"":"回复 "+Passiveid+(beReplayerRole.equals("车主")?"":"(技师)")+"：";
										//内容
										String replayContenString=replyListArray.getJSONObject(j).getString("DetailedMessageReturn");
										String string=title+spanTitle+replayContenString;
										
									    SpannableString spanstring = new SpannableString(string);
									    // UserLinkSpan covers only the title, and ReplySpan covers
									    // the rest to the end. UserLinkSpan receives the
									    // UsersTelPhone of the group's first reply, not this
									    // answer's phone.
									    spanstring.setSpan(new UserLinkSpan(this,replayrole,replayUserId,telphone), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									    spanstring.setSpan(new ReplySpan(this,replayUserId,titlename,Id,zitieId,replayrole,replayTelphone,replyListObj), title.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										// NoUnderlineSpan covers the whole text.
										spanstring.setSpan(new NoUnderlineSpan(), 0, string.length(), Spannable.SPAN_MARK_MARK);
									    spanstring.setSpan(new ForegroundColorSpan(Color.parseColor("#8968CD")), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									    spanstring.setSpan(new ForegroundColorSpan(Color.BLACK), title.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
										text.setText(spanstring);
										// Without LinkMovementMethod, the TextView would not route
										// taps to the clickable spans.
										text.setMovementMethod(LinkMovementMethod.getInstance());
										text.setBackgroundResource(R.drawable.text_view_color_selector);
										// The long-click handler gets the replier's Active id and
										// this answer's MessageInteractiveReturnId.
										text.setOnLongClickListener(new DeleteLongClickListener(this,replayUserId,titlename));
										text.setPadding(5, 5, 5, 5);
										replayinfo.addView(text, params);
										
									} catch (JSONException e) {
										// A bad nested answer is logged and skipped, and the loop
										// moves on to the next one.
										e.printStackTrace();
									}	
								}
							}
							// The reply's button gets the reply and parent keys, the replier's id,
							// role and phone, and the group JSON.
							deleteView1.setOnClickListener(new OpenReplyClickListener(this,replyId,replyFkey,Active,ActiveUserRole,ActiveTelPhone,replyListObj));
							//添加到主界面显示
							activity.contentLayout.addView(tiereplay);	
						}
					}
				} catch (JSONException e) {
					// 回复解析失败时不再显示其余回复
				}
			}
		}
	}

}
