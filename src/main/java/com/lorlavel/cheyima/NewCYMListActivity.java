/*
 * Shows one of three lists for a merchant, chosen in onCreate by the "style" extra. For
 * "mechanic_review" it fetches reviews on a background thread. For "pingjia" it parses review
 * ranks from the "data" extra and shows the first five after sorting. For anything else it parses
 * combo entries from "data" and shows up to ten rows. All rows go into merchantListLayout, which
 * sits inside a pull-to-refresh view that stays hidden until a list is shown. While alive, the
 * instance is kept in the application cache under its class name; refreshList and loadMoreList
 * start fetch threads that report back through handlers bound to this activity.
 */
package com.lorlavel.cheyima;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DataBean;
import com.lorlavel.cheyima.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCYMListActivity extends Activity {

	DemoApplication application;
	//View定义
	private ImageView logoView;
	//标题文本
	private TextView titleView;
	//列表
	LinearLayout merchantListLayout;
	PullToRefreshView refreshView;
	String refreshFlag="isRefresh"; 

	private void initViews() {
		application = (DemoApplication) getApplication();
		logoView = (ImageView)findViewById(R.id.title_logo);
		//标题文本
		titleView = (TextView)findViewById(R.id.merchant_no_modelcombo_title_nickname_text);
		//列表项
		merchantListLayout = (LinearLayout)findViewById(R.id.merchant_no_modelcombo_list);
		refreshView = (PullToRefreshView) findViewById(R.id.newcym_main_pull_refresh_view);
		// Hidden from the start; in this class only loadCombos and showReviewList make it visible
		// again.
		refreshView.setVisibility(View.GONE);
	}
	
	String merchantId;
	String compositeId;
	/**
	 * Reset to 1 in onCreate before any list is loaded.
	 */
	int pageNumber=1;

	void loadReviews(String technicianAppraiseGrade) {
		// The fetch runs off the UI thread in ReviewFetchTask, which gets the grade and a
		// ReviewListHandler bound to this activity.
		final ReviewListHandler handle = new ReviewListHandler(this);
		new Thread(new ReviewFetchTask(this,technicianAppraiseGrade,handle)).start();
	}
	
	@SuppressWarnings("deprecation")
	final void loadImage(String imgPath, ImageView imgView) {
		ImageLoader imageLoader = new ImageLoader(this);
		// A null or empty path leaves the image view untouched.
		if(imgPath==null||imgPath.equals("")){
			return;
		}
		// A bitmap returned at once is set here; when null, nothing is set in this method and
		// ComboImageCallback is what the loader was handed.
		Bitmap bitMap = imageLoader.loadImage(imgView, imgPath, new ComboImageCallback(this));
		if(bitMap!=null){
			imgView.setImageBitmap(bitMap);
		}
	}
	
	/**
	 * Inflates one review row and appends it: phoneNum goes to the comment view, comment to the
	 * rank view and rankT to the address view, while address and the sign image are not set here.
	 */
	final void addReviewRow(String phoneNum, String comment, String rankT, String address) {
		View rowView = LayoutInflater.from(this).inflate(R.layout.review_list_row, null,false);
		TextView commentTx=(TextView)rowView.findViewById(R.id.mechanic_review_comment_txt);
		TextView rankTxt=(TextView)rowView.findViewById(R.id.mechanic_review_rank_txt);
		TextView addressTxt=(TextView)rowView.findViewById(R.id.mechanic_review_address_txt);
		ImageView reviewImg=(ImageView)rowView.findViewById(R.id.mechanic_review_sign);
		commentTx.setText(phoneNum);
		rankTxt.setText(comment);
		addressTxt.setText(rankT);
		merchantListLayout.addView(rowView);
	}
	
	/**
	 * Reads the "CYMMerchantRank" array into DataBeans whose generic setters hold other fields:
	 * name gets the rank id, phone the merchant id, address the comment, city the user's level,
	 * province the user name, email the user's address, remark the rank time and count COUNTS. A
	 * missing key or bad JSON stops parsing and returns the entries read so far, possibly none.
	 */
	final List<DataBean> parseMerchantRanks(String json){
		List<DataBean> rankList=new ArrayList<DataBean>();
		try {
			JSONObject jasonObject=new JSONObject(json);
			JSONArray jsonArray=jasonObject.getJSONArray("CYMMerchantRank");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonObj=jsonArray.getJSONObject(i);
				DataBean rank=new DataBean();
				rank.setName(jsonObj.getString("CYMMerchantRankId"));
				rank.setPhone(jsonObj.getString("CYMMerchantId"));
				rank.setAddress(jsonObj.getString("CYMCYMMerchantComment"));
				rank.setCity(jsonObj.getString("CYMMerchantLevelformUsers"));
				rank.setProvince(jsonObj.getString("CYMCYMMerchantUserName"));
				rank.setEmail(jsonObj.getString("UsersAddress"));
				rank.setRemark(jsonObj.getString("UsersRankTime"));
				rank.setCount(jsonObj.getInt("COUNTS"));
				rankList.add(rank);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rankList;
	}
	
	private void loadCombos() {
		try{
			refreshView.setVisibility(View.VISIBLE);
			List<Map<String, String>> profileList = new ArrayList<Map<String, String>>();
			// The "data" extra must hold a JSON array; every entry is parsed into profileList
			// before any row is built, so a malformed entry throws before any row is added.
			JSONArray jsonArray = new JSONArray(NewCYMListActivity.this.getIntent().getStringExtra("data"));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				Map<String, String> item = new HashMap<String, String>();
				item.put("CYMMerchantNoNModelComboTitle",jsonObj.getString("CYMMerchantNoNModelComboTitle"));
				item.put("CYMMerchantNoNModelComboId", jsonObj.getString("CYMMerchantNoNModelComboId"));
				item.put("FavorableComboPrice", jsonObj.getString("FavorableComboPrice"));
				// The full image URL is the configured image base followed by the entry's relative
				// address.
				item.put("img_path", AppConfig.o2oImageUrl +jsonObj.getString("CYMMerchantNoNModelComboImageAddress"));
		
				profileList.add(item);
			}
			//加载
			int loop = (profileList.size()>10?10:profileList.size());
			for(int i = 0;i<loop;i++){
				View rowView = LayoutInflater.from(this).inflate(R.layout.merchant_no_modelcombo_row, null,false);
				ImageView imageView = (ImageView)rowView.findViewById(R.id.merchant_no_modelcombo_profile_image);
				TextView titleView = (TextView)rowView.findViewById(R.id.merchant_no_modelcombo_profile_nickname_text);
				TextView priceView = (TextView)rowView.findViewById(R.id.merchant_no_modelcombo_profile_price_text);
				titleView.setText(profileList.get(i).get("CYMMerchantNoNModelComboTitle"));
				priceView.setText("¥" + profileList.get(i).get("FavorableComboPrice"));
				loadImage(profileList.get(i).get("img_path"),imageView);
				// The listener gets the whole list and this row's index, so it can read this row's
				// entry on click.
				rowView.setOnClickListener(new ComboClickListener(this,profileList,i));
				merchantListLayout.addView(rowView);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
	}
	
	@SuppressWarnings("deprecation")
	private void showReviewList(){
		try {
			refreshView.setVisibility(View.VISIBLE);
			String rankData=getIntent().getStringExtra("data");
			// Data of five characters or fewer leaves the current rows as they are; a missing
			// "data" extra throws a NullPointerException here, caught by the broad catch below.
			if(rankData.length()>5){
				List<DataBean> rankList = parseMerchantRanks(getIntent().getStringExtra("data"));
				// Sorting comes before trimming, so the five shown are the first five in
				// PostTimeComparator order.
				Collections.sort(rankList, new PostTimeComparator());
				merchantListLayout.removeAllViews();
				int lt = rankList.size()>5?5:rankList.size();
				for(int i = 0;i<lt;i++){
					merchantListLayout.addView(this.createRankView(rankList.get(i)));
				}
			}
			
		} catch (Exception e) {
			// Also catches failures from createRankView; rows added before the failing one stay in
			// the layout.
			e.printStackTrace();
		}
	}	

	//刷新列表
	final void refreshList() {
		final ComboListUpdateHandler handle = new ComboListUpdateHandler(this);
		new Thread(new ComboPageFetchTask(this,handle)).start();		
	}
	
	//加载更多
	final void loadMoreList() {
		final ComboListHandler handle = new ComboListHandler(this);
		new Thread(new CarComboFetchTask(this,handle)).start();		
	}
	
	
	/**
	 * Builds one rank row: the title shows the comment, the phone line the masked user-name field,
	 * then the user's address, the rank time and a rating bar from the level field.
	 */
	public View createRankView(DataBean model) {
	
		View rowView = LayoutInflater.from(this).inflate(R.layout.newcym_rank_row, null,false);
		TextView title = (TextView)rowView.findViewById(R.id.newcym_rank_nametxt);
		TextView phone = (TextView)rowView.findViewById(R.id.newcym_rank_phone);
		TextView address = (TextView)rowView.findViewById(R.id.newcym_rank_address);
		TextView date = (TextView)rowView.findViewById(R.id.newcym_rank_date);
		RatingBar rankBar = (RatingBar)rowView.findViewById(R.id.newcym_rankbar);
		title.setText(model.getAddress());
		String numStr = model.getProvince();
		// Keeps characters 0–2 and 7–10 with four asterisks between, so the value needs at least
		// 11 characters or substring throws StringIndexOutOfBoundsException; an 11-character value
		// shows its first three, then ****, then its last four.
		String start = numStr.substring(0,3);
		String end = numStr.substring(7, 11);
		phone.setText(start + "****" + end);
		
		address.setText(model.getEmail());
		date.setText(model.getRemark());
		// The level must be an integer string; anything else throws NumberFormatException.
		int i = Integer.parseInt(model.getCity());
		rankBar.setRating((float)i);
		return rowView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cym_nonmodel_combo);
		SysApplication.getInstance().addActivity(this);
		this.initViews();
		((DemoApplication)this.getApplication()).cache.put("NewCYMListActivity", this);
		this.merchantId = this.getIntent().getStringExtra("CYMMerchantId");
		this.compositeId = this.getIntent().getStringExtra("CheBaoCarCompositeId");
		
		this.titleView.setText(this.getIntent().getStringExtra("CYMMerchantName"));
		this.merchantListLayout.removeAllViews();
		this.pageNumber = 1;
		// The "style" extra must be present, since equals is called on it directly.
		if(getIntent().getStringExtra("style").equals("mechanic_review")){
			loadReviews(getIntent().getStringExtra("TechnicianAppraiseGrade"));
		}else if(getIntent().getStringExtra("style").equals("pingjia")){
			showReviewList();			
		}else{
			loadCombos();
		}
		
		refreshView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new PullUpLoadListener(this));
		
		//标题
		logoView.setOnClickListener(new ListBackListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			((DemoApplication)this.getApplication()).cache.put("NewCYMListActivity", null);
		} catch (Exception e) {
		}
	}
	
}
