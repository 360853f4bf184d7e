/*
 * Shows the contents of a chosen service package and the merchants offering it. onCreate reads the
 * combo type from the launching intent and, depending on whether it contains "会员卡", starts one of
 * two background requests behind a loading dialog. The response text comes in one of two JSON
 * shapes: a top-level array with products at index 0 and merchants at index 1, or an object keyed
 * by VIP-prefixed names. showProducts and showMerchants each pick the matching parser with the
 * same comboType test, flatten entries into string maps, and build product rows, category tags and
 * merchant cards from inflated layouts. comboType is read by every rendering path, so it must be
 * set before any of them runs, and the activity keeps itself in the application cache while it
 * exists.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bitmaploader.core.ImageLoader;
import com.bitmaploader.core.config.DisplayOptions;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.comparator.MerchantDistanceComparator;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CYMPackageMBInfoActivity
  extends Activity
{
  DemoApplication demoApplication;
  Intent intent;
  int screenWidth;
  int screenHeight;
  int statusBarHeight;
  String carTypes;
  String comboType;
  /**
   * Defaults to "1", but onCreate replaces it with the CheBaoCarLineId extra, which is null when
   * that extra is absent.
   */
  String carLineId = "1";
  /**
   * Filled only on the 会员卡 path in onCreate; it keeps its empty default otherwise.
   */
  String compositeIdName = "";
  String orderNumber = "";
  /**
   * Built during field initialization, so it holds this instance before onCreate runs; onCreate
   * attaches it to the back button.
   */
  private View.OnClickListener backListener = new PackageInfoBackListener(this);
  /**
   * Three tag rows, each receiving up to four category tags from showProducts.
   */
  private LinearLayout tagContainer1;
  private LinearLayout tagContainer2;
  private LinearLayout tagContainer3;
  private TextView packageHintView;
  private LinearLayout packageListLayout;
  private ImageView backButton;
  private LinearLayout merchantContainer;
  /**
   * Each entry pairs a parameter-name key with its value key, separated by a comma; showProducts
   * splits each entry and shows the pair only when both sides are present and non-empty. The ten
   * pairs match the parameter keys that both product parsers copy.
   */
  String[] parameterKeys = { "GOODSParameterOne,GOODSParameterOneValues", "GOODSParameterTow,GOODSParameterTowValues", "GOODSParameterThree,GOODSParameterThreeValues", "GOODSParameterFour,GOODSParameterFourValues", "GOODSParameterFive,GOODSParameterFiveValues", "GOODSParameterSix,GOODSParameterSixValues", "GOODSParameterSeven,GOODSParameterSevenValues", "GOODSParameterEight,GOODSParameterEightValues", "GOODSParameterNine,GOODSParameterNineValues", "GOODSParameterTen,GOODSParameterTenValues" };
  
  /**
   * Inflates one merchant card from a parsed map, fills name, address, distance, rating and brand
   * image, and wires the order and route listeners. rawData is passed through to the route
   * listener unchanged. Non-numeric XYRckoncs or CYMMerchantLevel text makes parsing throw, which
   * ends the loop in showMerchants through its catch.
   */
  private View createMerchantView(Map<String, String> merchantData, String rawData)
  {
    View merchantView = LayoutInflater.from(this).inflate(R.layout.pack_item_dialog, null, false);
    TextView navigateButton = (TextView)merchantView.findViewById(R.id.route_txt);
    TextView orderButton = (TextView)merchantView.findViewById(R.id.create_order_btn);
    TextView nameText = (TextView)merchantView.findViewById(R.id.business_txt);
    TextView addressText = (TextView)merchantView.findViewById(R.id.add_txt);
    TextView distanceView = (TextView)merchantView.findViewById(R.id.distance_txt);
    TextView priceText = (TextView)merchantView.findViewById(R.id.price_txt);
    RatingBar ratingBar = (RatingBar)merchantView.findViewById(R.id.server_quality_star);
    ImageView brandView = (ImageView)merchantView.findViewById(R.id.business_img);
    
    nameText.setText((String)merchantData.get("business_name"));
    addressText.setText((String)merchantData.get("address"));
    priceText.setText((String)merchantData.get("price"));
    // XYRckoncs is shown as whole metres and parsed as an int, so text such as "12.5" throws
    // NumberFormatException.
    int distance = Integer.parseInt((String)merchantData.get("XYRckoncs"));
    if (distance >= 1000) {
      // Integer division drops the last digit before scaling, giving at most two decimals without
      // rounding: 1234 becomes 123, then 1.23km; 1005 gives 1.0km.
      distanceView.setText((double)(distance / 10) / 100.0D + "km");
    } else {
      distanceView.setText(distance + "m");
    }
    float rating = (float)Double.parseDouble((String)merchantData.get("CYMMerchantLevel"));
    ratingBar.setRating(rating);
    
    String brandPath = (String)merchantData.get("CarBrankImage");
    // The brand image path is relative and joined to AppConfig.goodsImageUrl; each card creates
    // its own ImageLoader on AppConfig.pictureDir and shows the default head icon while loading.
    String brandUrl = AppConfig.goodsImageUrl + brandPath;
    ImageLoader imageLoader = new ImageLoader(this, AppConfig.pictureDir);
    DisplayOptions options = new DisplayOptions();
    options.setLoadingDrawable(getResources().getDrawable(R.drawable.icon_default_person_head));
    imageLoader.display(brandView, brandUrl, options);
    
    Drawable selectedDrawable = getResources().getDrawable(R.drawable.checkbox_press);
    Drawable unselectedDrawable = getResources().getDrawable(R.drawable.selector_privilege);
    selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
    
    unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
    // Visibility 4 is View.INVISIBLE, which keeps the price's layout space on membership-card
    // packages; otherwise the plain price set above is replaced by a ¥-prefixed one and made
    // visible (0).
    if (this.comboType.contains("会员卡")) {
      priceText.setVisibility(4);
    } else {
      priceText.setText("¥" + (String)merchantData.get("price"));
      priceText.setVisibility(0);
    }
    orderButton.setOnClickListener(new PackageOrderClickListener(this, merchantData));
    
    // One listener instance serves both the route button and the whole card, so tapping either
    // runs the same handler with this merchant's map and the raw response.
    ShopNavigateClickListener shopListener = new ShopNavigateClickListener(this, merchantData, rawData);
    navigateButton.setOnClickListener(shopListener);
    navigateButton.setOnTouchListener(new TouchHighlightListener(this, navigateButton));
    orderButton.setOnTouchListener(new PackageTextTouchListener(this, orderButton));
    
    merchantView.setOnClickListener(shopListener);
    
    return merchantView;
  }
  
  /**
   * Must run after setContentView, since findViewById searches the inflated mb_detail layout.
   */
  private void initViews()
  {
    demoApplication = (DemoApplication)getApplication();
    intent = getIntent();
    // statusBarHeight is filled from AppConfig.getIndex.
    statusBarHeight = AppConfig.getIndex(this);
    
    tagContainer1 = ((LinearLayout)findViewById(R.id.tagsAll));
    tagContainer2 = ((LinearLayout)findViewById(R.id.tagsAll2));
    tagContainer3 = ((LinearLayout)findViewById(R.id.tagsAll3));
    packageHintView = ((TextView)findViewById(R.id.tv_package_detail_hint));
    merchantContainer = ((LinearLayout)findViewById(R.id.business_shops));
    backButton = ((ImageView)findViewById(R.id.back));
    packageListLayout = ((LinearLayout)findViewById(R.id.tag_layout));
  }
  
  /**
   * Renders the merchant cards for a response string. The same comboType test as showProducts
   * picks the parser, so the response shape must match the combo type. Any exception, including
   * one thrown while building a single card, is swallowed, and cards added before it stay in the
   * container.
   */
  final void showMerchants(String rawData)
  {
    try
    {
      List<Map<String, String>> merchantList;
      if (this.comboType.contains("会员卡")) {
        merchantList = parseVipMerchantList(rawData);
      } else {
        merchantList = parseMerchantList(rawData);
      }
      // Sorting with MerchantDistanceComparator happens before any view is built, so cards appear
      // in the comparator's order.
      Collections.sort(merchantList, new MerchantDistanceComparator());
      // The parsers return an empty list rather than failing when the JSON cannot be read, so a
      // bad response shows the grey placeholder text.
      if ((merchantList == null) || (merchantList.size() == 0))
      {
        merchantContainer.removeAllViews();
        TextView emptyText = new TextView(this);
        emptyText.setText("附近暂无您所需的商家");
        emptyText.setTextSize(17.0F);
        emptyText.setGravity(14);
        emptyText.setPadding(50, 30, 50, 30);
        emptyText.setTextColor(Color.parseColor("#919191"));
        merchantContainer.addView(emptyText);
      }
      else
      {
        // Existing children are cleared first, so a repeated call replaces the cards instead of
        // appending to them.
        merchantContainer.removeAllViews();
        for (int i = 0; i < merchantList.size(); i++)
        {
          View merchantView = createMerchantView((Map)merchantList.get(i), rawData);
          merchantContainer.addView(merchantView);
        }
      }
    }
    catch (Exception e) {}
  }
  
  /**
   * Reads merchants from index 1 of a top-level JSON array. Every value is stringified with + "",
   * so numbers keep their text and JSON null becomes "null"; the source key
   * CYMMerchantCPCYMComBoPrice is stored as "price". A missing key makes get throw, which stops
   * the loop and returns the merchants collected so far.
   */
  private List<Map<String, String>> parseMerchantList(String rawData)
  {
    List<Map<String, String>> merchants = new ArrayList();
    try
    {
      JSONArray root = new JSONArray(rawData);
      JSONArray merchantArray = root.getJSONArray(1);
    for (int i = 0; i < merchantArray.length(); i++)
     {
        Map<String, String> map = new HashMap();
         JSONObject obj = merchantArray.getJSONObject(i);
         map.put("CYMMerchantId", obj.get("CYMMerchantId") + "");
         map.put("img_small", obj.get("img_small") + "");
         map.put("CarBrankImage", obj.get("CarBrankImage") + "");
         map.put("X", obj.get("X") + "");
          map.put("Y", obj.get("Y") + "");
          map.put("business_name", obj.get("business_name") + "");
          map.put("address", obj.get("address") + "");
          map.put("price", obj.get("CYMMerchantCPCYMComBoPrice") + "");
          map.put("TimePrice", obj.get("TimePrice") + "");
          map.put("CYMMerchantLevel", obj.get("CYMMerchantLevel") + "");
          map.put("XYRckoncs", obj.get("XYRckoncs") + "");
          map.put("Merchant4SOrRepair", obj.get("Merchant4SOrRepair") + "");
          map.put("CYMChebrandName", obj.get("CYMChebrandName") + "");
          map.put("CYMMerchantCPCYMComBoKEY", obj.getString("CYMMerchantCPCYMComBoKEY"));
          merchants.add(map);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return merchants;
  }
  
  /**
   * Uses the same field mapping as parseMerchantList, but reads the array stored under
   * VIPGOODSParameterForCYMMerchants in a top-level object.
   */
  private List<Map<String, String>> parseVipMerchantList(String rawData)
  {
    List<Map<String, String>> merchants = new ArrayList();
    try
    {
      JSONObject root = new JSONObject(rawData);
      JSONArray merchantArray = root.getJSONArray("VIPGOODSParameterForCYMMerchants");
   for (int i = 0; i < merchantArray.length(); i++)
   {
   Map<String, String> map = new HashMap();
   JSONObject obj = merchantArray.getJSONObject(i);
     map.put("CYMMerchantId", obj.get("CYMMerchantId") + "");
     map.put("img_small", obj.get("img_small") + "");
     map.put("CarBrankImage", obj.get("CarBrankImage") + "");
     map.put("X", obj.get("X") + "");
    map.put("Y", obj.get("Y") + "");
     map.put("business_name", obj.get("business_name") + "");
    map.put("address", obj.get("address") + "");
     map.put("price", obj.get("CYMMerchantCPCYMComBoPrice") + "");
    map.put("TimePrice", obj.get("TimePrice") + "");
    map.put("CYMMerchantLevel", obj.get("CYMMerchantLevel") + "");
    map.put("XYRckoncs", obj.get("XYRckoncs") + "");
     map.put("Merchant4SOrRepair", obj.get("Merchant4SOrRepair") + "");
     map.put("CYMChebrandName", obj.get("CYMChebrandName") + "");
     map.put("CYMMerchantCPCYMComBoKEY", obj.getString("CYMMerchantCPCYMComBoKEY"));
     merchants.add(map);
    }
   }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
     return merchants;
  }
  
  /**
   * Builds one toggling row per product plus a set of category tags. Each row has two texts: a
   * short one naming the product, and a long one that adds every accepted parameter pair. The
   * toggle listener receives both texts and the arrow icon. Rows whose header is engine oil are
   * inserted at the top, and other rows are appended in response order.
   */
  final void showProducts(String rawData)
  {
  List<Map<String, String>> products;
   if (this.comboType.contains("会员卡")) {
    products = parseVipProductList(rawData);
  } else {
     products = parseProductList(rawData);
   }
   List<String> tagList = new ArrayList();
  for (int i = 0; i < products.size(); i++)
  {
    // Quantity defaults to 1 when GOODSGETNumber is absent; a non-integer string makes parseInt
    // throw out of this method.
    String quantityStr = "1";
     try
    {
      quantityStr = (String)((Map)products.get(i)).get("GOODSGETNumber");
    }
     catch (Exception e) {}
     if (quantityStr == null) {
       quantityStr = "1";
     }
     int quantity = Integer.parseInt(quantityStr);
     
    // Price falls back to 0.0 when it is missing or unparsable, because parseDouble(null) and bad
    // text both throw inside the try.
    double itemPrice = 0.0D;
     try
     {
      itemPrice = Double.parseDouble((String)((Map)products.get(i)).get("GOODSPrice"));
    }
     catch (Exception e) {}
    String leftDetail = "名称：" + (String)((Map)products.get(i)).get("GOODSName");
     String rightDetail = "名称：" + (String)((Map)products.get(i)).get("GOODSName");
    for (int j = 0; j < this.parameterKeys.length; j++)
     {
      String keyPair = this.parameterKeys[j];
       String[] keys = keyPair.split(",");
      // A pair is shown only when name and value are both non-null and non-empty and the name is
      // none of "L", "个" or "产品关联". Each accepted pair adds a "name：value" line.
      if ((((Map)products.get(i)).get(keys[0]) != null) && (((String)((Map)products.get(i)).get(keys[0])).length() != 0) && (((Map)products.get(i)).get(keys[1]) != null) && (((String)((Map)products.get(i)).get(keys[1])).length() != 0) && (!((String)((Map)products.get(i)).get(keys[0])).equals("L")) && (!((String)((Map)products.get(i)).get(keys[0])).equals("个")) && (!((String)((Map)products.get(i)).get(keys[0])).equals("产品关联")))
      {
         rightDetail = rightDetail + "\n" + (String)((Map)products.get(i)).get(keys[0]) + "：" + (String)((Map)products.get(i)).get(keys[1]);
       }
     }
     String leftText;
    String rightText;
     // For 工时价格 entries only the total is shown, without name or quantity. Totals are double
     // products, so quantity 2 at price 45.5 gives "价格：91.0元", and a price of 30 shows as 30.0.
     if (!((String)((Map)products.get(i)).get("GOODSName")).equals("工时价格"))
     {
      leftText = leftDetail + "\n数量：" + quantity + "\n价格：" + quantity * itemPrice + "元";
       rightText = rightDetail + "\n数量：" + quantity + "\n价格：" + itemPrice * quantity + "元";
     }
    else
     {
      leftText = "价格：" + quantity * itemPrice + "元";
       rightText = "价格：" + itemPrice * quantity + "元";
    }
    View rowView = LayoutInflater.from(this).inflate(R.layout.pack_item_list, null, false);
  
     TextView compositeInfo = (TextView)rowView.findViewById(R.id.unionName);
     TextView leftPrice = (TextView)rowView.findViewById(R.id.left_price);
     TextView rightPrice = (TextView)rowView.findViewById(R.id.right_price);
     ImageView arrowIcon = (ImageView)rowView.findViewById(R.id.toggle);
     
    // GOODSParameterEightValues serves as the product category; when present it becomes both the
    // row header and a tag.
    String productType = (String)((Map)products.get(i)).get("GOODSParameterEightValues");
    if ((productType != null) && (productType.length() != 0))
   {
  compositeInfo.setText(productType);
     // Engine oil is always listed first
     if (!tagList.toString().contains(productType)) {
       if (productType.equals("发动机机油")) {
       tagList.add(0, productType);
       } else {
         tagList.add(productType);
      }
    }
   }
   else {
       compositeInfo.setText((CharSequence)((Map)products.get(i)).get("GOODSName"));
     }
     leftPrice.setText(leftText);
    rightPrice.setText(rightText);
    // This tests the header text, not the category field, so a product whose GOODSName is 发动机机油
    // and has no category also goes to the top.
    if (compositeInfo.getText().toString().equals("发动机机油")) {
       packageListLayout.addView(rowView, 0);
    } else {
       packageListLayout.addView(rowView);
     }
     // One listener per row is shared by the header and both price texts, so a tap on any of them
     // triggers it.
     PackageToggleListener detailListener = new PackageToggleListener(this, rightPrice, leftPrice, arrowIcon);
     compositeInfo.setOnClickListener(detailListener);
     leftPrice.setOnClickListener(detailListener);
     rightPrice.setOnClickListener(detailListener);
   }
   // Tags fill rows four at a time: indexes 0–3 go to the first container, 4–7 to the second and
   // 8–11 to the third; tags from index 12 on are not shown.
   int tagCount = tagList.size();
   for (int k = 0; k < tagCount; k++)
   {
     TextView tagText = new TextView(this);
     tagText.setBackgroundColor(Color.parseColor("#78CCE8"));
     tagText.setTextColor(Color.parseColor("#ffffff"));
    tagText.setPadding(10, 5, 10, 5);
     tagText.setTextSize(12.0F);
     
     // -2 is LayoutParams.WRAP_CONTENT for both width and height.
     LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
    textParams.setMargins(10, 5, 0, 5);
     tagText.setLayoutParams(textParams);
     tagText.setText((CharSequence)tagList.get(k));
     
    if (k < 4) {
       tagContainer1.addView(tagText);
     } else if (k < 8) {
       tagContainer2.addView(tagText);
     } else if (k < 12) {
       tagContainer3.addView(tagText);
     }
   }
 }
  
  /**
   * Reads products from index 0 of a top-level JSON array and copies a fixed set of 25 keys as
   * strings. getString throws for a missing key rather than returning null, so a product lacking
   * any listed key stops the loop and only earlier products are returned. ProductTimeprice is set
   * to "0" on every product added.
   */
  private List<Map<String, String>> parseProductList(String rawData)
  {
    List<Map<String, String>> list = new ArrayList();
    try
    {
      JSONArray array = new JSONArray(rawData);
      JSONArray products = array.getJSONArray(0);
      int length = products.length();
      for (int i = 0; i < length; i++)
       {
         JSONObject obj = products.getJSONObject(i);
        Map<String, String> product = new HashMap();

         String[] keyArray = { "GOODSName", "GOODSMakeSite", "GOODSNumber", "GOODSParameterOne", "GOODSParameterOneValues", "GOODSParameterTow", "GOODSParameterTowValues", "GOODSParameterThree", "GOODSParameterThreeValues", "GOODSParameterFour", "GOODSParameterFourValues", "GOODSParameterFive", "GOODSParameterFiveValues", "GOODSParameterSix", "GOODSParameterSixValues", "GOODSParameterSeven", "GOODSParameterSevenValues", "GOODSParameterEight", "GOODSParameterEightValues", "GOODSParameterNine", "GOODSParameterNineValues", "GOODSParameterTen", "GOODSParameterTenValues", "GOODSGETNumber", "GOODSPrice" };
        for (String key : keyArray)
         {
           if (obj.getString(key) != null) {
             product.put(key, obj.getString(key));
          }
         }
        product.put("ProductTimeprice", "0");
         list.add(product);
      }
    }
     catch (JSONException e)
    {
      e.printStackTrace();
     }
     return list;
   }
  /**
   * The VIP variant takes only the first element of VIPGOODSParameterList and reads its
   * GOODSParameterLists array, applying the same 25-key copy and ProductTimeprice default.
   */
  private List<Map<String,String>> parseVipProductList(String rawData)
   {
      List<Map<String,String>> vipProductList = new ArrayList();
     try
      {
        JSONObject jsonObject = new JSONObject(rawData);
        JSONArray goodsArray = jsonObject.getJSONArray("VIPGOODSParameterList");
        JSONObject obj = goodsArray.getJSONObject(0);
        JSONArray parameterArray = obj.getJSONArray("GOODSParameterLists");
        int parameterLen = parameterArray.length();
        for (int index = 0; index < parameterLen; index++)
        {
         JSONObject parameterObj = parameterArray.getJSONObject(index);
          Map<String,String> parameterMap = new HashMap();
          String[] parameterKeyArray ={"GOODSName", "GOODSMakeSite", "GOODSNumber", "GOODSParameterOne", "GOODSParameterOneValues", "GOODSParameterTow", "GOODSParameterTowValues", "GOODSParameterThree", "GOODSParameterThreeValues", "GOODSParameterFour", "GOODSParameterFourValues", "GOODSParameterFive", "GOODSParameterFiveValues", "GOODSParameterSix", "GOODSParameterSixValues", "GOODSParameterSeven", "GOODSParameterSevenValues", "GOODSParameterEight", "GOODSParameterEightValues", "GOODSParameterNine","GOODSParameterNineValues", "GOODSParameterTen", "GOODSParameterTenValues", "GOODSGETNumber", "GOODSPrice"};
          int parameterKeyLen = parameterKeyArray.length;
          for (int key = 0; key < parameterKeyLen; key++){
            if (parameterObj.getString(parameterKeyArray[key]) != null){
               parameterMap.put(parameterKeyArray[key], parameterObj.getString(parameterKeyArray[key]));
            }
          }
          parameterMap.put("ProductTimeprice","0");
          vipProductList.add(parameterMap);
       }
     }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
     return vipProductList;
    }
   /**
    * Shows a loading dialog, then runs PackageQueryRunnable on a new thread with the combo key,
    * which keeps the request off the UI thread. The dialog and this activity are handed to
    * PackageInfoDialogHandler.
    */
   private void requestMerchantData(String orderSn)
   { 
    Dialog progressDialog = DialogFactory.showLoadingDialog(this, null, true);
     progressDialog.show();
    PackageInfoDialogHandler handler = new PackageInfoDialogHandler(this, progressDialog);
    new Thread(new PackageQueryRunnable(this, orderSn, handler)).start();
   }
  /**
   * Follows the same pattern as requestMerchantData, but uses OrderSubmitTask and
   * PackageInfoResultHandler with the membership order number.
   */
  private void requestVipData(String orderId)
    {
      Dialog progressDialog = DialogFactory.showLoadingDialog(this, null, true);
     progressDialog.show();
     PackageInfoResultHandler handler = new PackageInfoResultHandler(this, progressDialog);
     new Thread(new OrderSubmitTask(this, orderId, handler)).start();
   }
 @Override
 protected void onCreate(Bundle savedInstanceState)
   {
     super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, or the
    // framework throws.
    requestWindowFeature(1);
    setContentView(R.layout.mb_detail);
     SysApplication.getInstance().addActivity(this);
     // initViews assigns demoApplication and intent, which the following lines read, so it must
     // come first.
     initViews();
     screenHeight = getWindowManager().getDefaultDisplay().getHeight();
     screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    // The live instance is published in the application cache under this class name; onDestroy
    // replaces the entry with null.
    demoApplication.cache.put("CYMPackageMBInfoActivity", this);
     
    comboType = this.intent.getStringExtra("ComboType");
     // The combo type is also saved to application settings under BaoYangType.
     demoApplication.settings.put("BaoYangType",comboType);
    
     backButton.setOnClickListener(this.backListener);
     carLineId = this.intent.getStringExtra("CheBaoCarLineId");
     carTypes = this.intent.getStringExtra("mCarTypes");
     packageHintView.setText("您选择的套餐包含项目：");
    // The membership path requests by order number; the other path sends the CYMMerchantComBoKEY
    // extra.
    if (comboType.contains("会员卡"))
     {
      compositeIdName = this.intent.getStringExtra("CheBaoCarCompositeIdName");
       orderNumber = this.intent.getStringExtra("NewCYMUsersFabricOrderNumber");
      requestVipData(orderNumber);
     }
     else
     {
      requestMerchantData(intent.getStringExtra("CYMMerchantComBoKEY"));
     }
   }
   
  @Override
  protected void onDestroy()
  {
     super.onDestroy();
    try
     {
      // Clearing the cache entry drops the reference to this finished activity; any failure here
      // is ignored.
      demoApplication.cache.put("CYMPackageMBInfoActivity", null);
     }
     catch (Exception e) {}
   }
 }
