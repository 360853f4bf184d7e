/*
 * Main-thread handler for the combo detail page, taking responses that worker threads post as
 * messages. Each message, and each finished page load reported by ComboWebViewClient, raises the
 * activity's shared index counter, and the loading dialog closes when the counter reaches 3. A
 * what=2 message carries the combo JSON array: its first object fills the activity's fields and
 * views, then a ComboParamsQueryRunnable is started, and it posts a what=1 message whose body is
 * passed to showOrderItems. A body of 20 characters or fewer is treated as no data.
 */
package com.lorlavel.cheyima.orderactivity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ComboDataHandler extends Handler {

	final NewCYMActivity activity;

	ComboDataHandler(NewCYMActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final String responseData = msg.obj.toString();
		// Counts every message, even an empty one, so a failed request still moves the dialog
		// toward closing; the == check closes it once, on the third event.
		if (++activity.index == 3) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1 && responseData.length() > 20) {
			// quantities is only set by a parsed what=2 reply, so a what=1 message that arrives
			// before it is ignored.
			if (activity.quantities != null) {
				activity.showOrderItems(msg.obj.toString());
			}
		}
		if (msg.what == 2 && responseData.length() > 20) {
			try {
				String comboType = new JSONArray(responseData).getJSONObject(
						0).getString("ComboType");
				activity.app.settings.put("BaoYangType", comboType);
				JSONObject jo = new JSONArray(responseData).getJSONObject(0);
				activity.merchantId = jo.getString("CYMMerchantId");
				activity.parameterListId = jo
						.getString("GOODSParameterIdList");
				activity.quantities = jo
						.getString("GOODSParameterIdNumberList");
				activity.planName = jo
						.getString("CYMMerchantNoNModelComboTitle");
				activity.shopAddress = jo.getString("address");
				activity.merchantName = jo.getString("business_name");
				activity.price = jo.getString("FavorableComboPrice");
				activity.hoursView.setText("营业时间：" + jo.getString("ShopHours"));
				activity.titleView.setText("￥" + activity.price);
				activity.descriptionView.setText(activity.planName);
				ViewGroup.LayoutParams params = activity.infoLayout
						.getLayoutParams();
				// Integer division: with screenWidth 1080 and 180dp being 540px, the height is
				// (1080 - 540) / 2 / 3 = 90 px.
				params.height = (activity.screenWidth - AppConfig.dpToPx(
						activity, 180.0F)) / 2 / 3;
				activity.infoLayout.setLayoutParams(params);
				activity.imageUrl = AppConfig.dealerUrl
						+ "/ZZTCImage/"
						+ jo.getString("CYMMerchantNoNModelComboImageAddress");

				activity.loadBitmap(activity.imageUrl,
						activity.shopIcon);
				if (jo.getString("CallTelPhoneNumber") == null
						|| jo.getString("CallTelPhoneNumber").length() == 0) {
					// An empty technician phone hides the whole technician block.
					activity.mechanicLayout.setVisibility(View.GONE);
				} else {

					activity.loadImage(activity.mechanicIcon,
							AppConfig.o2oImageUrl + jo.getString("Avatar"));
					activity.technicianPhone = jo.getString("CallTelPhoneNumber");
					activity.distanceView.setText(jo
							.getString("TechnicianName"));
					// An empty TJLY value falls back to a default service slogan, and that same
					// text is shown in the tip dialog on tap.
					final String text = (jo.getString("TJLY").length() == 0 ? "优质的服务，给您不一样的体验，不一样的新奇！"
							: jo.getString("TJLY"));

					activity.mechanicNameView.setText(text);
					activity.mechanicNameView
							.setOnClickListener(new ShowTipClickListener(this,
									text));
					activity.mechanicLayout.setVisibility(View.VISIBLE);
				}

				// Inflated with no parent and then added to shopLayout, so each what=2 message
				// appends one more shop row.
				View view = LayoutInflater.from(activity).inflate(
						R.layout.listview_item_shoplist, null, false);

				activity.nameView = (TextView) view.findViewById(R.id.name_txt);
				activity.phoneView = (TextView) view
						.findViewById(R.id.phone_txt);

				activity.nameView.setText(activity.merchantName);
				activity.phoneView.setText(activity.shopAddress);
				activity.shopLayout.addView(view);
				// The follow-up query runs on a new thread, and its reply comes back through
				// activity.handler as what=1.
				new Thread(new ComboParamsQueryRunnable(this)).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
