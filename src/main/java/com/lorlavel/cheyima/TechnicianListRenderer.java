/*
 * Runs on the UI thread, posted by LoadTechniciansTask. It first parses the JSON reply into one
 * map per technician, then inflates one cell per map into activity.cellContainer. Each cell gets
 * the name, an avatar loaded from AppConfig.o2oImageUrl, and a service tag whose colours and short
 * label depend on the service category. Its width is a quarter of the screen after 28dp is
 * removed, and a click opens that technician's page. Parsing and drawing are separate passes, so
 * technicians parsed before a JSON error are still drawn.
 */
package com.lorlavel.cheyima;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TechnicianListRenderer implements Runnable {
	final LoadTechniciansTask parent;
    private final String responseJson;
    
    TechnicianListRenderer(LoadTechniciansTask loadtechniciansservicestask, String result)
    {
    	parent = loadtechniciansservicestask;
    	responseJson = result;
    }

	public void run() {
		
		List<Map<String, String>> technicianDatas = new ArrayList<Map<String, String>>();

		try {
			// A bad array or element throws into the catch below; the maps collected so far are
			// kept and rendered.
			JSONArray sources = new JSONArray(responseJson);
		
			for (int i = 0; i < sources.length(); i++) 
			{

				JSONObject jsbs = sources.getJSONObject(i);
				
				Map<String, String> mapTec = new HashMap<String, String>();
				// getString throws when a key is missing, so every field except
				// TechnicianMainBrank is required for the element and any after it.
				mapTec.put("TechnicianName", jsbs.getString("TechnicianName"));
				mapTec.put("TechnicianGender", jsbs.getString("TechnicianGender"));
				mapTec.put("TechnicianAge", jsbs.getString("TechnicianAge"));
				mapTec.put("TechnicianPhone", jsbs.getString("TechnicianPhone"));
				mapTec.put("CallTelPhoneNumber", jsbs.getString("CallTelPhoneNumber"));
				mapTec.put("TechnicianNVQType", jsbs.getString("TechnicianNVQType"));
				mapTec.put("TechnicianNVQLevel", jsbs.getString("TechnicianNVQLevel"));
				mapTec.put("TechnicianWorkExperience", jsbs.getString("TechnicianWorkExperience"));
				mapTec.put("TechnicianSERVICES", jsbs.getString("TechnicianSERVICES"));
				mapTec.put("COUNTS", jsbs.getString("COUNTS"));
				
				// TechnicianMainBrank is optional; when it is missing, a fixed default string is
				// stored instead.
				try {
					mapTec.put("TechnicianMainBrank", jsbs.getString("TechnicianMainBrank"));
				} catch (Exception e1) {
					mapTec.put("TechnicianMainBrank", "奥迪");
				}
				
				mapTec.put("CompanyNameNow", jsbs.getString("CompanyNameNow"));
			
				mapTec.put("Avatar", jsbs.getString("Avatar"));
				// Avatar is treated as a path relative to o2oImageUrl and is joined without adding
				// a separator.
				mapTec.put("img_path", AppConfig.o2oImageUrl + jsbs.getString("Avatar"));
			  			  
				technicianDatas.add(mapTec);
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		for (int i = 0; i < technicianDatas.size(); i++) {
			View addView1 = LayoutInflater.from(parent.activity).inflate(R.layout.home_technician_cell_template, null,false);
			
			RelativeLayout imgContainer = (RelativeLayout)addView1.findViewById(R.id.technicianImgContainer);
			
			ImageView iconHead = (ImageView)addView1.findViewById(R.id.zxsIconImg);
			
			TextView nameText = (TextView)addView1.findViewById(R.id.zxsNameText);
			
			TextView serviceTag = (TextView)addView1.findViewById(R.id.zxsOKImg);
			
			nameText.setText(technicianDatas.get(i).get("TechnicianName"));

			// The default avatar drawable is passed for use when the image is missing or still
			// loading.
			DemoApplication.getInstance().loadAvatar(iconHead, technicianDatas.get(i).get("img_path"), R.drawable.default_useravatar);
			
			String techPhone = technicianDatas.get(i).get("TechnicianPhone");
			
			String service = technicianDatas.get(i).get("TechnicianSERVICES");

			// Four known categories each set a background, text colour and short label. Because
			// the values are distinct, at most one branch matches, and any other category leaves
			// the tag as it was inflated from the layout.
			if(service.equals("维修保养"))
			{
				serviceTag.setBackgroundResource(R.drawable.bottom_2);
				serviceTag.setTextColor(Color.parseColor("#53c2f9"));
				serviceTag.setText("维保");
			}
			if(service.equals("美容装饰"))
			{
				serviceTag.setBackgroundResource(R.drawable.bottom_5);
				serviceTag.setTextColor(Color.parseColor("#9669dc"));
				serviceTag.setText("装饰");
			}
			if(service.equals("钣金喷漆"))
			{
				serviceTag.setBackgroundResource(R.drawable.bottom_3);
				serviceTag.setTextColor(Color.parseColor("#5fcdb9"));
				serviceTag.setText("钣喷");
			}
			if(service.equals("保险理赔"))
			{
				serviceTag.setBackgroundResource(R.drawable.bottom_4);
				serviceTag.setTextColor(Color.parseColor("#ffa74d"));
				serviceTag.setText("保险");
			}
			
			// Width is (screen width - dpToPx(28)) / 4, using integer division. For example, on a
			// 1080 px screen with dpToPx returning 84, the width is (1080 - 84) / 4 = 249 px.
			// Height wraps its content.
			LinearLayout.LayoutParams params_container = new LinearLayout.LayoutParams((parent.activity.getWindowManager().getDefaultDisplay().
					getWidth() - AppConfig.dpToPx(parent.activity,28))/4,LinearLayout.LayoutParams.WRAP_CONTENT);

			imgContainer.setLayoutParams(params_container);
			addView1.setOnClickListener(new TechnicianClickListener(this,techPhone));
			// Cells are appended after any children already in cellContainer.
			parent.activity.cellContainer.addView(addView1);
		}

	}

}
