/*
 * Handles the technician lookup reply for NewCYMActivity. It closes the loading dialog and reads
 * the first technician from the JSON array into a contact map. That contact becomes the only
 * selected one in the app's shared contact list, and InteractionActivity opens for a consultation.
 * Replies of 20 characters or fewer are treated as a network error and only show a toast.
 */
package com.lorlavel.cheyima.orderactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorlavel.cheyima.InteractionActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TechnicianInfoHandler extends Handler {

    final NewCYMActivity activity;

    TechnicianInfoHandler(NewCYMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is dismissed first so it closes on every path, including errors.
        activity.loadingDialog.dismiss();
        if (msg.obj.toString().length() > 20) {
            try {
                // Only the first array element is used. getString throws JSONException when a key
                // is missing, which stops before the contact list is touched.
                JSONObject jsonObj = new JSONArray(msg.obj.toString()).getJSONObject(0);
                Map<String, String> map = new HashMap<>();
                map.put("TechnicianName", jsonObj.getString("TechnicianName"));
                map.put("TechnicianAge", jsonObj.getString("TechnicianAge"));
                map.put("TechnicianGender", jsonObj.getString("TechnicianGender"));
                map.put("TechnicianNVQType", jsonObj.getString("TechnicianNVQType"));
                map.put("TechnicianNVQLevel", jsonObj.getString("TechnicianNVQLevel"));
                map.put("TechnicianSERVICES", jsonObj.getString("TechnicianSERVICES"));
                map.put("TechnicianWorkExperience", jsonObj.getString("TechnicianWorkExperience") + "年");
                map.put("CompanyNameNow", jsonObj.getString("CompanyNameNow"));
                map.put("TechnicianMainBrank", jsonObj.getString("TechnicianMainBrank"));
                map.put("name", jsonObj.getString("TechnicianName"));
                map.put("shortName", jsonObj.getString("CompanyNameNowShort"));
                map.put("img_path", AppConfig.o2oImageUrl + jsonObj.get("Avatar"));
                // The username is the phone number plus "mechanic", so "123" becomes
                // "123mechanic". It is the key for the duplicate check below.
                map.put("username", jsonObj.get("TechnicianPhone") + "mechanic");// 技师登录id为手机号
                map.put("isChoose", "true");
                map.put("unReadNumb", "0");
                // 取消列表中所有技师的选中状态
                for (int i = 0; i < activity.app.contacts.size(); i++) {
                    activity.app.contacts.get(i).put("isChoose", "false");
                }
                // Presence is tested as a substring search for the username in the whole list's
                // toString.
                if (!activity.app.contacts.toString().contains(map.get("username"))) {
                    // 列表超过三项时插入到第四位，否则追加到末尾
                    if (activity.app.contacts.size() > 3) {
                        activity.app.contacts.add(3, map);
                    } else {
                        activity.app.contacts.add(map);
                    }
                } else {
                    int index = activity.findUserIndex(map.get("username")); // 如果已存在，取出index值
                    Map<String, String> user = activity.app.contacts.get(index);
                    user.put("isChoose", "true"); // 并将其设为选中
                }
                Intent intent = new Intent(activity,
                        InteractionActivity.class);
                // packageName is the activity's visible description text.
                intent.putExtra("packageName", activity.descriptionView
                        .getText().toString());
                intent.putExtra("CYMMerchantName",
                        jsonObj.getString("CompanyNameNow"));// 商家名称
                intent.putExtra("style", "zixun");
                activity.startActivity(intent);
                activity.overridePendingTransition(
                        R.anim.slide_in_up, R.anim.slide_out_up);
                // This is checked after the launch, so the toast appears over the new screen when
                // the company name contains 易修坊.
                if (map.get("CompanyNameNow").contains("易修坊")) {
                    Toast.makeText(activity, "该商家暂时没有注册的咨询技师，详情请咨询易修坊技师！",
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "网络请求异常，请重试！",
                    Toast.LENGTH_LONG).show();
        }
    }
}
