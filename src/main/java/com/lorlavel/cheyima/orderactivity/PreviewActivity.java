/*
 * Shows a read-only preview of a maintenance order and can then submit it. In onCreate the views
 * are bound and the activity registers itself with SysApplication and in app.cache. The Intent
 * extras are then read into a request map, which fills the text views and gives the price.
 * submitOrder and submitOrderRetry each show a loading dialog and run a task on a new thread,
 * passing it this activity and a handler. calculateFee works from the parsed price and
 * app.settings, and onDestroy clears the cache entry.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * @函数名: PreviewActivity
 * @功能描述:  订单预览
 */
public class PreviewActivity extends Activity {
	 /**
	  * Parsed from the ASingleBed extra without adjustment, and passed to showStars.
	  */
	 private int singleBedCount;  				//服务星级
	    private Button confirmButton;				//提交按钮
	    private ImageView backButton; 				//返回按钮
	    private ImageView firstIcon, secondIcon, thirdIcon; //三个 图片 星级
	    private TextView serviceNameText; 			//名称
	    private TextView servicePhoneText;			//电话
	    private TextView carBrandText;				//车辆
	    private TextView carNumberText;				//车牌
	    TextView fabricOrderNameText;	      //保养类型
	    private TextView quantityText;				//数量
	    private TextView priceText;					//价格
	    private TextView merchantNameText;			//商铺名
	    private TextView shopAddressText;			//商铺地址
	    private TextView appointmentTimeText;		//时间
	    private TextView peopleText;				//人
	    private TextView contactPhoneText;			//电话
	    private TextView shippingAddressText;		//送货地址
	    private TextView remarksText;				//备注
	    private TextView invoiceText;				//抬头
	/**
	 * Request parameters built once in onCreate; the preview text views are filled from it.
	 */
	Map<String, String> bookingInfo;
	private TextView detailText;
	/**
	 * Copied from the Intent in onCreate before buildOrderParams runs, because that method reads
	 * activityType and goodsParameterListId.
	 */
	String num, activityType, fabricOrderName, goodsParameterListId; 
	Intent intent;

	Dialog loadingDialog;

   DemoApplication app;
	/**
	 * Null until onCreate parses the price, so calculateFee would throw a NullPointerException if
	 * called earlier.
	 */
	Double priceValue; 

	private Double serviceFee;
  //活动
	String[] activityNames = new String[] {
			"CheYiMaPriceActivity", 
			"RepairShopActivity",
        	"PlanActivity", 
            "LibertyOrderActivity",
        	"PreviewActivity",
        	"MyOrderActivity",
        	"MyOrderInfoActivity",
			"NewCYMActivity",
			"CYMPackageMBInfoActivity",
			"RepairShopActivity",
			"MembershipCardListActivity",
			"MembershipCardActivity"};
	 /**
	  * Must run after setContentView. It also sets app, which buildOrderParams and calculateFee
	  * read from.
	  */
	 private void initViews(){
		 
		 app = (DemoApplication)getApplication();
	       
	        confirmButton = (Button) findViewById(R.id.preview_order_button);
	        backButton = (ImageView) findViewById(R.id.preview_close_button);
	        firstIcon = (ImageView) findViewById(R.id.preview_first_icon);
	        secondIcon = (ImageView) findViewById(R.id.preview_second_icon);
	        thirdIcon = (ImageView) findViewById(R.id.preview_third_icon);
	        serviceNameText = (TextView) findViewById(R.id.preview_service_name);
	        servicePhoneText = (TextView) findViewById(R.id.preview_service_phone);
	        carBrandText = (TextView) findViewById(R.id.preview_car_brand);
	        carNumberText = (TextView) findViewById(R.id.preview_car_number);
	        fabricOrderNameText = (TextView) findViewById(R.id.preview_product_category);//选定的保养类型
	        quantityText = (TextView) findViewById(R.id.preview_quantity);
	        priceText = (TextView) findViewById(R.id.preview_order_price);
	        merchantNameText = (TextView) findViewById(R.id.preview_store_name);
	        shopAddressText = (TextView) findViewById(R.id.preview_store_address);
	    	
	    	
	    	appointmentTimeText = (TextView) findViewById(R.id.preview_appoint_time);
	    	peopleText = (TextView) findViewById(R.id.preview_linkman_name);
	    	contactPhoneText = (TextView) findViewById(R.id.preview_linkman_phone);
	    	shippingAddressText = (TextView) findViewById(R.id.preview_linkman_address);
	    	remarksText = (TextView) findViewById(R.id.preview_appoint_comment);
	    	invoiceText = (TextView) findViewById(R.id.preview_invoice);
	    	detailText = (TextView) findViewById(R.id.prase_order_notice);//查看
	    	
	}






