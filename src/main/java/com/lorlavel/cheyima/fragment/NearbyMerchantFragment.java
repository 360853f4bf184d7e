/*
 * Shows a Baidu map of nearby merchants with the user's live location, a search field that takes
 * typed or spoken text, and buttons to other screens. onCreateView wires the views, map, location
 * client and a set of listener objects that each hold this fragment and read or write its
 * package-private fields. Searches run on background threads, and SearchHandler hands the
 * resulting JSON string to showMerchants. showMerchants parses it, turns coordinates into E6
 * integers, caches LocationInfo objects and redraws shop markers through showOverlays. Lifecycle
 * callbacks consume one-shot values left in app.settings and save the search text across
 * instances.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.MapGeneralListener;
import com.lorlavel.cheyima.map.MyLocationMapView;
import com.lorlavel.cheyima.map.ShopOverlay;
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

public class NearbyMerchantFragment extends Fragment {
    /**
     * Earth radius in metres used by distanceBetween; this value is the WGS84 equatorial radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    /**
     * Degrees to radians, e.g. 180 gives Math.PI and 90 gives Math.PI / 2.
     */
    private static double toRadians(double angdeg) {
        return Math.PI * angdeg / 180.0;
    }
    private SpeechRecognizer speechRecognizer;
    BDLocation bdLocation;
    LocationData locationData = null;
    LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver(this);
    CustomLocationOverlay locationOverlay = null;
    private PopupOverlay popupOverlay = null;
    private TextView popupText = null;
    private View popupView = null;
    MyLocationMapView mapView = null;
    private ZoomControlView zoomControl;
    MapController mapController = null;
    MKSearch mkSearch;
    Button button = null;
    /**
     * Set to true by locate(); the location receiver can read it to tell an explicit locate
     * request from periodic updates.
     */
    boolean locating = false;
    /**
     * Zoom for a single search result is applied only while this is true; SearchHandler sets it
     * back to true before each result.
     */
    boolean firstLocation = true;
    boolean autoCenter = true;
    boolean firstSearch = true;
    private boolean firstDisplay = true;
    /**
     * Map centre used as the reference point for merchant entries and nearby searches; onResume
     * sets it from the chosen city's coordinates.
     */
    GeoPoint centerPoint;

    @SuppressLint("NewApi")
    private static View createMarkerView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);

        view.setBackgroundResource(R.drawable.bubble_mulit);

        view.setImageBitmap(bitmap);
        view.setScaleType(ImageView.ScaleType.FIT_START);
        view.setPadding(5, 5, 5, 7);
        return view;
    }

    /**
     * Despite the name, zeros are appended on the right until the length reaches len, e.g. "3990"
     * with len 8 becomes "39900000"; strings already that long are returned unchanged, and a null
     * str throws.
     */
    public static String padLeftZeros(String str, int len) {
        int strLen = str.length();
        while (strLen < len) {
            StringBuffer sb = new StringBuffer();
            sb.append(str).append("0");
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }
    
    /**
     * Turns the CYMMerchant array into one string map per merchant, renaming keys (X to latitude,
     * Y to longitude, business_name to bs_name and so on). A string that is not a JSON object,
     * such as "-555", throws JSONException, is caught, and gives an empty list.
     */
    private List<Map<String, String>> parseMerchants(String str) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray("CYMMerchant");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                // org.json getString throws on a missing key rather than returning null, so a
                // merchant lacking any of these fields ends the loop there; maps added before it
                // are still returned.
                if (dataObject.getString("CYMMerchantId") != null)
                    map.put("id", dataObject.getString("CYMMerchantId"));

                if (dataObject.getString("CYMMerchantLevel") != null)
                    map.put("level", dataObject.getString("CYMMerchantLevel"));

                if (dataObject.getString("img_small") != null)
                    map.put("img_small", dataObject.getString("img_small"));

                if (dataObject.getString("img_small") != null)
                    map.put("CarBrankImage", dataObject.getString("CarBrankImage"));

                if (dataObject.getString("X") != null) {
                    map.put("latitude", dataObject.getString("X"));
                }
                if (dataObject.getString("Y") != null) {
                    map.put("longitude", dataObject.getString("Y"));
                }

                if (dataObject.getString("CYMChebrandName") != null) {
                    map.put("trackmark", dataObject.getString("CYMChebrandName"));
                }
                if (dataObject.getString("business_name") != null) {
                    map.put("bs_name", dataObject.getString("business_name"));
                }
                if (dataObject.getString("address") != null) {
                    map.put("address", dataObject.getString("address"));
                }
                if (dataObject.getString("XYRckoncs") != null)
                    map.put("instance", dataObject.getString("XYRckoncs"));
                if (dataObject.getString("Merchant4SOrRepair") != null)
                    map.put("4SorRepair", dataObject.getString("Merchant4SOrRepair"));
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    private void bindViews(View view) {
        headerImage = (ImageView) view.findViewById(R.id.ivHead);
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), initListener);
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
        locateImage = (ImageView) view.findViewById(R.id.ivLocate);
        searchImage = (ImageView) view.findViewById(R.id.ivSearch);
        cityText = (TextView) view.findViewById(R.id.tvCity);
        hintText = (TextView) view.findViewById(R.id.tvHint);
        statusText = (TextView) view.findViewById(R.id.tvStatus);
        brandImage = (ImageView) view.findViewById(R.id.ivBrand);
        locateButton = (Button) view.findViewById(R.id.btnLocate);
        nearbyButton = (Button) view.findViewById(R.id.rbtnNearby);
        searchEdit = (EditText) view.findViewById(R.id.etSearch);
    }
    RecognizerDialog recognizerDialog;
    RecognizerDialogListener recognizerListener = new SpeechResultListener(this);

    SharedPreferences prefs;

    DemoApplication app;

    /**
     * Merchant fields are copied twice: into LocationInfo objects cached for other code, and into
     * overlay item maps drawn on the map. "-555" only adds a toast; parsing still runs and yields
     * no merchants.
     */
    void showMerchants(String jsonstr) {
        if (jsonstr.equals("-555"))
        {
            Toast.makeText(getActivity(), "附近没有您要寻找的商家！", Toast.LENGTH_SHORT).show();
        }
        List<Map<String, String>> merchantList = parseMerchants(jsonstr);
        List<LocationInfo> roundShops = new ArrayList<LocationInfo>();
        List<Map<String, Object>> shopList = new ArrayList<Map<String, Object>>();
        int distance = 0;
        for (int i = 0; i < merchantList.size(); i++) {
            // Decimal coordinate strings are turned into E6 integers by dropping the dot and padding the digits
            int latitude = 0, longitude = 0;
            try {
                // Latitude example: "39.915" loses its dot to become "39915", is padded to
                // "39915000" and cut to 8 digits, giving 39915000 (39.915E6). A missing value or
                // bad digits leave it at 0.
                latitude = (int) Integer.parseInt(padLeftZeros(merchantList.get(i).get("latitude").replace(".", ""), 8)
                        .substring(0, 8));
            } catch (Exception e) {

            }
            try {
                // A leading '1' means a three-digit degree part, so 9 digits are kept: "116.404"
                // becomes 116404000. Otherwise only 8 are kept: "98.5" becomes 98500000. A
                // non-digit first character throws, and longitude stays 0.
                if (Integer.parseInt(merchantList.get(i).get("longitude").substring(0, 1)) == 1) {
                    longitude = (int) Integer.parseInt(padLeftZeros(merchantList.get(i).get("longitude").replace(".", ""), 9)
                            .substring(0, 9));
                } else {
                    longitude = (int) Integer.parseInt(padLeftZeros(merchantList.get(i).get("longitude").replace(".", ""), 9)
                            .substring(0, 8));
                }
            } catch (Exception e) {

            }

            GeoPoint geoPoint = new GeoPoint(latitude, longitude);

            LocationInfo loactionInfo = new LocationInfo();
            loactionInfo.setLocation(geoPoint);
            // Every LocationInfo gets the same destination, the current map centre, and its setter
            // fields receive merchant values rather than ones matching their names.
            loactionInfo.setDestination(centerPoint);
            loactionInfo.setName(merchantList.get(i).get("CarBrankImage"));
            loactionInfo.setAddress(merchantList.get(i).get("trackmark"));
            loactionInfo.setCity(merchantList.get(i).get("bs_name"));
            loactionInfo.setDistrict(merchantList.get(i).get("id"));
            // level and instance are parsed outside any try, so a missing or non-numeric value
            // throws out of showMerchants before the overlay is redrawn.
            loactionInfo.setAccuracy(Float.valueOf((float) Double.parseDouble(merchantList.get(i).get("level"))));
            loactionInfo.setTag(merchantList.get(i).get("address"));
            loactionInfo.setStatus(Integer.parseInt(merchantList.get(i).get("instance")));
            loactionInfo.setTitle(merchantList.get(i).get("4SorRepair"));
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("PersonPoint", personPoint);
            item.put("GeoPoint", geoPoint);
            item.put("img_path", merchantList.get(i).get("img_small"));
            item.put("trackmark", merchantList.get(i).get("trackmark"));
            item.put("bs_name", merchantList.get(i).get("bs_name"));
            item.put("id", merchantList.get(i).get("id"));
            item.put("level", merchantList.get(i).get("level"));
            item.put("address", merchantList.get(i).get("address"));
            item.put("CenterCompare", centerPoint);
            item.put("instance", merchantList.get(i).get("instance"));
            item.put("_4SorRepair", merchantList.get(i).get("4SorRepair"));

            // Only the last merchant's value survives the loop; it is used solely by the
            // single-result zoom below, e.g. an instance of 750000 gives 750.
            distance = (Integer.parseInt(merchantList.get(i).get("instance"))) / 1000;

            roundShops.add(loactionInfo);
            shopList.add(item);
        }

        // For exactly one merchant, larger values zoom further out: 750 selects zoom 6 (between
        // 500 and 1000), and 30 or less selects 11. Clearing firstSearch keeps later refreshes
        // from re-zooming.
        if (merchantList.size() == 1 && firstSearch) {
            firstSearch = false;
            if (distance > 2000) {
                mapView.getController().setZoom(2);
            } else if (distance > 1500) {
                mapView.getController().setZoom(4);
            } else if (distance > 1000) {
                mapView.getController().setZoom(5);
            } else if (distance > 500) {
                mapView.getController().setZoom(6);
            } else if (distance > 100) {
                mapView.getController().setZoom(7);
            } else if (distance > 30) {
                mapView.getController().setZoom(9);
            } else {
                mapView.getController().setZoom(11);
            }

        }

        // The cache entry is replaced on each result, so readers of "roundshopslist" see only the
        // latest search.
        app.cache.put("roundshopslist", roundShops);
        showOverlays(getActivity(), shopList, mapView, null);
    }

    GeoPoint personPoint;
    GeoPoint defaultPoint = new GeoPoint(0, 0);

    @SuppressLint("HandlerLeak")
    final void startNearbySearch() {
        if (!searchEnabled) return;
        defaultPoint = centerPoint;

        SearchResultHandler handler = new SearchResultHandler(this);

        Thread searchThread = new Thread(new PoiQueryTask(this, handler));
        searchThread.start();
    }

    private void updateZoomControl() {
        // Zoom levels are floats, so the level is rounded before the zoom buttons are enabled or
        // disabled.
        zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
    }

    private boolean searchEnabled = true;
    /**
     * Keeps up to 10 comma-separated search terms under "usefulSearchData". A term is skipped if
     * it appears anywhere in the stored string, even inside a longer entry. When exactly 10 are
     * stored, the oldest is dropped: "a,…,j" plus "k" becomes "b,…,j,k".
     */
    final void saveSearchHistory() {
        String usefullSearchData = AppConfig.readString(getActivity(), "usefulSearchData");
        if (usefullSearchData == null) {
            AppConfig.saveString(getActivity(), "usefulSearchData", searchEdit.getText().toString());
        } else {
            if (!usefullSearchData.contains(searchEdit.getText().toString())) {
                if (usefullSearchData.split(",").length == 10) {
                    String[] usfString = usefullSearchData.split(",");
                    String result = "";
                    for (int i = 1; i < usfString.length; i++) {
                        result = result + "," + usfString[i];
                    }
                    result += "," + searchEdit.getText().toString();
                    // The loop starts every piece with a comma, so substring(1) removes the
                    // leading one.
                    usefullSearchData = result.substring(1);
                } else {
                    usefullSearchData += "," + searchEdit.getText().toString();
                }
                AppConfig.saveString(getActivity(), "usefulSearchData", usefullSearchData);
            }
        }
    }

    private Drawable markerDrawable = null;

    private void startSearchThread() {
        // Starts the initial query in NewItemQueryTask on its own thread; SearchTextHandler
        // receives the outcome on the UI thread.
        SearchTextHandler handler = new SearchTextHandler(this);
        Thread searchThread = new Thread(new NewItemQueryTask(this, handler));
        searchThread.start();
    }

    // Haversine distance in metres, truncated to one decimal place
    public double distanceBetween(final GeoPoint one, final GeoPoint two) {

        // E6 integers are turned back into degrees, e.g. 39915000 becomes 39.915.
        double lat1 = one.getLatitudeE6() / 1000000.0, lng1 = one.getLongitudeE6() / 1000000.0;
        double lat2 = two.getLatitudeE6() / 1000000.0, lng2 = two.getLongitudeE6() / 1000000.0;
        final double dlat_rad = toRadians(lat1) - toRadians(lat2);
        final double dlng_rad = toRadians(lng1) - toRadians(lng2);

        final double lat1_rad = toRadians(lat1);
        final double lat2_rad = toRadians(lat2);
        final double hav =
                Math.pow(Math.sin(dlat_rad / 2.0), 2.0) +
                        (Math.cos(lat1_rad) * Math.cos(lat2_rad) * Math.pow(Math.sin(dlng_rad / 2.0), 2.0));
        final double dist = 2.0 * EARTH_RADIUS * Math.asin(Math.sqrt(hav));
        // Worked rounding for 1234.56789 m: round to 4 decimals gives 1234.5679, times 100 is
        // 123456.79, the int cast gives 123456, integer division by 10 gives 12345, and dividing
        // by 10.0 gives 1234.5.
        return (int) (Math.round(dist * 10000) / 10000.0 * 100.0) / 10 / 10.0;

    }

    public Bitmap captureViewBitmap(View v) {
        // The view is never attached to a window, so it is measured with UNSPECIFIED specs and
        // laid out at that natural size before its drawing cache can hold pixels.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();

        Bitmap bmp = v.getDrawingCache();
        // Only a soft reference is kept here, so the list does not by itself keep marker bitmaps
        // in memory.
        bitmapCache.add(new SoftReference<Bitmap>(bmp));

        return bmp;
    }

    private ArrayList<SoftReference<Bitmap>> bitmapCache = new ArrayList<SoftReference<Bitmap>>();;

    /**
     * Requests a one-off fix from the running LocationClient; the result arrives later through the
     * registered LocationReceiver.
     */
    public void locate() {
        locating = true;
        locationClient.requestLocation();
        Toast.makeText(getActivity(), "正在定位……", Toast.LENGTH_SHORT).show();

    }
    private ImageView headerImage;
    private ImageView locateImage;
    private ImageView searchImage;
    private ImageView brandImage;

    TextView cityText;
    TextView hintText;
    TextView statusText;

    EditText searchEdit;

    private Button locateButton;
    private Button nearbyButton;
    /**
     * Replaces the previous shop overlay with one marker per list entry. pointsF_List is not read.
     * Any exception is logged under "mapdebug", and the method returns with the old overlay
     * already removed.
     */
    public void showOverlays(Context context, List<Map<String, Object>> list, final MapView mapView, List<Map<String, String>> pointsF_List) {

        try {
            if(shopOverlay != null) {
                mapView.getOverlays().remove(shopOverlay);
            }
            List<OverlayItem> listMarkers = new ArrayList<OverlayItem>();
            for (int i = 0; i < list.size(); i++) {
                OverlayItem item = new OverlayItem((GeoPoint) list.get(i).get("GeoPoint"), "item" + i, "item" + i);
                Drawable d = null;
                int id = context.getResources().getIdentifier(
                        context.getPackageName() + ":" + "drawable/" + list.get(i).get("img_path").toString().substring(12, 19), null, null);
                if (id != 0) {
                    d = context.getResources().getDrawable(id);
                }
                if (d == null) {
                    // A name with no matching resource, where getIdentifier returns 0, falls back
                    // to the generic car-brand icon.
                    d = context.getResources().getDrawable(R.drawable.lmap_icon_carbrank);
                }

                // The cast assumes every marker resource is a bitmap drawable; any other drawable
                // type throws into the catch.
                BitmapDrawable bd = (BitmapDrawable) d;
                Bitmap bm = bd.getBitmap();

                View view = createMarkerView(context, bm);
                markerDrawable = new BitmapDrawable(captureViewBitmap(view));

                item.setMarker(markerDrawable);
                listMarkers.add(item);
                bitmapCache.add(new SoftReference<Bitmap>(bm));
            }

            // The overlay's default marker is the last marker built. With an empty list it keeps
            // the value from an earlier call, or null.
            ShopOverlay myOverlay = new ShopOverlay(markerDrawable, mapView);

            myOverlay.setShops(context, list);
            myOverlay.addItem(listMarkers);

            mapView.getOverlays().add(myOverlay);

            mapView.refresh();
            // Kept so that the next call can remove this overlay before adding its replacement.
            shopOverlay = myOverlay;
        }catch (Exception e){
            Log.d("mapdebug", ">>>>>>>>>>>>" + e);
        }
    }

    /**
     * Copies the iFlytek preferences saved in the "com.iflytek.setting" file into the recognizer.
     * An "en_us" choice sets only the language; any other value is sent as the accent with zh_cn,
     * defaulting to "mandarin".
     */
    public void configureSpeech() {
        String accent = prefs.getString("iat_language_preference", "mandarin");
        if (accent.equals("en_us")) {
            speechRecognizer.setParameter("language", "en_us");
        } else {
            speechRecognizer.setParameter("language", "zh_cn");

            speechRecognizer.setParameter("accent", accent);
        }

        speechRecognizer.setParameter("vad_bos", prefs.getString("iat_vadbos_preference", "4000"));

        speechRecognizer.setParameter("vad_eos", prefs.getString("iat_vadeos_preference", "1000"));

        speechRecognizer.setParameter("asr_ptt", prefs.getString("iat_punc_preference", "1"));

        // Recorded audio is written to a fixed external-storage path on every recognition.
        speechRecognizer.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
    }

    private InitListener initListener = new SpeechInitListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        app = (DemoApplication) getActivity().getApplication();
        // The map manager lives on the application and is created only once, so later fragments
        // reuse it instead of calling init again.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(getActivity());
            app.mapManager.init(new MapGeneralListener());
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View view = inflater.inflate(R.layout.accurate_fragment, container, false);
        // Views and the speech objects must exist before the layout sizing, listener wiring and
        // search-text restore below use them.
        bindViews(view);

        startSearchThread();

        prefs = getActivity().getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);

        SharedPreferences settings4 = getActivity().getSharedPreferences("mSearchCity", 0);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        
        ViewGroup.LayoutParams Params = headerImage.getLayoutParams();
        // The header spans the full width and one twelfth of the height, e.g. 160 px on a 1920 px
        // tall screen.
        Params.height = height / 12;
        Params.width = width;
  		headerImage.setLayoutParams(Params);

        MyLocationMapView mMapView = new MyLocationMapView(getActivity());
        mapView = (MyLocationMapView) view.findViewById(R.id.fgMyBmapView);
        mapController = mapView.getController();
        mapView.getController().setZoom(13);
        mapView.setBuiltInZoomControls(false);
        zoomControl = (ZoomControlView) view.findViewById(R.id.zoomcontrol);
        zoomControl.setMapView(mapView);
        updateZoomControl();

        locationClient = new LocationClient(getActivity());
        locationData = new LocationData();
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // GPS on, coordinates in bd09ll, and a periodic fix every 3000 ms, each delivered to
        // locationListener.
        option.setScanSpan(3000);
        option.setAddrType("all");
        option.setPriority(1);
        locationClient.setLocOption(option);
        locationClient.start();

        locationOverlay = new CustomLocationOverlay(this, mapView);
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        mapView.refresh();

        locateButton.setOnClickListener(new ButtonClickListener(this));

        nearbyButton.setOnClickListener(new SortListClickListener(this));

        nearbyButton.setOnTouchListener(new TouchHighlightListener(this));

        locateImage.setOnClickListener(new VoiceInputClickListener(this));

        // E6 conversion: a latitude of 39.9 becomes 39900000.
        personPoint = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
        mapView.regMapViewListener(app.mapManager, new MapStateListener(this));
        mkSearch = new MKSearch();
        mkSearch.init(app.mapManager, new GeocodeSearchListener(this));
        searchImage.setOnClickListener(new RoundShopsClickListener(this));
        searchImage.setOnTouchListener(new ButtonHighlightListener(this));

        brandImage.setOnClickListener(new BrandClickListener(this));

        searchEdit.setOnClickListener(new SearchClickListener(this));

        searchEdit.addTextChangedListener(new MapHost(this));

        // Restores the search text that onDestroy saved under "mSearchCity".
        String editString = settings4.getString("mSearchCity", "");
        if (editString.length() > 0) {
            searchEdit.setText(editString);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the iFlytek utility is set up with the app id
        // before bindViews creates the recognizer and dialog.
        SpeechUtility.createUtility(getActivity(), "appid=" + getString(R.string.app_id));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (mapView != null)
                mapView.onSaveInstanceState(outState);
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        zoomFlag = 1;
        try {
            // A non-empty "City" entry is a one-shot request: the map recentres on the stored
            // Latitude/Longitude, e.g. 39.9 gives 39900000, reverse-geocodes, searches, and then
            // clears the entry so the next resume skips it.
            if (app.settings.get("City") != null && app.settings.get("City").length() != 0) {
                cityText.setText(app.settings.get("City"));
                if (!app.settings.get("City").contains("北京")) {
                    Toast.makeText(getActivity(), "该城市暂未列入安途服务范围", Toast.LENGTH_LONG).show();
                }
                GeoPoint selectedLocation = new GeoPoint((int) (Double.valueOf(app.settings.get("Latitude")) * 1E6),
                        (int) (Double.valueOf(app.settings.get("Longitude")) * 1E6));
                mapView.getController().setCenter(selectedLocation);
                centerPoint = selectedLocation;

                if (centerPoint == null) {
                    centerPoint = new GeoPoint(39840576, 116286842);
                }
                mkSearch.reverseGeocode(centerPoint);
                startNearbySearch();
                app.settings.put("City", "");
            }

            // round_mark and search_content are likewise consumed once: copied into the search
            // field and then cleared.
            if (app.settings.get("round_mark") != null) {
                String mark = app.settings.get("round_mark");
                searchEdit.setText(mark);
                app.settings.put("round_mark", null);
            }

            if (app.settings.get("search_content") != null && app.settings.get("search_content").length() != 0) {
                searchEdit.setText(app.settings.get("search_content"));
                app.settings.put("search_content", "");
            }


            // This sits inside the same try, so an exception in the settings handling above skips
            // mapView.onResume.
            if (mapView != null)
                mapView.onResume();
        } catch (Exception e) {
        }

        super.onResume();
    }

    int zoomFlag = 1;

    @Override
    public void onDestroy() {
        // The location client is stopped before the map is destroyed, which ends the periodic
        // updates to locationListener.
        if (locationClient != null)
            locationClient.stop();

        if (mapView != null) {
            mapView.destroy();
        }

        try {
            SharedPreferences settings = getActivity().getSharedPreferences("mSearchCity", 0);
            SharedPreferences.Editor editor = settings.edit();
            // Saved so the next onCreateView can put the same text back into the search field.
            editor.putString("mSearchCity", searchEdit.getText().toString());
            editor.commit();
        } catch (Exception e) {
        }

        try {
            System.gc();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    private ShopOverlay shopOverlay;
}
