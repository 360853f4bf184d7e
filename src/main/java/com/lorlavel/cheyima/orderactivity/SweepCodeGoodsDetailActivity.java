/*
 * Shows the order items for a scanned goods package and lets a signed-in user confirm and submit
 * the order. onCreate binds the views, then readIntentData splits the "data" extra into goods id,
 * category, name and a dash-separated id list, and starts ReadDataRunnable; LoadRunnable is
 * started right after. renderGoods turns a JSON array into one card per unique GOODSParameterId,
 * with quantity counted from the id list, and adds price × quantity to totalPrice and one tag per
 * new group name. The buy click reads order fields from the session map and asks for confirmation;
 * submitOrder and showEditDialog then run with those fields.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.keys.OrderKeys;
import com.lorlavel.cheyima.utils.CarData;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//扫码商品详细配置
public class SweepCodeGoodsDetailActivity extends Activity implements View.OnClickListener
{
	String title,subtitle;
	String goodsName;//名称
	/**
	 * The first character picks the spinner entry in showEditDialog and the rest becomes the spec
	 * text.
	 */
	String spec;		//规格
	SpecAdapter specAdapter;
    int screenWidth;
	int screenHeight;
	TextView nameView;
	private ImageView backButton;
	private LinearLayout itemContainer;
	private LinearLayout footerLayout;
	private LinearLayout firstRow;
	private LinearLayout secondRow;
	private LinearLayout thirdRow;
	private TextView totalPriceView;
	private TextView titleView;
	private TextView hintView;
	private TextView buyButton;
	Context context;
	DemoApplication app;
	String remark;
	Map<String, String> params;
    Intent intent;
    String dataSource;
    String goodsId;
    /**
     * Running sum that renderGoods adds to and nothing here resets, so each renderGoods call adds
     * to the earlier total.
     */
    double totalPrice=0;
    private double discountRate=0;
    String packageName;
    /**
     * Dash-separated ids from the fifth intent field; each repeat of an id adds one to that item's
     * quantity.
     */
    String dataString="";
    /**
     * Tag names joined with no separator and checked with contains, so a name that is part of an
     * earlier one, such as "机油" after "发动机机油", gets no tag.
     */
    private String shownNames="";
    String category="1";
    /**
     * Each entry is a "nameKey,valueKey" pair; renderGoods splits it on the comma to read a
     * parameter label and its value.
     */
    String[] parameterPairs =
    	{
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
    String plateProvince="京";

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_auto_shopping_detail);
		SysApplication.getInstance().addActivity(this);
		// Must run first: it sets app, context and hintView, which the cache put and
		// readIntentData use.
		initViews();
		// Puts this instance in the application cache under its class name, so code holding the
		// application can reach it.
		app.cache.put("SweepCodeGoodsDetailActivity",this);
		readIntentData();
		startLoading();
		backButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

	}

    /**
     * Fails with a NumberFormatException if GOODSPrice is not numeric, since parseDouble is called
     * with no guard.
     */
    final void renderGoods(String data)
	{

        List<Map<String,String>> list=parseGoods(data);
        for (int i=0;i<list.size();i++)
	    {
        	Double price=Double.parseDouble(list.get(i).get("GOODSPrice"));
        	// For example, id "12" with dataString "12-34-12" gives count 2; a price of 30 then
        	// adds 60 to totalPrice.
        	int count=countOccurrences(list.get(i).get("GOODSParameterId"));
        	totalPrice+=price*count;
        	String tip=
        			       "名称："+(String)list.get(i).get("GOODSName");
        	String part2="名称："+(String)list.get(i).get("GOODSName");
        	for (int j = 0; j < parameterPairs.length; j++)
			{
				String[]nameAndValue=parameterPairs[j].split(",");
	        	// A parameter line is shown only if its label and value are both non-empty and the
	        	// label is not "L", "个" or "产品关联".
	        	if (
			    list.get(i).get(nameAndValue[0]) != null 
				&&
				list.get(i).get(nameAndValue[0]).length() != 0
				&&
				list.get(i).get(nameAndValue[1]) != null 
				&&
				list.get(i).get(nameAndValue[1]).length() != 0
				&&
				!list.get(i).get(nameAndValue[0]).equals("L")
				&&
				!list.get(i).get(nameAndValue[0]).equals("个")
				&&
				!list.get(i).get(nameAndValue[0]).equals("产品关联")
	            )
	        	{
	        		part2+="\n"+
						 list.get(i).get(nameAndValue[0])
						 +"："
						 +list.get(i).get(nameAndValue[1]);
	        	}
			}

	        String all2=part2+"\n单价：￥"+price+"\n数量："+count
	        		+"\n总价：￥"+price*count;
	        // all lists only the name and pricing and goes to specDetail; all2 also lists the
	        // parameters and goes to itemDetail.
	        String all=tip+"\n单价：￥"+price+"\n数量："+count
	        		+"\n总价：￥"+price*count;
	             View item = LayoutInflater.from(context).inflate(R.layout.item_scroll, null, false);
	             TextView spec=(TextView)item.findViewById(R.id.item_spec);
			      TextView specDetail=(TextView)item.findViewById(R.id.item_spec_details);
			      TextView itemDetail=(TextView)item.findViewById(R.id.item_details);
			      ImageView itemImage=(ImageView)item.findViewById(R.id.item_image);
               spec.setText(list.get(i).get("GOODSParameterEightValues"));
               addTag(list.get(i).get("GOODSParameterEightValues"),i);
               specDetail.setText(all);
               itemDetail.setText(all2);
               // Items named "工时" get no card but still count toward the total and may add a tag;
               // "发动机机油" cards go to the top, so the last one added ends up first.
               if (!list.get(i).get("GOODSName").equals("工时"))
			      {
			    	  if (spec.getText().toString().equals("发动机机油")) {
			    		  	 itemContainer.addView(item,0);

					}else
					{
						itemContainer.addView(item);
					}
		     	 }
           // One listener instance holds both detail views and the image, and is shared by the
           // three clickable views of this card.
           ToggleVisibilityClickListener itemClickListener=new ToggleVisibilityClickListener(this, itemDetail,specDetail,itemImage);
           spec.setOnClickListener(itemClickListener);
           specDetail.setOnClickListener(itemClickListener);
           itemDetail.setOnClickListener(itemClickListener);
        }
        // Set once after the loop, so it shows the sum over all items, hidden "工时" items included.
        totalPriceView.setText("总价：￥"+totalPrice);
	}

	/**
	 * The row comes from the item's list index, not the tag count: indexes 0–3 go to the first
	 * row, 4–7 to the second, 8–11 to the third, and 12 or more get no tag. If items 0–4 share one
	 * name, the tag for item 5 opens the second row.
	 */
	private void addTag(String param,int index)
    {
    	if (!shownNames.contains(param))
			{
				shownNames+=param;
				TextView textView= new TextView(SweepCodeGoodsDetailActivity.this);
				textView.setBackgroundColor(Color.parseColor("#78CCE8"));
				textView.setTextColor(Color.parseColor("#ffffff"));
				textView.setPadding(10, 5, 10, 5);
				textView.setTextSize(12);
				LayoutParams layoutParams= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(10, 0, 0, 0);
				textView.setLayoutParams(layoutParams);
				textView.setText(param);
				if (index<4) {
					firstRow.addView(textView);
				}else if(index < 8&&index>3)
				{
					secondRow.addView(textView);
				}else if(index < 12&&index>7)
				{
					thirdRow.addView(textView);
				}
			}
    }

    /**
     * getString throws JSONException for a missing key, which ends the whole loop; the items kept
     * before the failing object are still returned.
     */
    private List<Map<String,String>> parseGoods(String data) 
    {
    	List<Map<String,String>>list= new ArrayList<Map<String,String>>();
    	String mIds="";
		try
		{
			JSONArray jsonArray= new JSONArray(data);
			
			for (int i=0;i<jsonArray.length();i++)
			{
				JSONObject object=jsonArray.getJSONObject(i);
				Map<String, String> map =new HashMap<String, String>();
				String [] keys=
					{
					"GOODSParameterId",
					"GOODSName",
					"GOODSMakeSite",
					"GOODSPrice",
					"GOODSNumber",
					"GOODSParameterOne",
					"GOODSParameterOneValues",
					"GOODSParameterTow",
					"GOODSParameterTowValues",
					"GOODSParameterThree",
					"GOODSParameterThreeValues",
					"GOODSParameterFour",
					"GOODSParameterFourValues",
					"GOODSParameterFive",
					"GOODSParameterFiveValues",
					"GOODSParameterSix",
					"GOODSParameterSixValues",
					"GOODSParameterSeven",
					"GOODSParameterSevenValues",
					"GOODSParameterEight",
					"GOODSParameterEightValues",
					"GOODSParameterNine",
					"GOODSParameterNineValues",
					"GOODSParameterTen",
					"GOODSParameterTenValues",
					};
				for (int j = 0; j < keys.length; j++)
				{
					if (object.getString(keys[j])!=null) {
						map.put(keys[j], object.getString(keys[j]));
					}
					
				}
				map.put("ProductTimeprice", "0");
				//保证GOODSParameterId不重复，filter the order items
				if (!(","+mIds).contains(","+object.getString("GOODSParameterId")+",")) {
					mIds+=object.getString("GOODSParameterId")+",";
					list.add(map);
				}
				
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
    	
    	return list;
    
    
    }
	
	//初始化View 
    private void initViews()
    {
		app = (DemoApplication) getApplication();
		intent = getIntent();
		context = this;
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		firstRow=(LinearLayout)findViewById(R.id.firstRow);
		secondRow=(LinearLayout)findViewById(R.id.secondRow);
		thirdRow=(LinearLayout)findViewById(R.id.thirdRow);
		hintView=(TextView)findViewById(R.id.hintView);
		footerLayout=(LinearLayout)findViewById(R.id.footer_layout);
		itemContainer=(LinearLayout)findViewById(R.id.item_container);
		totalPriceView=(TextView)findViewById(R.id.totalprice);
		titleView=(TextView)findViewById(R.id.auto_back_ratio_title);
		buyButton=(TextView)findViewById(R.id.buy_product);
		backButton=(ImageView) findViewById(R.id.auto_shopping_backbtn);
		// Built over CarData.specTypes, the same array indexOfSpec searches, so its index is a
		// valid spinner position.
		specAdapter= new SpecAdapter(this,
    			CarData.specTypes);
    }
	
    /**
     * Counts the entries of dataString equal to key. For example, key "12" in "12-34-12" gives 2,
     * and key "1" in "1-12" gives 1.
     */
    private int countOccurrences(String key)
    {
		int result=0;
		for (String id : dataString.split("-")) {
			if (id.equals(key)) result++;
		}
		return result;
	}

	/**
	 * Needs at least five comma-separated fields, and the first is ignored. With fewer fields or
	 * no extra, the exception is caught, the fields keep their defaults and ReadDataRunnable is
	 * never started.
	 */
	private void readIntentData()
	{
		try {
			Intent intent=this.getIntent();
			String data=intent.getStringExtra("data");
			String []paraments=data.split(",");
			goodsId = paraments[1];
			category = paraments[2];
			goodsName = paraments[3];
			// packageName is the goods name followed by a fixed suffix.
			packageName = goodsName + "自选商品套餐";
			hintView.setText(goodsName+"，您选择的项目：");
			dataString=paraments[4];
			new Thread(new ReadDataRunnable(this)).start();
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	 /**
	  * Any text containing "特" is looked up as "其它"; text not found gives 0, the first spinner
	  * entry.
	  */
	 private int indexOfSpec(String param)
	    {
	    	if (param.contains("特")) {
				param="其它";
			}
	    	int result=0;
	    	for (int i = 0; i < CarData.specTypes.length; i++)
			{
				if (CarData.specTypes[i].equals(param)) {
					return i;
				}
			}
	    	return result;
	    }


	
	private void startLoading()
	{
		
		// Runs apart from ReadDataRunnable; nothing here orders the two threads.
		new Thread(new LoadRunnable(this)).start();
	}

    //提交订单数据
    final void submitOrder() 
	{
		// The dialog is shown before the thread starts and is passed to the handler, which gets it
		// along with the result.
		final Dialog dialog=DialogFactory.showLoadingDialog(SweepCodeGoodsDetailActivity.this,
				"正在提交订单请稍后", false);
		dialog.show();
    	final GoodsOrderHandler callback= new GoodsOrderHandler(this,dialog);
		new Thread(new GoodsOrderRunnable(this, callback)).start();
		
	}
    
    final void showEditDialog()
    {
    	final Dialog dialog= new Dialog(this,R.style.dialog); // 实例化一个Dailog
    	View contentView =LayoutInflater.from(this).inflate(R.layout.dialog_auto_shopping_change_name, null,false);
    			
    	TextView titleTextView= (TextView) contentView.findViewById(R.id.pcbt);
		TextView pcctTextView= (TextView) contentView.findViewById(R.id.pcct);
		// Stored in a field rather than a local, so it is set again each time the dialog opens.
		nameView=(TextView) contentView.findViewById(R.id.product_name);
		TextView resetProductSpec=(TextView) contentView.findViewById(R.id.reset_product_spec);
		TextView confirmButton=(TextView) contentView.findViewById(R.id.product_name_confirm);
		Spinner specSpinner= (Spinner)contentView.findViewById(R.id.reset_product_type_spinner);
        titleTextView.setText(title);
        // subtitle and goodsName are read from the session map on the buy click; a null or blank
        // one leaves its view empty.
        if (subtitle != null && subtitle.replace(" ", "").length()!=0)
		{
        	pcctTextView.setText(subtitle);
		}
        if (goodsName != null && goodsName.replace(" ", "").length()!=0)
		{
        	nameView.setText(goodsName);
		}

        specSpinner.setAdapter(specAdapter);
        try {
		// For example, spec "A5W30" selects the index of "A" and shows "5W30". A null or empty
		// spec throws, and the catch selects entry 0.
		specSpinner.setSelection(indexOfSpec(spec.substring(0, 1)));
		 resetProductSpec.setText(spec.substring(1, spec.length()));//截取产品规格字符串
		} catch (Exception e) {

			specSpinner.setSelection(0);
		}
        specSpinner.setOnItemSelectedListener(new SpecSelectedListener(this));
        nameView.setOnClickListener(new NameClickListener(this));
        confirmButton.setOnClickListener(new ConfirmEditListener(this, pcctTextView,resetProductSpec,dialog));
        dialog.setContentView(contentView);
        //让Dialog显示
        dialog.show();
    	
    }

    //获取当前系统时间
    public String currentTime() 
	{
		// Uses a fixed zone rather than the device zone, and gives zero-padded year-month-day
		// hour:minute:second.
		Time t=new Time("Asia/Hong_Kong");
		t.setToNow();
		String result=t.format("%Y-%m-%d %H:%M:%S");
		return result;
	}
	
	@Override
	public void onClick(View v) 
	{
			switch (v.getId())
			{
			case R.id.auto_shopping_backbtn:
				this.finish();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);
				break;
			case R.id.buy_product://点击['立即购买'按钮]
				//"1"表示已登录
				if ("1".equals(app.settings.get("landing_code")))
				{
					// Overwrites goodsName and category taken from the intent with the values in
					// the session map.
					params=app.accounts.get(AppConfig.getIndex(this));
					//读取订单信息
					title=	params.get(OrderKeys.TITLE);
					subtitle=	params.get(OrderKeys.SUBTITLE);
					goodsName=	params.get(OrderKeys.GOODS_NAME);
					spec=	params.get(OrderKeys.SPEC);
					category=params.get(OrderKeys.CATEGORY);
					DialogFactory.showConfirmDialog(this, "确认购买您已选购的产品吗？", new ConfirmBuyListener(this));
					// This break only runs when signed in; any other landing_code value falls
					// through to the sign-in path below.
					break;
				}
				// Not signed in: opens PersonInfoActivity and shows a toast asking the user to
				// sign in.
				startActivity(new Intent(context, PersonInfoActivity.class));
		        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				Toast.makeText(context, "亲，请先登录后再使用", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}


	}

}
