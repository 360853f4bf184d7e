/*
 * Shows the shops passed in by the launching intent as a list, and wires listeners for row clicks,
 * the confirm text and the share image. onCreate sets the layout and binds the views. fillItems
 * then turns the intent's two parallel string arrays into row maps and sizes flags and extraFlags
 * to match. The adapter wraps the row list, and each listener is built with this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.application.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompareCSActivity extends Activity {
	private ListView listView;
	private TextView confirmView;
	private ImageView shareImage;
	
	/**
	 * Rows are only ever appended, so a second call to fillItems would add a duplicate of every
	 * shop.
	 */
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();;
	
	int position = 0;
	Intent intent;
	CompareCSAdapter adapter;
	String[] flags;
	String[] extraFlags;
	
	@SuppressWarnings("deprecation")
	private void bindViews() {
		listView = (ListView)findViewById(R.id.compare_choose_shop);
		confirmView = (TextView)findViewById(R.id.compare_choose_shop_complete);
		shareImage = (ImageView)findViewById(R.id.compare_choose_shop_share);
	}
	@SuppressWarnings("deprecation")

	private void fillItems(String[] name,String[] id){
		// name and id are parallel arrays, so id must be at least as long as name or id[i] throws.
		// A missing extra arrives as null and throws at name.length. flags and extraFlags get one
		// empty-string slot per row, so index i lines up with items.get(i).
		flags=new String[name.length];
		extraFlags=new String[name.length];
		for (int i=0; i<name.length;i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("business_name", name[i]);
			map.put("CYMMerchantId", id[i]);
			items.add(map);
			flags[i]="";
			extraFlags[i] = "";
		}
	}
	/**
	 * Field initializers run before onCreate, so every listener here is built while the view
	 * fields are still null.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CompareCSItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compare_choose_shop);
		SysApplication.getInstance().addActivity(this);
		// get handles
		
		bindViews();

		intent = getIntent();
		// Both extras must be present. Row i pairs business_name[i] with CYMMerchantId[i].
		fillItems(intent.getStringArrayExtra("business_name"), intent.getStringArrayExtra("CYMMerchantId"));
		// bind adapter
		adapter = new CompareCSAdapter(items, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		confirmView.setOnClickListener(confirmClickListener);
		shareImage.setOnClickListener(shareClickListener);
	}
	private View.OnClickListener confirmClickListener = new CompareCSSubmitListener(this);
	
	private View.OnClickListener shareClickListener = new CompareCSBackListener(this);
}
