/*
 * Main-thread handler that turns a combo-list response into rows in the activity's
 * merchantListLayout. It ends any pull-to-refresh animation and clears the layout when refreshing
 * rather than loading more. It then parses the message's JSON array into maps of title, id, price
 * and full image URL. Up to ten of those become inflated item_shop_combo rows, each with its image
 * loaded through the activity and a ComboItemClickListener. A missing or short response shows a
 * toast whose text depends on whether this was the first page.
 */
package com.lorlavel.cheyima;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComboListHandler extends Handler {
    final NewCYMListActivity activity;
    
    ComboListHandler(NewCYMListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Finishing both header and footer covers either pull gesture, whichever one started this
        // load.
        activity.refreshView.setVisibility(View.VISIBLE);
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
        // Only a pull-down refresh (refreshFlag "isRefresh") clears the existing rows; a load-more
        // keeps them and appends the new page below.
        if(activity.refreshFlag.equals("isRefresh")){
            activity.merchantListLayout.removeAllViews();
        }
        // Responses of 20 characters or fewer count as no data and go to the toast branch; e.g.
        // "[]" (2 characters) is treated as empty.
        if (message.obj != null && message.obj.toString().length() > 20) {
            try {
                List<Map<String, String>> comboList = new ArrayList<Map<String, String>>();
                // A malformed array or a missing key throws JSONException during this parse loop,
                // before any row is inflated, so nothing from this response is added and no toast
                // is shown.
                JSONArray jsonArray = new JSONArray(message.obj.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("CYMMerchantNoNModelComboTitle",
                            jsonObj.getString("CYMMerchantNoNModelComboTitle"));
                    map.put("CYMMerchantNoNModelComboId",
                            jsonObj.getString("CYMMerchantNoNModelComboId"));
                    map.put("FavorableComboPrice",
                            jsonObj.getString("FavorableComboPrice"));
                    // The image path from the JSON is appended to AppConfig.o2oImageUrl to form
                    // the full URL stored under img_path.
                    map.put(
                            "img_path",
                            (new StringBuilder(String
                                    .valueOf(AppConfig.o2oImageUrl)))
                                    .append(
                                            jsonObj
                                                    .getString("CYMMerchantNoNModelComboImageAddress"))
                                    .toString());
                    comboList.add(map);
                }
                // At most ten combos are shown per response: with 14 parsed, k runs 0 to 9; with 3
                // parsed, k runs 0 to 2.
                for (int k = 0; k < (comboList.size() > 10 ? 10 : comboList.size()); k++) {
                    View v =
                            LayoutInflater.from(activity).inflate(R.layout.item_shop_combo, null, false);
                    ImageView comboImg = (ImageView) v.findViewById(R.id.img);
                    TextView comboName = (TextView) v.findViewById(R.id.combo_name);
                    TextView comboPrice = (TextView) v.findViewById(R.id.combo_price);
                    comboName.setText((CharSequence) ((Map) comboList.get(k)).get("CYMMerchantNoNModelComboTitle"));
                    // The price string is shown after a ¥ prefix, e.g. "99" becomes "¥99".
                    comboPrice.setText(
                            (new StringBuilder("¥")).append(
                                    (String) ((Map) comboList.get(k)).get("FavorableComboPrice")).toString());
                    activity.loadImage(
                            (String) ((Map) comboList.get(k)).get("img_path"),
                            comboImg);
                    // The listener gets the whole list and the index, and looks the id up again
                    // when clicked.
                    v.setOnClickListener(new ComboItemClickListener(this, comboList, k));
                    activity.merchantListLayout.addView(v);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String tips = "数据请求失败！";
            // On any page after the first, a short response is read as the end of the list rather
            // than as a failure.
            if (activity.pageNumber > 1) {
                tips = "已无更多套餐！";
            }
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, tips, 1).show();
        }
    }
}
