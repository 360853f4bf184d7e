/*
 * Handles the replies that worker runnables post to the mechanic screen on the main thread.
 * Message 1 carries a page of appraisals, or "none"; it fills the three grade tabs' counts and
 * adds comment rows. Message 2 carries the technician's profile JSON with the username appended,
 * and arg1 gives that username's length. It fills currentMechanic and the profile views and starts
 * the avatar load. Parse errors are only printed, so the screen keeps what it had.
 */
package com.lorlavel.cheyima;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.ImageLoader;
import com.lorlavel.cheyima.utils.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MechanicHandler extends Handler {
	final MechanicActivity activity;

	MechanicHandler(MechanicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1) {
			// The loading text is hidden before parsing, whether or not a page arrived.
			activity.reviewCountText.setVisibility(View.GONE);
			if(!msg.obj.equals("none")) {
				// Re-arms LoadMoreScrollListener so that reaching the bottom again asks for the
				// next page.
				activity.firstLoad = true;
				JSONArray jArray;
				try {
					jArray = new JSONArray((msg.obj).toString());
					// The tab counts come from the first object of each page, so every page
					// refreshes them.
					if(jArray.length() != 0) {
						activity.tabNotSatisfiedText.setText("非常满意("+ jArray.getJSONObject(0).getString("verypleased") + ")");
						activity.tabSatisfiedText.setText("满意("+ jArray.getJSONObject(0).getString("pleased") + ")");
						activity.tabDissatisfiedText.setText("不满意("+ jArray.getJSONObject(0).getString("notpleased") + ")");
					}
					// Page 1 replaces the list; later pages are added after the rows already
					// shown.
					if(activity.pageNumber ==  1)
						activity.listContainer.removeAllViews();
					for(int i = 0; i < jArray.length(); i++) {
						// Objects with an empty phone number are skipped, so a page can add fewer
						// rows than it holds.
						if (jArray.getJSONObject(i).getString("CYMUsersPhoneNumber") !=  null&&jArray.getJSONObject(i).getString("CYMUsersPhoneNumber").length() !=  0) 
							activity.addCommentItem(jArray.getJSONObject(i).getString("CYMUsersPhoneNumber"),jArray.getJSONObject(i).getString("AppraiseTime"),jArray.getJSONObject(i).getString("CYMUsersIdea"),jArray.getJSONObject(i).getString("TechnicianAppraiseGrade"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else Toast.makeText(activity, "已无更多评价信息", Toast.LENGTH_LONG).show();
		}
		if(msg.what == 2) {
			// The length counts the appended username too.
			if(msg.obj.toString().length()>20) {
				JSONArray jArray;
				try {
					// Splits the payload using arg1: with username "abcmechanic" (11 characters),
					// the last 11 characters are the name and the rest is the JSON array.
					String userName = (msg.obj.toString()).substring((msg.obj.toString()).length()-msg.arg1,(msg.obj.toString()).length());
					jArray = new JSONArray(((msg.obj).toString()).substring(0,(msg.obj.toString()).length()-msg.arg1));
					JSONObject jObject = jArray.getJSONObject(0);
					activity.currentMechanic.put("TechnicianName", jObject.getString("TechnicianName"));
					activity.currentMechanic.put("TechnicianAge", jObject.getString("TechnicianAge"));
					activity.currentMechanic.put("TechnicianGender", jObject.getString("TechnicianGender"));
					activity.currentMechanic.put("TechnicianNVQType", jObject.getString("TechnicianNVQType"));
					activity.currentMechanic.put("TechnicianNVQLevel", jObject.getString("TechnicianNVQLevel"));
					activity.currentMechanic.put("TechnicianSERVICES", jObject.getString("TechnicianSERVICES"));
					activity.currentMechanic.put("TechnicianWorkExperience", jObject.getString("TechnicianWorkExperience")+"年");
					activity.currentMechanic.put("CompanyNameNow", jObject.getString("CompanyNameNow"));
					activity.currentMechanic.put("TechnicianMainBrank",jObject.getString("TechnicianMainBrank"));
					activity.currentMechanic.put("name", jObject.getString("TechnicianName"));
					activity.currentMechanic.put("shortName", jObject.getString("CompanyNameNowShort"));
					activity.currentMechanic.put("img_path", com.lorlavel.cheyima.utils.AppConfig.o2oImageUrl+jObject.getString("Avatar"));
					// Adds "mechanic" to the end of the name cut off above; a username already
					// ending in "mechanic" gets it twice.
					activity.currentMechanic.put("username", userName+"mechanic");
					activity.currentMechanic.put("isChoose", "false");
					activity.currentMechanic.put("unReadNumb", "0");
					activity.technicianNameText.setText(jObject.getString("TechnicianName"));
					activity.companyNameText.setText(jObject.getString("CompanyNameNow"));
					activity.experienceText.setText("从业"+jObject.getString("TechnicianWorkExperience")+"年");
					activity.serviceTypeText.setText("服务类型："+jObject.getString("TechnicianSERVICES"));
					// A non-empty brand string loses its last character before it is shown; an
					// empty one is shown as empty.
					activity.brandText.setText("擅长品牌："+(jObject.getString("TechnicianMainBrank").length()==0?"":jObject.getString("TechnicianMainBrank").substring(0,jObject.getString("TechnicianMainBrank").length()-1)));

					String iconURL = activity.currentMechanic.get("img_path");
					ImageLoader imageLoader = new ImageLoader(activity);
					// The tag is set before loading so that MechanicAvatarCallback can tell
					// whether its result is still wanted.
					activity.avatarView.setTag(iconURL);
					if(iconURL!=null&&!iconURL.equals("")) {
						Bitmap bitmap = imageLoader.loadImage(activity.avatarView, iconURL, new MechanicAvatarCallback(this, iconURL));  
						// A bitmap returned right away is drawn at once; otherwise a placeholder
						// is shown until the callback draws the avatar.
						if(bitmap != null)
							activity.avatarView.setImageBitmap(ImageUtils.toCircle(bitmap, bitmap.getWidth()));
						else activity.avatarView.setImageResource(R.drawable.pb);
					} 
				}  catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
