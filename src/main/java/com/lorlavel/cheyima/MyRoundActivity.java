/*
 * Shows merchants around a map center on a map screen with text and voice search, device location
 * and a compass overlay. onCreate binds views, starts a background merchant load, sets up the
 * location client and registers helper listeners that each receive this activity. Merchant JSON
 * passes through getShopList into showMerchants, which builds integer microdegree GeoPoints,
 * stores LocationInfo objects in app.cache under "roundshopslist", and redraws markers through
 * addMerchantOverlay, which replaces the overlay held in merchantOverlay. onResume applies pending
 * values left in app.settings and clears them, and the search text is kept in "mSearchCity"
 * preferences between onDestroy and the next onCreate.
 */
package com.lorlavel.cheyima;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.MapGeneralListener;
import com.lorlavel.cheyima.map.ShopOverlay;
import com.lorlavel.cheyima.map.MyLocationMapView;
import com.lorlavel.cheyima.map.ZoomControlView;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.LocationInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRoundActivity
  extends Activity
{
  TextView cityLabel;
  EditText searchInput;
  MKSearch geoSearch;
  GeoPoint centerPoint;
  RecognizerDialog voiceDialog;
  private SpeechRecognizer speechRecognizer;
  SharedPreferences prefs;
  BDLocation location;
  LocationClient locationClient;
  private Context activityContext;
  GeoPoint userPoint;
  private ZoomControlView zoomControl;
  private ImageView headerBar;
  private ImageView backIcon;
  private ImageView voiceIcon;
  private ImageView clearIcon;
  private ImageView locateIcon;
  private Button searchButton;
  private Button voiceButton;
  TextView cityText;
  TextView titleText;
  LocationData locationData;
  public LocationResultListener locationListener;
  CompassOverlay compassOverlay;
  private PopupOverlay popupOverlay;
  private TextView popupText;
  private View popupView;
  DemoApplication app;
  MyLocationMapView mapView;
  MapController mapController;
  Button locateButton;
  boolean locating;
  boolean mapReady;
  boolean searchEnabled;
  boolean firstSearch;
  private boolean voiceEnabled;
  /**
   * Holds soft references to every marker bitmap built in addMerchantOverlay and
   * captureViewBitmap; entries are appended and never removed here.
   */
  private ArrayList<SoftReference<Bitmap>> bitmapCache;
  int resumeState;
  RecognizerDialogListener voiceListener;
  private InitListener initListener;
  /**
   * Starts at (0, 0) and is set to centerPoint each time requestCityGeocode starts a lookup.
   */
  GeoPoint lastCenter;
  /**
   * Gates requestCityGeocode; the shown code only sets it to true.
   */
  private boolean shouldRefresh;
  private ShopOverlay merchantOverlay;
  /**
   * Marker of the most recent overlay item; ShopOverlay receives it as its default marker.
   */
  private Drawable markerDrawable;

  /**
   * The three listener helpers are built here with this activity, so they exist before onCreate
   * registers them; firstSearch lets showMerchants auto-zoom only once.
   */
  public MyRoundActivity()
  {
    this.locationData = null;
    this.locationListener = new LocationResultListener(this);
    this.compassOverlay = null;
    this.popupOverlay = null;
    this.popupText = null;
    this.popupView = null;
    this.mapView = null;
    this.mapController = null;
    this.locateButton = null;
    this.locating = false;
    this.mapReady = true;
    this.searchEnabled = true;
    this.firstSearch = true;

    this.voiceEnabled = true;
    this.bitmapCache = new ArrayList();
    this.resumeState = 1;

    this.voiceListener = new VoiceResultListener(this);

    this.initListener = new SpeechInitListener(this);

    this.lastCenter = new GeoPoint(0, 0);
    this.shouldRefresh = true;

    this.markerDrawable = null;
  }

  /**
   * Degrees to radians, e.g. 180 gives pi.
   */
  private static double toRadians(double paramDouble)
  {
    return 3.141592653589793D * paramDouble / 180.0D;
  }

  /**
   * Frames the bitmap in an unattached ImageView with a background and 5, 5, 5, 7 padding;
   * captureViewBitmap later measures and renders it.
   */
  @SuppressLint({"NewApi"})
  private static View wrapMarkerView(Context paramContext, Bitmap paramBitmap)
  {
    ImageView localImageView = new ImageView(paramContext);
    localImageView.setBackgroundResource(R.drawable.app_pref_bg);
     localImageView.setImageBitmap(paramBitmap);
    localImageView.setScaleType(ImageView.ScaleType.FIT_START);
    localImageView.setPadding(5, 5, 5, 7);
    return localImageView;
  }

  /**
   * Appends "0" until the length reaches paramInt, e.g. "3984" with 8 gives "39840000"; a string
   * already that long comes back unchanged, and a null string throws from length().
   */
  public static String padRight(String paramString, int paramInt)
  {
    int i = paramString.length();
    String str = paramString;
    while (i < paramInt)
    {
      StringBuffer localStringBuffer = new StringBuffer();
      localStringBuffer.append(str).append("0");
      str = localStringBuffer.toString();
      i = str.length();
    }
    return str;
  }

  /**
   * Maps each element of the "CYMMerchant" array to a map with shorter keys. getString throws
   * JSONException for a missing key or non-JSON input, which ends parsing and returns only the
   * records collected before it, possibly none.
   */
  private List<Map<String, String>> getShopList(String result)
  {
    List<Map<String, String>> merchantlist = new ArrayList<Map<String, String>>();
    try
    {
      JSONObject localJSONObject = new JSONObject(result);
      JSONArray mainArray = localJSONObject.getJSONArray("CYMMerchant");
      for (int i = 0; i < mainArray.length(); i++)
      {
          JSONObject m = mainArray.getJSONObject(i);
          Map<String, String> merchantinfo = new HashMap<String, String>();
          if (m.getString("CYMMerchantId")!=null){merchantinfo.put("id", m.getString("CYMMerchantId"));}
          if (m.getString("CYMMerchantLevel")!=null){merchantinfo.put("level", m.getString("CYMMerchantLevel"));}
          if (m.getString("img_small")!=null){merchantinfo.put("img_small", m.getString("img_small"));}
          if (m.getString("img_small")!=null){merchantinfo.put("CarBrankImage", m.getString("CarBrankImage"));}
          // Field "X" is stored as the latitude and "Y" as the longitude.
          if (m.getString("X")!=null){merchantinfo.put("latitude", m.getString("X"));}
          if (m.getString("Y")!=null){merchantinfo.put("longitude", m.getString("Y"));}
          if (m.getString("CYMChebrandName")!=null){merchantinfo.put("trackmark", m.getString("CYMChebrandName"));}
          if (m.getString("business_name")!=null){merchantinfo.put("bs_name", m.getString("business_name"));}
          if (m.getString("address")!=null){merchantinfo.put("address", m.getString("address"));}
          if (m.getString("XYRckoncs")!=null){merchantinfo.put("instance", m.getString("XYRckoncs"));}
          if (m.getString("Merchant4SOrRepair")!=null){merchantinfo.put("4SorRepair", m.getString("Merchant4SOrRepair"));}
        merchantlist.add(merchantinfo);
      }
    }
    catch (JSONException localJSONException) 
    {
      localJSONException.printStackTrace();
    }
    return merchantlist;
  }

  /**
   * Turns a merchant JSON reply into markers and cached LocationInfo objects. For "-555" a toast
   * is shown but the method goes on: parsing then yields an empty list, so the old overlay is
   * removed and no markers are added.
   */
  final void showMerchants(String result)
  {
    
    if(result.equals("-555")){Toast.makeText(activityContext, "附近没有您要寻找的商家！", 0) .show();
    }
    List<Map<String, String>> merchantList = getShopList(result);
    
    int distance = 0;
    
    List<LocationInfo> list = new ArrayList<LocationInfo>(); 
    List<Map<String, Object>> listb = new ArrayList<Map<String, Object>>();
    	for (int i = 0; i < merchantList.size(); i++){
	      // Latitude to microdegrees: drop the decimal point, pad to 8 digits and keep 8, e.g.
	      // "39.9" becomes "399", then 39900000. Any failure leaves 0.
	      int latitudee = 0;
	      try{latitudee =Integer.parseInt(padRight(merchantList.get(i)
	              .get("latitude").replace(".",""), 8).substring(0, 8));}catch(Exception e){}
	      
	      // Longitudes starting with '1' have three integer digits and keep 9 digits, e.g. "116.3"
	      // gives 116300000; others keep 8, e.g. "98.5" pads to "985000000" and keeps 98500000.
	      // Failures leave 0.
	      int longitudee = 0;
	      try{longitudee =	Integer.parseInt(merchantList.get(i)
	                .get("longitude").substring(0,1))==1?Integer.parseInt(
	                padRight(merchantList.get(i).get("longitude").
	                		replace(".",""), 9).substring(0, 9)):
	            Integer.parseInt(padRight(merchantList.get(i).get("longitude").
	                		replace(".",""), 9).substring(0, 8));}catch(Exception e){}
	        
	      GeoPoint geoPoint = new GeoPoint(latitudee, longitudee);  
	      
	      // The LocationInfo setters carry these merchant fields: name gets the brand image,
	      // address the brand name, city the business name, district the id, accuracy the level,
	      // tag the address, status the distance value and title the 4S-or-repair field.
	      LocationInfo my=new LocationInfo();
    		  my.setLocation(geoPoint);
    		  my.setDestination(centerPoint);
    		  my.setName(merchantList.get(i).get("CarBrankImage"));
    		  my.setAddress(merchantList.get(i).get("trackmark"));
    		  my.setCity(merchantList.get(i).get("bs_name"));
    		  my.setDistrict(merchantList.get(i).get("id"));
    		  // Unlike the coordinates, level and instance are parsed without a catch, so a
    		  // missing or non-numeric value throws out of showMerchants before the cache and
    		  // overlay are updated.
    		  my.setAccuracy(Float.valueOf((float) Double.parseDouble(merchantList.get(i).get("level"))));
    		  my.setTag(merchantList.get(i).get("address"));
    		  my.setStatus(Integer.parseInt(merchantList.get(i).get("instance")));
    		  my.setTitle(merchantList.get(i).get("4SorRepair"));
    		  
    		  // addMerchantOverlay reads "GeoPoint" and "img_path" from this map; the whole map
    		  // also goes to ShopOverlay.setShops.
    		  Map<String, Object> temp = new HashMap<String, Object>();
    		  	temp.put("PersonPoint", userPoint);
    		  	temp.put("GeoPoint", geoPoint);
	            temp.put("img_path", merchantList.get(i).get("img_small"));
	            temp.put("trackmark", merchantList.get(i).get("trackmark"));
	            temp.put("bs_name", merchantList.get(i).get("bs_name"));
	            temp.put("id", merchantList.get(i).get("id"));
	            temp.put("level", merchantList.get(i).get("level"));
	            temp.put("address", merchantList.get(i).get("address"));
	            temp.put("CenterCompare", centerPoint);
	            temp.put("instance", merchantList.get(i).get("instance"));
	            temp.put("_4SorRepair", merchantList.get(i).get("4SorRepair"));
	            // Overwritten on every pass, so after the loop it holds the last merchant's
	            // instance divided by 1000, e.g. 250000 gives 250.
	            distance = Integer.parseInt(merchantList.get(i).get("instance"))/1000;
	            list.add(my);
	            listb.add(temp);
    		  }//for
    	// Only a first search that returns exactly one merchant adjusts the zoom; larger distances
    	// pick lower zoom levels, e.g. 250 falls in the over-100 band and gives zoom 7.
    	if (merchantList.size() == 1&&firstSearch){
    		firstSearch = false;
    		if (distance > 2000)
    	        mapView.getController().setZoom(2.0F);
    	      else if (distance > 1500)
    	        mapView.getController().setZoom(4.0F);
    	      else if (distance > 1000)
    	        mapView.getController().setZoom(5.0F);
    	      else if (distance > 500)
    	        mapView.getController().setZoom(6.0F);
    	      else if (distance > 100)
    	        mapView.getController().setZoom(7.0F);
    	      else if(distance>30)
    	    	  mapView.getController().setZoom(9.0F);
    	      else
    	    	  mapView.getController().setZoom(11.0F);
    	}
    	// Replaces the previous list under this key on every call.
    	app.cache.put("roundshopslist", list);
     	addMerchantOverlay(activityContext, listb, mapView, null);
  		}

  /**
   * Must run after setContentView because it looks views up; it also sets activityContext, which
   * later toasts and overlays use, and creates the recognizer and dialog with initListener.
   */
  private void bindViews()
  {
    this.activityContext = this;
    this.headerBar = ((ImageView)findViewById(R.id.ivRoundHead));
    this.locateIcon = ((ImageView)findViewById(R.id.ivRoundLocate));
    this.speechRecognizer = SpeechRecognizer.createRecognizer(this, this.initListener);
    this.voiceDialog = new RecognizerDialog(this, this.initListener);
    this.backIcon = ((ImageView)findViewById(R.id.ivRoundBack));
    this.voiceIcon = ((ImageView)findViewById(R.id.ivRoundVoice));
    this.cityText = ((TextView)findViewById(R.id.tvRoundCity));
    this.titleText = ((TextView)findViewById(R.id.tvRoundTitle));
    this.cityLabel = ((TextView)findViewById(R.id.tvRoundAddress));
    this.clearIcon = ((ImageView)findViewById(R.id.ivRoundClear));
    this.searchButton = ((Button)findViewById(R.id.btnRoundSearch));
    this.voiceButton = ((Button)findViewById(R.id.btnRoundVoice));
    this.searchInput = ((EditText)findViewById(R.id.etRoundSearch));
  }

  /**
   * When shouldRefresh is set, records centerPoint in lastCenter and runs CityGeocodeTask on a new
   * thread, with results handed to CityGeocodeHandler.
   */
  @SuppressLint({"HandlerLeak"})
  final void requestCityGeocode()
  {
    if (this.shouldRefresh)
    {
      this.lastCenter = centerPoint;
      CityGeocodeHandler cityHandler = new CityGeocodeHandler(this);
      new Thread(new CityGeocodeTask(this, cityHandler)).start();
    }
  }

  private void updateZoomControl()
  {
    // The float zoom is rounded before the buttons are updated, e.g. 12.6 becomes 13.
    this.zoomControl.updateZoomButtons(Math.round(this.mapView.getZoomLevel()));
  }

  /**
   * Keeps up to 10 comma-separated search terms under "usefulSearchData", oldest first. The
   * presence check is a substring test on the whole stored string, so text contained in any stored
   * entry is not added again.
   */
  final void saveSearchHistory()
  {
    String str = AppConfig.readString(this.activityContext, "usefulSearchData");
    if (str == null)
    {
      AppConfig.saveString(this.activityContext, "usefulSearchData", this.searchInput.getText().toString());
    }
    else if (!str.contains(this.searchInput.getText().toString()))
    {
      // With 10 entries the loop from index 1 drops the oldest, builds ",b,...,j", appends ",k"
      // and substring(1) strips the leading comma, e.g. "a,...,j" plus "k" becomes "b,...,j,k".
      if (str.split(",").length == 10)
      {
        String[] arrayOfString = str.split(",");
        String mEdit = "";
        for (int k = 1; k < arrayOfString.length; k++)
          mEdit = mEdit + "," + arrayOfString[k];
        mEdit = (mEdit + "," + this.searchInput.getText().toString()).substring(1);
        AppConfig.saveString(this.activityContext, "usefulSearchData", mEdit);
      }
      else
      {
        AppConfig.saveString(this.activityContext, "usefulSearchData", str + "," + this.searchInput.getText().toString());
      }
    }
  }

  private void startMerchantLoad()
  {
    // The loading runs on a new thread and delivers its result through ShopLoadHandler.
    ShopLoadHandler shopHandler = new ShopLoadHandler(this);
    new Thread(new ShopLoadRunnable(this, shopHandler)).start();
  }

  /**
   * Haversine distance on a sphere of radius 6378137 m, returned in meters truncated to one
   * decimal.
   */
  public double distanceMeters(GeoPoint paramGeoPoint1, GeoPoint paramGeoPoint2)
  {
    // Microdegrees to degrees, e.g. 39840576 becomes 39.840576.
    double d1 = paramGeoPoint1.getLatitudeE6() / 1000000.0D;
    double d2 = paramGeoPoint1.getLongitudeE6() / 1000000.0D;
    double d3 = paramGeoPoint2.getLatitudeE6() / 1000000.0D;
    double d4 = paramGeoPoint2.getLongitudeE6() / 1000000.0D;
    d1 = Math.round(2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin((toRadians(d1) - toRadians(d3)) / 2.0D), 2.0D) + 
      Math.cos(toRadians(d1)) * Math.cos(toRadians(d3)) * 
      Math.pow(Math.sin((toRadians(d2) - toRadians(d4)) / 2.0D), 2.0D))) * 6378137.0D * 10000.0D);
    // The distance was scaled by 10000 and rounded; here it becomes centimeters truncated to int,
    // integer division by 10 gives decimeters, and dividing by 10.0 gives meters, e.g. 1234.567 m
    // gives 123456, 12345, 1234.5.
    return (int)(d1 / 10000.0D * 100.0D) / 10 / 10.0D;
  }

  public Bitmap captureViewBitmap(View markerView)
  {
    // Mode 0 is UNSPECIFIED, so the view measures at its natural size and is laid out at that size
    // before the drawing cache is built.
    markerView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), 
      View.MeasureSpec.makeMeasureSpec(0, 0));
    markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
    markerView.buildDrawingCache();
    // The bitmap belongs to the view's drawing cache and is returned as is; the cache list gets
    // only a soft reference to it.
    Bitmap cache = markerView.getDrawingCache();
    //以软引用保存位图，内存不足时可被垃圾回收
    SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(cache);
    bitmapCache.add(softReference);
    return cache;
  }

  public void startLocating()
  {
    // The flag is set before the request so it is already true when a location result arrives.
    this.locating = true;
    this.locationClient.requestLocation();
    Toast.makeText(this.activityContext, "正在定位……", 0).show();
  }

  /**
   * Replaces the previous merchant overlay with one item per entry of paramList; paramList2 is not
   * read. Any exception, such as an img_path shorter than 19 characters, is logged and ends the
   * method after the old overlay may already be gone.
   */
  public void addMerchantOverlay(Context paramContext, List<Map<String, Object>> paramList, MapView paramMapView, List<Map<String, String>> paramList2)
  {
    //移除原来的商家图标，添加了新的图标项目
    try {
    	if(this.merchantOverlay!=null){paramMapView.getOverlays().remove(this.merchantOverlay);}  	
        ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();  
        for(int i = 0; i < paramList.size(); i++ )  
        {  
           OverlayItem it=new OverlayItem((GeoPoint)paramList.get(i).get("GeoPoint"), "item" + i, "item" + i);
           // The resource name is characters 12 to 18 of img_path; getIdentifier returns 0 when no
           // drawable has that name, which leads to the fallback icon.
           int resID = paramContext.getResources().getIdentifier(paramContext.getPackageName() + ":drawable/" + paramList.get(i).get("img_path").toString().substring(12,19), null, null);
	        Drawable marker = resID == 0 ? null : paramContext.getResources().getDrawable(resID);
	        if (marker == null){marker = paramContext.getResources().getDrawable(R.drawable.logo_linkedin);}
	        // The cast requires the chosen drawable to be a BitmapDrawable.
	        Bitmap maker = ((BitmapDrawable)marker).getBitmap();
	        this.markerDrawable = new BitmapDrawable(captureViewBitmap(wrapMarkerView(paramContext, maker)));
	        it.setMarker(this.markerDrawable);
	        items.add(it);
	        this.bitmapCache.add(new SoftReference(maker));
      }
      // After the loop markerDrawable holds the last item's marker; for an empty list it keeps the
      // previous value, which may be null.
      ShopOverlay overlay = new ShopOverlay(this.markerDrawable, paramMapView);
      overlay.setShops(paramContext, paramList);
      overlay.addItem(items);
      paramMapView.getOverlays().add(overlay);
      paramMapView.refresh();
      merchantOverlay=overlay;
    }catch(Exception ex){	
   	 Log.d("liming", ">>>>>>>>>>>>"+ex);
    }
  }

  /**
   * Reads settings from the "com.iflytek.setting" preferences, so prefs must be set first. "en_us"
   * selects English; any other value selects Chinese and becomes the accent, defaulting to
   * "mandarin".
   */
  public void configureSpeech()
  {
    String str = this.prefs.getString("iat_language_preference", "mandarin");
    if (str.equals("en_us"))
    {
      this.speechRecognizer.setParameter("language", "en_us");
    }
    else
    {
      this.speechRecognizer.setParameter("language", "zh_cn");
      this.speechRecognizer.setParameter("accent", str);
    }
    // Start and end silence limits and punctuation default to "4000", "1000" and "1" when no
    // preference is stored.
    this.speechRecognizer.setParameter("vad_bos", this.prefs.getString("iat_vadbos_preference", "4000"));
    this.speechRecognizer.setParameter("vad_eos", this.prefs.getString("iat_vadeos_preference", "1000"));
    this.speechRecognizer.setParameter("asr_ptt", this.prefs.getString("iat_punc_preference", "1"));
    this.speechRecognizer.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
  }
  
  @Override
  protected  void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The speech utility is created before bindViews creates the recognizer and dialog.
    SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
    app = ((DemoApplication)getApplication());
    // The map manager is shared through the application and created only once, before
    // setContentView inflates the map view.
    if (this.app.mapManager == null)
    {
      this.app.mapManager = new BMapManager(this);
      this.app.mapManager.init(new MapGeneralListener());
    }
    // Portrait orientation and no title bar; the window feature must be requested before
    // setContentView.
    setRequestedOrientation(1);
    requestWindowFeature(1);
    setContentView(R.layout.activity_my_round);
    bindViews();
    startMerchantLoad();
    this.prefs = getSharedPreferences("com.iflytek.setting", 0);
   SharedPreferences sharePreferences  = getSharedPreferences("mSearchCity", 0); 
    Display display = ((android.view.WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    int height = display.getHeight();
    int weight = display.getWidth();
    ViewGroup.LayoutParams paper = headerBar.getLayoutParams();
    	// The header is one twelfth of the screen height and full width, e.g. 1920 pixels tall
    	// gives 160.
    	paper.height=height/12;
    	paper.width=weight;
    	headerBar.setLayoutParams(paper);
    
    MyLocationMapView localForMapView = new MyLocationMapView(this);
    //透过XML布局文件取得对应的MapView组件的实例
    this.mapView = ((MyLocationMapView)findViewById(R.id.roundMapView));
   //取得MapView的控制组件地图控制器MapController。
    this.mapController = this.mapView.getController();
   //设置地图为放大层级为13
    this.mapView.getController().setZoom(13.0F);
   //不要用内置的缩放控制组件，改用自定义的缩放按钮
    this.mapView.setBuiltInZoomControls(false);
    
    this.zoomControl = ((ZoomControlView)findViewById(R.id.roundZoomControl));
    this.zoomControl.setMapView(this.mapView);
    // Runs after the zoom is set to 13 so the buttons match that level.
    updateZoomControl();
    
    this.locationClient = new LocationClient(this);
    this.locationData = new LocationData();
    this.locationClient.registerLocationListener(this.locationListener);
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);//开
    // Positions are requested in bd09ll coordinates every 3000 ms, with addresses included.
    option.setCoorType("bd09ll");
   //扫描间隔3000毫秒
    option.setScanSpan(3000);
    option.setAddrType("all");
   //GPS
    option.setPriority(1);
    this.locationClient.setLocOption(option);
    this.locationClient.start();
    this.compassOverlay = new CompassOverlay(this, this.mapView);
    this.compassOverlay.setData(this.locationData);
    this.mapView.getOverlays().add(this.compassOverlay);
    this.compassOverlay.enableCompass();
    this.mapView.refresh();
    
    this.searchButton.setOnClickListener(new MyRoundSearchListener(this));
    this.voiceButton.setOnClickListener(new VoiceClickListener(this));
    this.voiceButton.setOnTouchListener(new VoiceTouchListener(this));
    this.backIcon.setOnClickListener(new MyRoundBackListener(this));
    // Built from the freshly created LocationData before any fix arrives, so it uses whatever that
    // object holds initially.
    this.userPoint = new GeoPoint((int)(this.locationData.latitude* 1E6), (int)(this.locationData.longitude * 1E6));
    this.mapView.regMapViewListener(this.app.mapManager, new MapStateListener(this));
    this.geoSearch = new MKSearch();
    this.geoSearch.init(this.app.mapManager, new GeocodeResultListener(this));
    this.voiceIcon.setOnClickListener(new VoiceIconClickListener(this));
    this.voiceIcon.setOnTouchListener(new VoiceIconTouchListener(this));
    this.clearIcon.setOnClickListener(new ClearClickListener(this));
    this.searchInput.setOnClickListener(new InputClickListener(this));
    this.searchInput.addTextChangedListener(new InputTextWatcher(this));
   // Restores the search text that onDestroy saved.
   String searchTxt = sharePreferences.getString("mSearchCity", "");
   if (searchTxt.length()>0){searchInput.setText(searchTxt);}
   this.locateIcon.setOnClickListener(new MyLocationClickListener(this));
 }

  /**
   * Stops location updates, destroys the map and saves the search text to "mSearchCity"; errors
   * while saving are ignored.
   */
  public void onDestroy()
  {
    if (this.locationClient != null)this.locationClient.stop();
    if (this.mapView != null)this.mapView.destroy();
    try {SharedPreferences.Editor localEditor = getSharedPreferences("mSearchCity", 0).edit();
   		localEditor.putString("mSearchCity", this.searchInput.getText().toString());
		localEditor.commit();
    }catch(Exception ex){}   
    try {System.gc();}catch(Exception ex){}    
    super.onDestroy();
  }

  public void onPause()
  {
    if (this.mapView != null) this.mapView.onPause();
    super.onPause();
  }

  /**
   * Consumes pending values from app.settings. Any exception skips the rest of the block,
   * including mapView.onResume, but super.onResume still runs.
   */
  public void onResume()
  {
	    this.resumeState = 1;
	try{
    if (this.app.settings.get("City")!=null){
		// An empty "City" means no city change is pending.
		if (this.app.settings.get("City").length()==0){
  	    }else{
  	    this.cityText.setText(this.app.settings.get("City"));
  	    if (!this.app.settings.get("City").contains("北京"))
  	      Toast.makeText(this.activityContext, "该城市暂未列入优途服务范围", 1).show();
  	    // Latitude and Longitude settings are converted to microdegrees, e.g. "39.84" becomes
  	    // 39840000.
  	    GeoPoint localGeoPoint = new GeoPoint((int)(Double.valueOf(this.app.settings
  	      .get("Latitude")).doubleValue() * 1000000.0D), (int)(Double.valueOf(
  	      this.app.settings.get("Longitude")).doubleValue() * 1000000.0D));
  	    this.mapView.getController().setCenter(localGeoPoint);
  	    this.centerPoint = localGeoPoint;
  	    if (this.centerPoint == null)this.centerPoint = new GeoPoint(39840576, 116286842);
  	    this.geoSearch.reverseGeocode(this.centerPoint);
  	    requestCityGeocode();
  	    // Clearing "City" makes the city change apply only once.
  	    this.app.settings.put("City", "");}
  	    }
		// A pending "round_mark" fills the search box and is reset to null; "search_content" below
		// is reset to "" instead.
		if (this.app.settings.get("round_mark")!=null){
  	    this.searchInput.setText(this.app.settings.get("round_mark"));
		this.app.settings.put("round_mark", null);}
  	    if (this.app.settings.get("search_content")!=null){
  	    if (this.app.settings.get("search_content").length()==0){}else{
  	    this.searchInput.setText(this.app.settings.get("search_content"));
		this.app.settings.put("search_content", "");}}
		if (mapView != null){mapView.onResume();}
	 }catch(Exception ex){}
	super.onResume();

  }

  /**
   * Map view state is saved into the same bundle; errors are ignored.
   */
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
     try {if (this.mapView != null)this.mapView.onSaveInstanceState(paramBundle);
	 	}catch(Exception ex){}
  }
}
