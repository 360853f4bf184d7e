/*
 * Collects the details for booking a service order: contact phone and name, plate number with
 * province prefix, car type, delivery or shop address, date and time, and extra options. onCreate
 * binds views, fills fields from the logged-in account and the starting Intent, and attaches
 * listeners kept in separate classes that hold this activity and use its package-private fields.
 * The chosen address comes back through onActivityResult. A newly chosen car comes back through
 * app.settings and is read in onResume. Helpers build zero-padded strings for year, month, day,
 * hour and minute pickers, and the activity registers itself in app.cache under its name while it
 * is alive.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;
import com.lorlavel.cheyima.wheel.WheelChangedListener;
import com.lorlavel.cheyima.wheel.WheelScrollListener;
import com.lorlavel.cheyima.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LibertyOrderActivity extends Activity {

    private Button confirmButton;
    Spinner citySpinner;
    private StringArrayAdapter cityAdapter;
    String password;
    String carCompositeId;
    private String compositeIdName;
    String comboIdNoModel;
    String serviceType;
    /**
     * Order price from the Intent, boxed as a Double; it is 0.0 when the extra is missing.
     */
    Double price;

    private DemoApplication app;
    private ImageView backIcon;
    private ImageView addressIcon;
    private ImageView reloadIcon;
    EditText phoneEdit;
    EditText nameEdit;
    EditText carNumberEdit;
    TextView carTypeText;
    TextView dateText;
    TextView addressText;
    private TextView shopHintText;
    RelativeLayout rootLayout;
    TextView submitText;
    View popupView;
    /**
     * Starts as "" in the constructor, but onCreate replaces it with the Intent extra, which may
     * be null.
     */
    String remarks;
    String carPrefix;
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    String contactName;
    String myActivity;
    String merchantName;
    String shopAddress;
    WheelView wheelView;
    TimeSlotAdapter timeAdapter;
    List<Map<String, String>> slotList;
    private View overlayView;
    List<Map<String, String>> cityList;
    /**
     * Date entries, each a map with OrderYearMonthDay and an isChoosed flag that is "1" for the
     * chosen day; renderDateGrid reads both and needs isChoosed to be present.
     */
    List<Map<String, String>> dateList;
    List<Map<String, String>> timeList;
    String extraTextD;
    String extraTextE;
    String goodsParameterListId;
    String serviceCategory;
    String merchantId;
    String contactPhone;
    String fabricOrderNumber;
    String planName;
    int orderCount;
    private String intentAddress;
    private String defaultAddress;
    /**
     * Display size read in bindViews; it sets the date tile width and the full-screen overlay
     * size.
     */
    int screenHeight;
    int screenWidth;
    String phoneNumber;
    String cpcComboKey;
    boolean busy;
    int extraValueY;
    int extraValueZ;
    int cityIndex;
    int extraCountA;
    int extraCountB;
    int extraCountC;
    /**
     * True from the constructor; checkMerchantHours clears it before the hours check starts.
     */
    boolean hoursValid;
    boolean enabledFlag;

    private CompoundButton.OnCheckedChangeListener checkBox1Listener = new PriceAddOneListener(this);
    private CompoundButton.OnCheckedChangeListener checkBox2Listener = new PriceAddTwoListener(this);
    private CompoundButton.OnCheckedChangeListener checkBox3Listener = new InvoiceCheckListener(this);
    private View.OnClickListener invoiceEditListener = new InvoiceEditClickListener(this);
    private View.OnClickListener backListener = new FinishActivityListener(this);
    private View.OnClickListener previewListener = new PreviewClickListener(this);
    private View.OnClickListener addressListener = new AddressPickClickListener(this);
    private View.OnClickListener carMarkListener = new CarMarkPickClickListener(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
    /**
     * Field initializers run before the constructor body, so these listeners exist before onCreate
     * attaches them.
     */
    WheelChangedListener wheelChangedListener = new DateTimeChangedListener(this);
    private WheelScrollListener wheelScrollListener = new ScrollFlagListener(this);

    public LibertyOrderActivity() {
        super();
        busy = false;
        cityIndex = 0;
        remarks = "";
        hoursValid = true;
        enabledFlag = true;
    }

    /**
     * Linear search of the province abbreviations. An unknown or null prefix falls back to index
     * 0, so the spinner shows the first entry.
     */
    private int indexOfCarPrefix(String s) {
        int i ;
        for(i=0; i < AppConfig.provinceAbbreviations.length; i++) {
            if(AppConfig.provinceAbbreviations[i].equals(s))
                return i;
        }
        return 0;
    }

    /**
     * Rebuilds the date tab row: clears the old tabs, then adds one per dateList entry. Each tile
     * is a third of the screen minus 20 pixels wide and 80 high, so a 1080-wide screen gives 340.
     * Each click listener gets the index, label, grid and row it needs to redraw.
     */
    void renderDateGrid(LinearLayout linearlayout, GridView gridview) {
        linearlayout.removeAllViews();
        for(int i=0; i < dateList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.libertyorder_item_orderdate, null, false);
            LinearLayout itemLayout = (LinearLayout)view.findViewById(R.id.orderDate_linearlayout);
            TextView textview = (TextView)view.findViewById(R.id.liberty_orderdate);
            textview.setText((CharSequence)((Map)dateList.get(i)).get("OrderYearMonthDay"));
            if(dateList.get(i).get("isChoosed").equals("1")) {
                textview.setBackgroundResource(R.drawable.orderdate_01);
                textview.setTextColor(Color.parseColor("#ffffff"));
            } else {
                textview.setBackgroundResource(R.drawable.orderdate_02);
                textview.setTextColor(Color.parseColor("#c3c3c3"));
            }

            itemLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(screenWidth / 3 - 20, 80));
            view.setPadding(5, 0, 5, 0);
            view.setOnClickListener(new DayTabClickListener(this, i, textview, gridview, linearlayout));

            linearlayout.addView(view);
        }
    }

    private void bindViews() {
        dateList = new ArrayList();
        timeList = new ArrayList();
        slotList = new ArrayList();
        cityList = new ArrayList();
        rootLayout = (RelativeLayout)findViewById(R.id.rootView);
        app = (DemoApplication)getApplication();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        backIcon = (ImageView)findViewById(R.id.back_icon);
        addressIcon = (ImageView)findViewById(R.id.address_icon);
        reloadIcon = (ImageView)findViewById(R.id.reload_icon);
        confirmButton = (Button)findViewById(R.id.confirmButton);
        citySpinner = (Spinner)findViewById(R.id.citySpinner);
        phoneEdit = (EditText)findViewById(R.id.phoneEdit);
        nameEdit = (EditText)findViewById(R.id.nameEdit);
        carNumberEdit = (EditText)findViewById(R.id.carNumberEdit);
        carTypeText = (TextView)findViewById(R.id.carTypeText);
        dateText = (TextView)findViewById(R.id.dateText);
        addressText = (TextView)findViewById(R.id.addressText);
        shopHintText = (TextView)findViewById(R.id.shop_hint_text);
        submitText = (TextView)findViewById(R.id.invoice_edit);
        checkBox1 = (CheckBox)findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox)findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox)findViewById(R.id.checkBox3);
    }

    /**
     * Copies account details into the form; each value is used only when present and long enough,
     * otherwise the field keeps its layout default.
     */
    private void fillUserInfo() {
        int accountIndex = AppConfig.getIndex(this);
        // Phone, password and contactPhone are set together, and only when a phone number exists.
        if(app.accounts.get(accountIndex).get("phonenumber") != null && app.accounts.get(accountIndex).get("phonenumber").length() != 0) {
            phoneEdit.setText((app.accounts.get(accountIndex).get("phonenumber")));
            contactPhone = app.accounts.get(accountIndex).get("phonenumber");
            phoneNumber = app.accounts.get(accountIndex).get("phonenumber");
            password = app.accounts.get(accountIndex).get("password");
        }
        if(app.accounts.get(accountIndex).get("name") != null && app.accounts.get(accountIndex).get("name").length() > 1) {
            nameEdit.setText((app.accounts.get(accountIndex).get("name")));
            contactName = app.accounts.get(accountIndex).get("name");
        }
        // The plate must be longer than 4 characters. Its first character is the province prefix
        // for the spinner and the rest goes into the edit box, unless the stored value contains
        // 暂无提供, in which case a prompt is shown.
        if(app.accounts.get(accountIndex).get("carnumber") != null && app.accounts.get(accountIndex).get("carnumber").length() > 4) {
            String temp = app.accounts.get(accountIndex).get("carnumber");
            carNumberEdit.setText(temp.contains("暂无提供") ? "请填写车牌号" : temp.substring(1, temp.length()));
            carPrefix = temp.substring(0, 1);
            citySpinner.setSelection(indexOfCarPrefix(carPrefix));
        }
        // A car type passed in the Intent takes priority and locks the field. Otherwise the
        // account's trackmark, if longer than 3 characters, is shown and the field stays
        // clickable.
        if(getIntent().getStringExtra("CheBaoCarCompositeIdName") != null && getIntent().getStringExtra("CheBaoCarCompositeIdName").length() != 0) {
            carTypeText.setText(getIntent().getStringExtra("CheBaoCarCompositeIdName"));
            carCompositeId = getIntent().getStringExtra("CheBaoCarCompositeId");
            carTypeText.setClickable(false);
        } else if(app.accounts.get(accountIndex).get("trackmark") != null && app.accounts.get(accountIndex).get("trackmark").length() > 3) {
            String temp2 = app.accounts.get(accountIndex).get("trackmark");
            carTypeText.setText(temp2.contains("暂无提供") ? "请选择车型" : temp2);
            carCompositeId = app.accounts.get(accountIndex).get("CheBaoCarCompositeId");
        }
    }

    /**
     * Clears hoursValid, shows a loading dialog, then runs TimeSlotLoadTask on a new thread and
     * passes it the dialog.
     */
    final void checkMerchantHours() {
        hoursValid = false;
        Dialog dialog = DialogFactory.showLoadingDialog(this, "正在效验商家运营时间...", true);
        dialog.show();
        (new Thread(new TimeSlotLoadTask(this, dialog))).start();
    }

    /**
     * Returns "00" to "23" for the hour picker; values under 10 get a leading zero.
     */
    public String[] getHours() {
        String[] hours = new String[24];
        for(int i=0; i< 24; i++) {
            if(i < 10)
                hours[i] = ("0" + i);
            else
                hours[i] = (new StringBuilder(String.valueOf(i))).toString();
        }

        return hours;
    }

    /**
     * Inflates the car selection overlay, sizes it to the screen, aligns it to the parent's bottom
     * (rule 12 with -1) and adds it to rootLayout. Any failure returns null, which onCreate stores
     * in overlayView.
     */
    private View showOverlay() {
        View overlay;
        try {
            overlay = LayoutInflater.from(this).inflate(R.layout.popup_view_02, null, false);
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(screenWidth, screenHeight);
            ImageView one = (ImageView)overlay.findViewById(R.id.list_car_brandImage);
            ImageView two = (ImageView)overlay.findViewById(R.id.list_car_brandText);
            ImageView three = (ImageView)overlay.findViewById(R.id.list_vin);
            ImageView close = (ImageView)overlay.findViewById(R.id.close_bt);
            layoutParams.addRule(12, -1);
            overlay.setLayoutParams(layoutParams);
            rootLayout.addView(overlay);
            // The first image opens car selection with the overlay, close removes the overlay, and
            // the other two images share one listener.
            one.setOnClickListener(new OpenCarMarkListener(this, overlay));
            close.setOnClickListener(new RemoveViewClickListener(this, overlay));
            EmptyClickListener emptyClickListener = new EmptyClickListener(this);
            two.setOnClickListener(emptyClickListener);
            three.setOnClickListener(emptyClickListener);
        } catch(Exception e) {
            overlay = null;
        }
        return overlay;
    }

    /**
     * Builds "01" up to the month's last day; month is 1-based. A leap year is divisible by 4 but
     * not by 100, or divisible by 400, so month 2 of 2000 has 29 days and of 1900 has 28. A month
     * outside 1 to 12 throws inside the try and returns null.
     */
    public String[] getDays(int year, int month) {
        String[] s = null;
        int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        // leap year
        if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0)
            daysInMonth[1] = 29;
        fill:
        try {
            int dayCount = daysInMonth[month-1];
            s = new String[dayCount];
            int day=1;
            // The loop ends through the labelled break once day passes dayCount.
            do {
                if(day > dayCount)
                    break fill;
                if(day < 10)
                    s[day-1] = ("0".concat(String.valueOf(day)));
                else
                    s[day-1] = (new StringBuilder(String.valueOf(day))).toString();
                day++;
            } while(true);
        } catch(Exception exception) { s = null;
            exception.getStackTrace(); }
        return s;
    }

    /**
     * Returns "00" to "59", zero-padded like the hours.
     */
    public String[] getMinutes() {
        String[] s = new String[60];
        for(int i=0; i<60; i++) {
            if(i < 10)
                s[i] = ("0".concat(String.valueOf(i)));
            else
                s[i] = (new StringBuilder(String.valueOf(i))).toString();
        }
        return s;
    }

    /**
     * 300 unpadded entries, 1900 through 2199.
     */
    public String[] getYears() {
        String[] s = new String[300];
        for(int i=0; i< 300; i++) {
            s[i] = (new StringBuilder(String.valueOf(i + 1900))).toString();
        }
        return s;
    }

    /**
     * Returns "01" to "12"; the array index is the month minus 1.
     */
    public String[] getMonths() {
        String[] s = new String[12];
        for(int i=1; i<13; i++) {
            if(i < 10)
                s[i-1] = ("0".concat(String.valueOf(i)));
            else
                s[i-1] = (new StringBuilder(String.valueOf(i))).toString();
        }

        return s;
    }

    /**
     * Handles only request 10002 with result 10022, and the result must carry addr or equals
     * throws. An addr of "shop address" restores the red default label with shopAddress; any other
     * address also replaces contactPhone and contactName with the returned values.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 10002 && resultCode == 10022) {
            if(data.getStringExtra("addr").equals("shop address"))
                addressText.setText(Html.fromHtml((new StringBuilder("<font color='red'>[默认]</font><font color=#8E8E8E>")).append(shopAddress).append("</font>").toString()));
            else {
                contactPhone = data.getStringExtra("phone");
                contactName = data.getStringExtra("people");
                addressText.setTextColor(Color.parseColor("#919191"));
                addressText.setText(data.getStringExtra("addr"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes popupView if one is showing; only when none is showing does the activity
     * go back.
     */
    public void onBackPressed() {
        if(popupView != null) {
            rootLayout.removeView(popupView);
            popupView = null;
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_liberty_order);
        SysApplication.getInstance().addActivity(this);
        bindViews();
        // Registered so other classes can reach this activity; onDestroy puts null back under the
        // same key.
        app.cache.put("LibertyOrderActivity", this);
        fillUserInfo();
        Intent intent = getIntent();
        planName = intent.getStringExtra("plan_name");
        remarks = intent.getStringExtra("remarks");
        // Defaults to 1 when orderNumb is absent.
        orderCount = intent.getIntExtra("orderNumb", 1);
        intentAddress = intent.getStringExtra("shopAddrs");
        compositeIdName = intent.getStringExtra("CheBaoCarCompositeIdName");
        fabricOrderNumber = intent.getStringExtra("NewCYMUsersFabricOrderNumber");
        String baoYangType = app.settings.get("BaoYangType");
        // BaoYangType is split at the first underscore, so "x_y" gives category "x" and type "y".
        // Without an underscore indexOf is -1, so type is the whole string and Math.max keeps
        // category as "". The setting must exist, or indexOf throws on null.
        serviceType = baoYangType.substring(baoYangType.indexOf("_") + 1);
        serviceCategory = baoYangType.substring(0, Math.max(0, baoYangType.indexOf("_")));
        goodsParameterListId = intent.getStringExtra("GOODSParameterListId");
        merchantId = intent.getStringExtra("CYMMerchantId");
        merchantName = intent.getStringExtra("CYMMerchantName");
        price = intent.getDoubleExtra("CheYiMa_Price", 0.0D);
        myActivity = intent.getStringExtra("myActivity");
        comboIdNoModel = intent.getStringExtra("CYMMerchantNoNModelComboId");
        cpcComboKey = intent.getStringExtra("CYMMerchantCPCYMComBoKEY");
        // A no-model combo id marks a shop booking, so the label names the shop address; otherwise
        // it names a delivery address.
        if(comboIdNoModel != null)
            shopHintText.setText("预约商家地址");
        else
            shopHintText.setText("配送地址");
        // Both start as the Intent's shop address, shown wrapped in the red default tag.
        shopAddress = intentAddress;
        defaultAddress = intentAddress;
        addressText.setText(Html.fromHtml((new StringBuilder("<font color='red'>[默认]</font><font color=#8E8E8E>")).append(defaultAddress).append("</font>").toString()));
        cityAdapter = new StringArrayAdapter(this, AppConfig.provinceAbbreviations);
        citySpinner.setAdapter(cityAdapter);
        // carPrefix is set only by fillUserInfo when a plate exists; null selects index 0.
        citySpinner.setSelection(indexOfCarPrefix(carPrefix));
        backIcon.setOnClickListener(backListener);
        reloadIcon.setOnClickListener(reloadListener);
        carTypeText.setOnClickListener(carMarkListener);
        confirmButton.setOnClickListener(previewListener);
        addressIcon.setOnClickListener(addressListener);
        submitText.setOnClickListener(invoiceEditListener);
        checkBox1.setOnCheckedChangeListener(checkBox1Listener);
        checkBox2.setOnCheckedChangeListener(checkBox2Listener);
        checkBox3.setOnCheckedChangeListener(checkBox3Listener);
        citySpinner.setOnItemSelectedListener(new PlaceSpinnerListener(this));
        AppConfig.enableCursorOnTouch(phoneEdit);
        AppConfig.enableCursorOnTouch(nameEdit);
        AppConfig.enableCursorOnTouch(carNumberEdit);
        // the shown car type is not part of the plan name: show the car selection overlay
        if(myActivity == null && planName != null && !planName.contains(carTypeText.getText().toString())) {
            if(overlayView != null)
                rootLayout.removeView(overlayView);
            overlayView = showOverlay();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache entry so later lookups get null rather than a destroyed activity.
        app.cache.put("LibertyOrderActivity", null);
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // A non-empty finish value other than "0" signals a car choice. It is reset to "" at once,
        // so the car name is rebuilt only once per choice.
        if(app.settings.get("finish") != null && !app.settings.get("finish").equals("0") && app.settings.get("finish").length() != 0) {
            app.settings.put("finish", "");
            String carName = "";
            if(app.settings.get("CarLineName") != null)
                carName = (new StringBuilder(String.valueOf(""))).append(app.settings.get("CarLineName")).toString();
            if(app.settings.get("CarDisplacementName") != null)
                carName = (new StringBuilder(String.valueOf(carName))).append(" ").append(app.settings.get("CarDisplacementName")).toString();
            if(app.settings.get("CarMJName") != null)
                carName = (new StringBuilder(String.valueOf(carName))).append(" ").append(app.settings.get("CarMJName")).toString();
            if(app.settings.get("CarAMTName") != null)
                carName = (new StringBuilder(String.valueOf(carName))).append(" ").append(app.settings.get("CarAMTName")).toString();
            carCompositeId = app.settings.get("CheBaoCarCompositeId");
            carTypeText.setText(carName);
        }
    }
}