	//显示星级
	private void showStars(int count) {
    	// Treats count as a 3-bit mask: 1 is the first icon, 2 the second and 4 the third, so 5
    	// (1+4) lights the first and third. Values outside 1–7 change nothing, and icons are only
    	// set, never reset.
    	switch (count) {
		case 1:
			firstIcon.setImageResource(R.drawable.selector_background);
			break;
		case 2:
			secondIcon.setImageResource(R.drawable.selector_background);
			break;
		case 3:
			firstIcon.setImageResource(R.drawable.selector_background);
			secondIcon.setImageResource(R.drawable.selector_background);
			break;
		case 4:
			thirdIcon.setImageResource(R.drawable.selector_background);
			break;
		case 5:
			firstIcon.setImageResource(R.drawable.selector_background);
			thirdIcon.setImageResource(R.drawable.selector_background);
			break;
		case 6:
			thirdIcon.setImageResource(R.drawable.selector_background);
			secondIcon.setImageResource(R.drawable.selector_background);
			break;
		case 7:
			firstIcon.setImageResource(R.drawable.selector_background);
			secondIcon.setImageResource(R.drawable.selector_background);
			thirdIcon.setImageResource(R.drawable.selector_background);
			break;
		default:
			break;
		}
    }
	//拼接 预约订单 参数
	private Map<String, String> buildOrderParams(){
		// 拼接请求参数
		Map<String, String> map = new HashMap<String, String>();
		
		// A null activityType, or any value other than "活动", gives Item "I".
		if(activityType != null && activityType.equals("活动"))
			map.put("Item", "GetCYMActivty"); //如果保养 是 活动 item 为"GetCYMActivty"
		else map.put("Item", "I");
    	// Taken from the app-wide settings map, not from the Intent.
    	map.put("BaoYangType", app.settings.get("BaoYangType"));
    	map.put("CYMUsersPhoneNumber", intent.getStringExtra("CYMUsersPhoneNumber"));//手机号
    	map.put("CYMUsersPassword", intent.getStringExtra("CYMUsersPassword"));
		map.put("AppointmentTime", intent.getStringExtra("AppointmentTime"));//预约 时间
		// Exactly one of GOODSParameterListId or the combo key is sent. A leading minus is
		// stripped, so "-12" is sent as "12".
		if(goodsParameterListId != null){
			//去掉开头的负号
			map.put("GOODSParameterListId", goodsParameterListId.startsWith("-") ? goodsParameterListId.substring(1) : goodsParameterListId);
		}else 
			map.put("CYMMerchantCPCYMComBoKEY", intent.getStringExtra("CYMMerchantCPCYMComBoKEY"));
		// Throws NumberFormatException if the extra is missing or not numeric, which aborts
		// onCreate. Values above 3 lose 4: 5 becomes 1, 7 becomes 3, 4 becomes 0, while 0–3 pass
		// unchanged.
		int singleBed = Integer.parseInt(intent.getStringExtra("ASingleBed"));//床
		//大于3的值减去4
		map.put("ASingleBed", (singleBed > 3 ? (singleBed - 4) : singleBed)+"");
		map.put("TaiTou", intent.getStringExtra("TaiTou"));//抬头
		map.put("CYMUsersShippingAddressName", intent.getStringExtra("CYMUsersShippingAddressName"));//送货地址
    	map.put("CYMMerchantId", intent.getStringExtra("CYMMerchantId"));//商家ID
    	map.put("CYMMerchantName", intent.getStringExtra("CYMMerchantName"));//商家 名
    	map.put("ShopAddrs", intent.getStringExtra("ShopAddrs"));//商家地址
    	//该对象 保养名 保养数量，保养
    	map.put("NewCYMUsersFabricOrderName", intent.getStringExtra("NewCYMUsersFabricOrderName"));//保养类型
    	map.put("Num", intent.getStringExtra("Num"));//保养数量
    	// A missing price defaults to 0.0. Concatenation gives text such as "199.0", which
    	// onCreate later parses back.
    	map.put("CheYiMa_Price", intent.getDoubleExtra("CheYiMa_Price", 0.0)+"");//价格
    	map.put("Remarks", intent.getStringExtra("Remarks"));//备注	
    	map.put("BYServeName", intent.getStringExtra("BYServeName"));//名字
    	map.put("BYServeTelPhone", intent.getStringExtra("BYServeTelPhone"));//电话
    	map.put("CarBrand", intent.getStringExtra("CarBrand"));//车辆
    	map.put("CheBaoCarCompositeId", intent.getStringExtra("CheBaoCarCompositeId"));
    	map.put("CarNumber", intent.getStringExtra("CarNumber"));//车牌
    	map.put("phone", intent.getStringExtra("phone"));//手机号
    	map.put("people", intent.getStringExtra("people"));//实名联系人
    	map.put("CYMMerchantNoNModelComboId", intent.getStringExtra("CYMMerchantNoNModelComboId"));//新车id
    	map.put("NewCYMUsersFabricOrderNumber", intent.getStringExtra("NewCYMUsersFabricOrderNumber"));//新车 序列号
    	// The invoice name is added only for a non-empty title; TaiTou itself is always put above.
    	if(intent.getStringExtra("TaiTou") != null && intent.getStringExtra("TaiTou").length() != 0)//发票
    		map.put("CYMUsersInvoiceName", intent.getStringExtra("TaiTou"));
		return map;
	}
	/**
	 * Both listeners are built during field initialisation with a reference to this activity,
	 * before any view exists. They are attached only at the end of onCreate.
	 */
	private View.OnClickListener backListener = new PreviewCloseListener(this);
	private View.OnClickListener confirmListener = new PreviewOrderClickListener(this);
	/**
	 * Each call replaces loadingDialog with a new dialog and starts FetchOrderDataTask on its own
	 * thread. SubmitOrderHandler is given the activity.
	 */
	final void submitOrder(){
		loadingDialog = DialogFactory.showLoadingDialog(this, "正在提交订单请稍后", false);
		loadingDialog.show();
		SubmitOrderHandler orderHandler = new SubmitOrderHandler(this);
		FetchOrderDataTask orderDataTask = new FetchOrderDataTask(this, orderHandler);
		Thread getDataThread = new Thread(orderDataTask);
		getDataThread.start();
	}
	/**
	 * Same pattern as submitOrder, but runs SubmitOrderTask with an OrderCompleteHandler.
	 */
	final void submitOrderRetry(){
		loadingDialog = DialogFactory.showLoadingDialog(this, "正在提交订单请稍后", false);
		loadingDialog.show();
		OrderCompleteHandler completeHandler = new OrderCompleteHandler(this);
		SubmitOrderTask	submitOrderTask = new SubmitOrderTask(this, completeHandler);
		Thread submit = new Thread(submitOrderTask);
		submit.start();
	}

