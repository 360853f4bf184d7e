/*
 * Turns a combo-list reply, delivered as a Message, into cards inside activity.packageContainer.
 * Each JSON array element becomes a string map appended to the shared activity.shopInfoList. Up to
 * ten of those maps are inflated as image-and-title cards that open the combo on click. A vertical
 * "more" button is added when the first entry's COUNTS exceeds ten. A null or short reply instead
 * adds a placeholder text, and only when activity.noPackageView is set.
 */
package com.lorlavel.cheyima.orderactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;

// ------------------------------------------------------------------------
// 维修套餐列表处理 — 解析JSON并渲染维修套餐列表
// ------------------------------------------------------------------------
class ComboListHandler extends Handler {

    final RepairShopActivity activity;

    ComboListHandler(RepairShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null reply or one of 20 characters or fewer counts as "no combos". A longer reply must
        // parse as a JSON array; otherwise the JSONException is logged and nothing is rendered.
        if (msg.obj != null && msg.obj.toString().length() > 20) {
            String jsonStr = msg.obj.toString();
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject shop = jsonArray
                            .getJSONObject(i);
                    // Each getString throws JSONException if its key is absent, which ends the
                    // whole loop. Entries already added to shopInfoList stay there.
                    Map<String, String> itemData = new HashMap<String, String>();
                    // 遍历每个套餐项，提取字段组装为Map
                    itemData.put("CYMMerchantNoNModelComboTitle", shop
                            .getString("CYMMerchantNoNModelComboTitle"));
                    itemData.put("CYMMerchantNoNModelComboId", shop
                            .getString("CYMMerchantNoNModelComboId"));
                    itemData.put("FavorableComboPrice", shop
                            .getString("FavorableComboPrice"));
                    itemData.put("COUNTS", shop.getString("COUNTS"));
                    // 拼接套餐图片URL
                    itemData.put("img_path", AppConfig.dealerUrl
                            + "/ZZTCImage/"
                            + shop
                            .getString("CYMMerchantNoNModelComboImageAddress"));
                    // Entries are appended to whatever the list already holds, and the cards below
                    // are rendered from index 0 of that list.
                    activity.shopInfoList.add(itemData);
                }
                // 最多显示10个套餐，超出时追加"更多"按钮
                int add = 0;
                // The card count is capped: 25 entries give add = 10, and 4 entries give add = 4.
                if (activity.shopInfoList.size() > 10) {
                    add = 10;
                } else {
                    add = activity.shopInfoList.size();
                }
                for (int i = 0; i < add; i++) {
                    // 渲染单个套餐卡片：图片 + 名称
                    View v = LayoutInflater.from(activity).inflate(
                            R.layout.repair_shops_package_item, null, false);
                    ImageView picture = (ImageView) v
                            .findViewById(R.id.packegeHeader);
                    TextView packageName = (TextView) v
                            .findViewById(R.id.packageTitle);
                    packageName
                    .setText((String) activity.shopInfoList.get(i).get(
                            "CYMMerchantNoNModelComboTitle"));
                    activity.loadImage(
                            (String) activity.shopInfoList.get(i).get(
                                    "img_path"), picture);

                    // Capturing i lets the click read the same shopInfoList entry this card
                    // displays.
                    v.setOnClickListener(new ComboItemClickListener(this, i));
                    activity.packageContainer.addView(v);
                }
                // The check uses the first entry's COUNTS, a total reported by the server, not the
                // number of entries received. For example, COUNTS "37" adds the button even when
                // only ten entries arrived.
                if (Integer.parseInt((String) activity.shopInfoList.get(0)
                        .get("COUNTS")) > 10) {
                    Button buttonButton = new Button(activity);
                    // The newlines stack the characters vertically so the label fits the narrow 50
                    // by 100 dp button.
                    buttonButton.setText("更\n\n多");
                    buttonButton.setTextSize(14);
                    buttonButton.setTextColor(Color.parseColor("#666666"));
                    buttonButton.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            AppConfig.dpToPx(activity, 50),
                            AppConfig.dpToPx(activity, 100));
                    params.gravity = Gravity.CENTER;
                    buttonButton.setLayoutParams(params);
                    buttonButton
                            .setBackgroundResource(R.drawable.btn_color_change);
                    // The listener gets the raw reply string so the full list screen can reuse it
                    // without another request.
                    buttonButton.setOnClickListener(new ComboMoreClickListener(this, jsonStr));
                    activity.packageContainer.addView(buttonButton);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // When noPackageView is false, an empty reply leaves the container unchanged.
            if (activity.noPackageView == true) {
                TextView imageView = new TextView(activity);
                imageView.setText("该商家暂未添加任何套餐！");
                imageView.setTextSize(17);
                imageView.setTextColor(Color.parseColor("#919191"));
                imageView.setGravity(Gravity.CENTER);
                int w = activity.getWindowManager().getDefaultDisplay()
                        .getWidth();
                // The placeholder spans the full display width at a fixed height of 100 pixels.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, 100);
                imageView.setLayoutParams(params);
                activity.packageContainer.addView(imageView);
            }
        }
    }
}
