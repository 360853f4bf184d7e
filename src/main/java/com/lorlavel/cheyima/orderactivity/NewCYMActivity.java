/*
 * Shows the detail page of one service combo, identified by the "CYMMerchantNoNModelComboId"
 * intent extra. onCreate binds the views, starts a background query for the combo data, shows a
 * loading dialog and loads the combo's web page into a WebView. Fields that are not private, and
 * methods such as showOrderItems, loadImage and loadBitmap, are left reachable for the helper
 * classes in this package that are built with this activity. onClick handles every click: the
 * mechanic, cart and buy actions run only when the "landing_code" setting equals "1", and
 * otherwise open PersonInfoActivity with a login prompt. Sharing lays an options panel over the
 * root layout, and each entry in it carries the combo's title, text, id and image file name.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lorlavel.cheyima.MechanicActivity;
import com.lorlavel.cheyima.NewCYMListActivity;
import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.utils.ImageLoader;
import com.lorlavel.cheyima.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCYMActivity extends Activity implements OnClickListener{
	private LinearLayout parameterContainer;
	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView cartIcon;
	private ImageView buyIcon;
	private ImageView cartImage;
	TextView titleView;
	private TextView originalPriceView;
	private TextView addressView;
	private Button buyButton;
	private WebView webView;
	
	TextView distanceView;
	TextView descriptionView;
	TextView nameView;
	TextView mechanicNameView;
	TextView hoursView;
	TextView phoneView;
	
	ImageView shopIcon;
	private ImageView shareIcon;
	ImageView mechanicIcon;
	
	LinearLayout shopLayout;
	LinearLayout infoLayout;
	
	RelativeLayout mechanicLayout;
	
	Dialog loadingDialog;
	
	/**
	 * Handler built with a reference to this activity; it is created when the activity is
	 * constructed, before onCreate runs.
	 */
	Handler handler=new ComboDataHandler(this);
	
	int screenWidth;
	
	/**
	 * Set to 0 in onCreate; this class only writes it and never reads it.
	 */
	int index;
	
	String price;
	String parameterListId;
	String merchantId;
	String merchantName;
	String comboId;
	String planName;
	String technicianPhone;
	String imageUrl;
	String shopAddress;
	/**
	 * A list of per-item quantities after one leading character, with '-' or ',' between entries;
	 * showOrderItems reads it by position.
	 */
	String quantities;
	
	/**
	 * Each entry pairs a parameter-name key with its values key, separated by a comma; both halves
	 * match keys that parseGoodsList copies into each goods map.
	 */
	String[] parameterNames={
				"GOODSParameterOne,GOODSParameterOneValues",
				"GOODSParameterTow,GOODSParameterTowValues",
				"GOODSParameterThree,GOODSParameterThreeValues",
				"GOODSParameterFour,GOODSParameterFourValues",
				"GOODSParameterFive,GOODSParameterFiveValues",
				"GOODSParameterSix,GOODSParameterSixValues",
				"GOODSParameterSeven,GOODSParameterSevenValues",
				"GOODSParameterEight,GOODSParameterEightValues",
				"GOODSParameterNine,GOODSParameterNineValues",
				"GOODSParameterTen,GOODSParameterTenValues"
		};				
	
	DemoApplication app;
	
	/**
	 * Must run before anything uses app, because app is assigned here; onCreate relies on this
	 * when it writes to app.cache. nameView and phoneView are not looked up here.
	 */
	private void initViews(){
		app=(DemoApplication)getApplication();
		WindowManager wm=getWindowManager();
		screenWidth=wm.getDefaultDisplay().getWidth();
		parameterContainer=(LinearLayout)findViewById(R.id.parameter_container);
		shopLayout=(LinearLayout)findViewById(R.id.shop_layout);
		infoLayout=(LinearLayout)findViewById(R.id.info_layout);
		webView=(WebView)findViewById(R.id.web_view);
		backButton=(ImageView)findViewById(R.id.back_layout);
		shopIcon=(ImageView)findViewById(R.id.icon_shop);
		shareIcon=(ImageView)findViewById(R.id.icon_share);
		cartIcon=(ImageView)findViewById(R.id.cart);
		buyIcon=(ImageView)findViewById(R.id.buy);
		cartImage=(ImageView)findViewById(R.id.cart_image);
		titleView=(TextView)findViewById(R.id.title);
		originalPriceView=(TextView)findViewById(R.id.original);
		descriptionView=(TextView)findViewById(R.id.description);
		hoursView=(TextView)findViewById(R.id.hours);
		addressView=(TextView)findViewById(R.id.address);
		buyButton=(Button)findViewById(R.id.buy_button);
		mechanicIcon=(ImageView)findViewById(R.id.category);
		distanceView=(TextView)findViewById(R.id.distance);
		mechanicNameView=(TextView)findViewById(R.id.name);
		mechanicLayout=(RelativeLayout)findViewById(R.id.mechanic_layout);
		rootLayout=(RelativeLayout)findViewById(R.id.root_layout);
	}
	
	/**
	 * The tag is set to the url even when the url is null or empty, so the view always records the
	 * last requested address. If the loader returns a bitmap at once, it is drawn as a circle
	 * whose size is the bitmap's width; otherwise this method leaves the view as it is.
	 */
	void loadImage(final ImageView imageView,String url){
		ImageLoader imageLoader=new ImageLoader(this);
		imageView.setTag(url);
		if(url!=null&&!url.equals("")){
			Bitmap bitmap=imageLoader.loadImage(imageView, url,new ImageTagSetter(this,url));
			if(bitmap!=null){
				imageView.setImageBitmap(ImageUtils.toCircle(bitmap, bitmap.getWidth()));
			}
		}
	}
	
	/**
	 * Same lookup as loadImage, but it sets no tag and shows the bitmap uncropped. A null or empty
	 * url does nothing.
	 */
	void loadBitmap(String url,ImageView view){
		ImageLoader imageLoader=new ImageLoader(this);
		if(url!=null&&!url.equals("")){
			Bitmap bitmap=imageLoader.loadImage(view, url,new ImageViewSetter(this));
			if(bitmap!=null){
				view.setImageBitmap(bitmap);
			}
		}
	}
	
	/**
	 * Every call inflates and adds a new panel that fills the parent. All four share targets get
	 * the same title, text, id and image name. Cancel and the blank area share one listener, which
	 * receives both the parent layout and this panel.
	 */
	private void addOptionsView(String title,String text,String id,String imageUrl,RelativeLayout layout){
		LayoutInflater inflater=LayoutInflater.from(this);
		View view=inflater.inflate(R.layout.share_options,null,false);
		LinearLayout shareToWechat=(LinearLayout)view.findViewById(R.id.share_to_wechat);
		LinearLayout shareToWechatMoments=(LinearLayout)view.findViewById(R.id.share_to_wechat_moments);
		LinearLayout shareToQQ=(LinearLayout)view.findViewById(R.id.share_to_qq);
		LinearLayout shareToQzone=(LinearLayout)view.findViewById(R.id.share_to_qzone);
		TextView cancelButton=(TextView)view.findViewById(R.id.cancel_button);
		TextView blankSpace=(TextView)view.findViewById(R.id.blank_space);
		shareToWechat.setOnClickListener(new ShareToWechatListener(this,title,text,id,imageUrl));
		shareToWechatMoments.setOnClickListener(new ShareToMomentsListener(this,title,text,id,imageUrl));
		shareToQQ.setOnClickListener(new ShareQqClickListener(this,title,text,id,imageUrl));
		shareToQzone.setOnClickListener(new ShareQZoneClickListener(this,title,text,id,imageUrl));
		ShareOptionsCloseListener removeListener=new ShareOptionsCloseListener(this,layout,view);
		cancelButton.setOnClickListener(removeListener);
		blankSpace.setOnClickListener(removeListener);
		layout.addView(view,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	}
	
	/**
	 * The title link, the page url and the site url all take the form shareComboUrl plus the combo
	 * id. imageUrl must be a bare file name, because it is appended to pictureDir. type selects
	 * the platform, and silent mode is turned on.
	 */
	void showShareDialog(String title,String text,String id,String imageUrl,String type){
		ShareSDK.initSDK(this);
		OnekeyShare oks=new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.logo, getString(R.string.app_name));
		oks.setTitle(title);
		oks.setTitleUrl(AppConfig.shareComboUrl+id);
		oks.setText(text);
		oks.setImagePath(AppConfig.pictureDir+imageUrl);
		oks.setUrl(AppConfig.shareComboUrl+id);
		oks.setComment(title);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(AppConfig.shareComboUrl+id);
		oks.setPlatform(type);
		oks.setSilent(true);
		oks.show(this);
	}
	
	/**
	 * The query runs on a new plain thread so the UI thread is not blocked. comboId must already
	 * be set when this is called.
	 */
	private void loadOrderData(){
		ComboQueryTask queryTask=new ComboQueryTask(this);
		Thread queryThread=new Thread(queryTask);
		queryThread.start();
	}
	
	/**
	 * Each goods item is matched to the quantity at the same position, so quantities must be set
	 * and must hold at least one entry per item, in the same order as the parsed goods.
	 */
	final void showOrderItems(String data){
		List<Map<String,String>> goodsList=parseGoodsList(data);
		// drop the leading separator, then split the quantities on '-' or ','
		String [] quantity=quantities.substring(1).replace("-",",").split(",");
		// Running total of price times quantity over all items; it is shown as the struck-through
		// original price.
		Double sum=0.0;
		for(int i=0;i<goodsList.size();i++){
			String contentSubject="名称："+goodsList.get(i).get("GOODSName");
			String contentText="名称："+goodsList.get(i).get("GOODSName");
			contentSubject+="\n单价：￥"+Double.parseDouble(goodsList.get(i).get("GOODSPrice"));
			contentSubject+="\n数量："+quantity[i];
			// Example: a price of "45" with a quantity of "2" shows 90.0, because the product is a
			// double.
			contentSubject+="\n总价：￥"+Double.parseDouble(goodsList.get(i).get("GOODSPrice"))*Integer.parseInt(quantity[i]);
			contentText+="\n单价：￥"+Double.parseDouble(goodsList.get(i).get("GOODSPrice"));
			contentText+="\n数量："+quantity[i];
			contentText+="\n总价：￥"+Double.parseDouble(goodsList.get(i).get("GOODSPrice"))*Integer.parseInt(quantity[i]);
			sum+=Double.parseDouble(goodsList.get(i).get("GOODSPrice"))*Integer.parseInt(quantity[i]);
			LayoutInflater inflater=LayoutInflater.from(this);
			View view=inflater.inflate(R.layout.order_detail_dialog_item,null,false);
			TextView subjectView=(TextView)view.findViewById(R.id.subject);
			TextView descriptionView=(TextView)view.findViewById(R.id.text);
			TextView unitView=(TextView)view.findViewById(R.id.unit);
			ImageView imageIcon=(ImageView)view.findViewById(R.id.image);
			subjectView.setText(goodsList.get(i).get("GOODSName"));
			subjectView.setVisibility(View.GONE);
			imageIcon.setVisibility(View.GONE);
			descriptionView.setText(contentSubject);
			unitView.setText(contentText);
			
			// Only an item whose name exactly equals this text goes to the top of the container;
			// every other item is appended in parse order.
			if(subjectView.getText().toString().equals("发动机机油")){
				parameterContainer.addView(view,0);
			}
			else
				parameterContainer.addView(view);
		}
		// Strikes through the original price, so it reads as the price before the combo discount.
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		originalPriceView.setText("原价￥"+sum);
	}
	
	/**
	 * data must be a JSON array of arrays of goods objects; the nested arrays are flattened into a
	 * single list in order. org.json's getString throws when a key is missing, so one object
	 * without any of the 25 labels ends the whole parse. The list then holds only the maps built
	 * before that object, and it is empty when the data is not valid JSON.
	 */
	private List<Map<String,String>> parseGoodsList(String data){
		List<Map<String,String>> result=new ArrayList<Map<String,String>>();
		try{
			JSONArray mArray=new JSONArray(data);
			for(int i=0;i<mArray.length();i++){
				JSONArray cArray=mArray.getJSONArray(i);
				for(int j=0;j<cArray.length();j++){
					JSONObject cObject=cArray.getJSONObject(j);
					String labels[]={"GOODSParameterId","GOODSName","GOODSMakeSite",
									 "GOODSPrice","GOODSNumber","GOODSParameterOne",
									 "GOODSParameterOneValues","GOODSParameterTow",
									 "GOODSParameterTowValues","GOODSParameterThree",
									 "GOODSParameterThreeValues","GOODSParameterFour",
									 "GOODSParameterFourValues","GOODSParameterFive",
									 "GOODSParameterFiveValues","GOODSParameterSix",
									 "GOODSParameterSixValues","GOODSParameterSeven",
									 "GOODSParameterSevenValues","GOODSParameterEight",
									 "GOODSParameterEightValues","GOODSParameterNine",
									 "GOODSParameterNineValues","GOODSParameterTen",
									 "GOODSParameterTenValues"};
					Map<String,String> message=new HashMap<String,String>();
					for(int k=0;k<labels.length;k++){
						if(cObject.getString(labels[k])!=null)
						message.put(labels[k],cObject.getString(labels[k]));
					}
					result.add(message);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Linear search for the first contact whose "username" contains name with every "mechanic"
	 * removed; for example, "mechanic1380" searches for "1380". No match and an empty list both
	 * return 0, so 0 cannot be told apart from a real match at index 0.
	 */
	public int findUserIndex(String name){
		int index;
		for(index=0;index<app.contacts.size();index++){
			System.out.println(app.contacts.get(index).get("username")+name+"  index:"+index);
			if(app.contacts.get(index).get("username").contains(name.replace("mechanic",""))){
				break;
			}
		}
		if(index>=app.contacts.size())
			index=0;
	    return index;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			overridePendingTransition(R.anim.activity_slide_out_left, R.anim.activity_slide_end_left);
			break;
		case R.id.mechanic_layout:
		case R.id.category:
			// A "landing_code" of "1" is the logged-in state that the mechanic, cart and buy
			// branches all check.
			if (app.settings.get("landing_code") != null
					&& app.settings.get("landing_code").equals("1")) {
				Intent intent3=new Intent(this,MechanicActivity.class);
				// Falls back to a fixed number when no technician phone has been set.
				intent3.putExtra("TechnicianPhone",(technicianPhone==null?"13000000000":technicianPhone));
				startActivity(intent3);
				overridePendingTransition(R.anim.dynamic_load_activity_slide_up_in,
						R.anim.dynamic_load_activity_slide_up_out);
			} else {
				Intent intent3 = new Intent(this, PersonInfoActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.dynamic_load_activity_slide_up_in,
						R.anim.dynamic_load_activity_slide_up_out);
				Toast.makeText(this, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.cart:
		case R.id.cart_image:
			if (app.settings.get("landing_code") != null
					&& app.settings.get("landing_code").equals("1")) {
				// loadingDialog is created in onCreate, so this branch depends on onCreate having
				// finished.
				loadingDialog.show();
				TechnicianInfoHandler handler = new TechnicianInfoHandler(this);
				CompanyNameRequest request = new CompanyNameRequest(this,handler);
				Thread companyNameRequestThread = new Thread(request);
				companyNameRequestThread.start();
			}else{
				Intent intent3 = new Intent(this, PersonInfoActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.dynamic_load_activity_slide_up_in,
						R.anim.dynamic_load_activity_slide_up_out);
				Toast.makeText(this, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.icon_share:
			// Until the combo data has loaded, nameView is unset, as price is for buy below.
			if (nameView == null) {
				Toast.makeText(this, "正在加载数据...", Toast.LENGTH_LONG).show();
				break;
			}
			addOptionsView(nameView.getText().toString(),
					descriptionView.getText().toString(),
					comboId,
					imageUrl.substring(imageUrl.lastIndexOf("/")+1),
					rootLayout
					);
			break;
		case R.id.buy:
		case R.id.buy_button:
			if (app.settings.get("landing_code") != null
					&& app.settings.get("landing_code").equals("1")) {
				// Double.parseDouble throws when price is still null or not a number. That happens
				// before the data loads, and the catch turns it into the loading toast instead of
				// a crash.
				try{
					Intent intent = new Intent(this,LibertyOrderActivity.class);
					intent.putExtra("plan_name", planName);
					intent.putExtra("remarks", "");
					intent.putExtra("orderNumb", "1");
					intent.putExtra("shopAddrs", shopAddress);
					intent.putExtra("GOODSParameterListId", parameterListId);
					intent.putExtra("CYMMerchantId", merchantId);
					intent.putExtra("CYMMerchantName", merchantName);
					intent.putExtra("CYMMerchantNoNModelComboId", comboId);
					intent.putExtra("CheYiMa_Price", Double.parseDouble(price));
					// Strips the opening-hours label so that only the hours themselves are passed
					// on.
					intent.putExtra("ShopHours", hoursView.getText().toString().replace("营业时间：", ""));
					startActivity(intent);
					overridePendingTransition(R.anim.dynamic_load_activity_slide_up_in,
							R.anim.dynamic_load_activity_slide_up_out);
				}
				catch(Exception e){
					Toast.makeText(this, "正在加载数据...", Toast.LENGTH_LONG).show();
				}
			}else{
				Intent intent3 = new Intent(this, PersonInfoActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.dynamic_load_activity_slide_up_in,
						R.anim.dynamic_load_activity_slide_up_out);
				Toast.makeText(this, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.address:
		case R.id.description:
		case R.id.shop_layout:
		case R.id.icon_shop:
			// Without a "new_shop" extra, the shop's page opens. With it, the list screen cached
			// in app.cache and this screen both close, which returns to whatever lay below them.
			// Any failure while closing the list is ignored.
			if(getIntent().getStringExtra("new_shop")==null){
				Intent shopIntent = new Intent(this,RepairShopActivity.class);
				shopIntent.putExtra("id",merchantId);
				startActivity(shopIntent);
			}else{
				try{
					if(app.cache.get("NewCYMListActivity")!=null)
					((NewCYMListActivity)app.cache.get("NewCYMListActivity")).finish();
				}catch(Exception e){
				}
				finish();
				overridePendingTransition(R.anim.activity_slide_out_left, R.anim.activity_slide_end_left);
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_cym);
		SysApplication.getInstance().addActivity(this);
		initViews();
		// Registers this instance so that other code can reach it through app.cache.
		app.cache.put("NewCYMActivity",this);		
		comboId=getIntent().getStringExtra("CYMMerchantNoNModelComboId");
		index=0;
		loadOrderData();
		WebSettings settings=webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN
				);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The dialog is created after the query thread has already started.
		loadingDialog=DialogFactory.showLoadingDialog(this, null,true);
		loadingDialog.show();
		ComboWebViewClient webViewClient=new ComboWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		// The combo id is URL-encoded so that any reserved characters survive as a query value.
		webView.loadUrl("http://o2o.example/ShareTCNotTitle.htm?CYMMerchantNoNModelComboId="+Uri.encode(comboId));
		// Every clickable view uses this activity as its listener, and onClick tells them apart by
		// view id.
		backButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		cartIcon.setOnClickListener(this);
		buyIcon.setOnClickListener(this);
		cartImage.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		descriptionView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		shopIcon.setOnClickListener(this);
		mechanicIcon.setOnClickListener(this);
		mechanicLayout.setOnClickListener(this);
	}
	
}