	//计算配送费用
	final double calculateFee(){
		// Tiers have exclusive upper bounds: 249.9 gives 50, 250 gives 80, 600 gives 100, 900
		// gives 120. With BaoYangType "大保养", 600 gives 100 + 30 = 130.
		if(priceValue < 250){ //小于250 50 元
			serviceFee = 50.0;
		}else if (priceValue < 580){//250-580 80
			serviceFee = 80.0;
		}else if (priceValue < 900){//580-900 100
			serviceFee = 100.0;
		}else{
			serviceFee = 120.0;
		}
		// Throws a NullPointerException if the BaoYangType setting is absent.
		if(app.settings.get("BaoYangType").equals("大保养"))
			serviceFee += 30.0;
		return serviceFee;
		
	}
	int mode = 1;
	//-------------------点击查看 详情-------------------
	private View.OnClickListener detailListener = new PreviewDetailClickListener(this);
	//------被系统调用----------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_preview);
		
		// The activity joins the application's activity list before any view setup.
		SysApplication.getInstance().addActivity(this);
		
		initViews();
		// Lets other code reach this instance under the key "PreviewActivity" until onDestroy
		// clears it.
		app.cache.put("PreviewActivity", this);
		
		intent = getIntent();
    	num = intent.getStringExtra("Num");
   	    activityType = intent.getStringExtra("myActivity");//保养类别
    	fabricOrderName = intent.getStringExtra("NewCYMUsersFabricOrderName");//保养类型
    	goodsParameterListId = intent.getStringExtra("GOODSParameterListId");//套餐ID
    	// buildOrderParams always returns a new map, so this branch always runs.
    	bookingInfo = buildOrderParams();
    	if(bookingInfo != null){
			// Parsed again from the raw extra, so the stars use the unadjusted value (for example
			// 5), not the reduced one sent in ASingleBed.
			singleBedCount = Integer.parseInt(intent.getStringExtra("ASingleBed"));//星级
			showStars(singleBedCount);//显示星级
			serviceNameText.setText(bookingInfo.get("BYServeName"));//名字
			invoiceText.setText("发票抬头：" + bookingInfo.get("TaiTou"));
    		servicePhoneText.setText(bookingInfo.get("BYServeTelPhone"));//电话
    		carBrandText.setText(bookingInfo.get("CarBrand"));//车辆
    		carNumberText.setText(bookingInfo.get("CarNumber"));//车牌
    		fabricOrderNameText.setText(bookingInfo.get("NewCYMUsersFabricOrderName"));//保养类别
    		quantityText.setText("数量：" + bookingInfo.get("Num"));//数量
    		priceText.setText("价格：￥"+bookingInfo.get("CheYiMa_Price"));//价格
    		merchantNameText.setText(bookingInfo.get("CYMMerchantName"));//商家名字
    		shopAddressText.setText(bookingInfo.get("ShopAddrs"));//商家地址
    		peopleText.setText(bookingInfo.get("people"));//联系人
    		contactPhoneText.setText(bookingInfo.get("phone"));//联系人电话
    		shippingAddressText.setText(bookingInfo.get("CYMUsersShippingAddressName"));//送货地址
    		remarksText.setText("备注：" + bookingInfo.get("Remarks"));//备注
    		appointmentTimeText.setText("预约时间：" + bookingInfo.get("AppointmentTime"));//预约时间

    		// The string came from getDoubleExtra plus concatenation, so it is always a parseable
    		// double.
    		priceValue = Double.parseDouble(bookingInfo.get("CheYiMa_Price"));
		}
    	// Listeners are attached after the views are filled, so a click always sees bookingInfo
    	// and priceValue set.
    	confirmButton.setOnClickListener(confirmListener);//提交订单 确认
    	backButton.setOnClickListener(backListener);//提交订单 退出
		detailText.setOnClickListener(detailListener);//点击查看 订单详情
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Exceptions are swallowed so teardown continues even if app or its cache is
			// unavailable.
			app.cache.put("PreviewActivity", null);
		}catch(Exception e)  {
		}
	}

}
