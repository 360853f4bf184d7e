/*
 * Shows the final payment screen for an order and turns the user's choices into an order
 * submission. onCreate reads the order price, points and labels from the starting Intent and from
 * the logged-in account, then attaches click listeners kept in separate classes that hold this
 * activity. onActivityResult keeps price as the running payable amount: it adds back the voucher
 * or red packet applied before and then takes off the new one. Submission runs on background
 * threads with result handlers. After a WeChat payment, onResume sends the order when the shared
 * WXPayStatus flag in app.cache is true.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.text.DecimalFormat;

public class ConfirmPaymentActivity extends Activity {

    String voucherNumber;
    String password;
    DecimalFormat priceFormat;
    String voucher;
    String phoneNumber;
    DemoApplication app;
    int integralValue;
    int payType;
    int voucherIndex;
    com.tencent.mm.sdk.f.a_2 wxApi;
    /**
     * Running amount shown in priceText. It starts as the Intent price and is lowered or raised by
     * each voucher or red packet choice; its text form is what onResume submits.
     */
    double price;
    /**
     * Value of the red packet currently taken off price, kept so a later choice can add it back
     * first; 0 means none is applied.
     */
    int hongbaoPrice;
    /**
     * Value of the voucher currently taken off price, added back before a new voucher result is
     * applied; 0 means none.
     */
    int voucherPrice;
    Intent intent;
    int payMode;
    boolean payEnabled;

    private ImageView backImage;
    ImageView optionIconOne, optionIconTwo, optionIconThree, optionIconFour;
    private TextView optionLabelTwo, optionLabelThree, optionLabelFour;
    private TextView voucherText, orderNumberText, orderNameText, priceLabelText, quantityText, integralText;
    TextView priceText;
    Button confirmButton;
    private String userTypeCode;
    private String myActivity = "";
    String[] paymentPackages;

    public ConfirmPaymentActivity() {
        super();
        payEnabled = true;
        payMode = 1;
        price = 0.0;
        integralValue = 0;
        hongbaoPrice = 0;
        voucherIndex = 10001;
        payType = 0;
        // Voucher code handed to submitOrder; it keeps this initial value until a voucher result
        // with a non-empty mVoucher arrives.
        voucher = "false";
        userTypeCode = "U";
        paymentPackages = (new String[] { "CheYiMaPriceActivity", "RepairShopActivity",
                "PlanActivity", "LibertyOrderActivity", "PreviewActivity", "MyOrderActivity",
                "MyOrderInfoActivity", "NewCYMActivity", "CYMPackageMBInfoActivity",
                "RepairShopActivity", "MembershipCardActivity", "ConfirmPaymentActivity" });
    }

    private void bindViews() {
        app = (DemoApplication)getApplication();
        wxApi = com.tencent.mm.sdk.f.c_2.a(this, "YOUR_WECHAT_APP_ID");
        backImage = (ImageView)findViewById(R.id.back_icon);
        optionIconOne = (ImageView)findViewById(R.id.option_icon_01);
        optionIconTwo = (ImageView)findViewById(R.id.option_icon_02);
        optionIconThree = (ImageView)findViewById(R.id.option_icon_03);
        optionIconFour = (ImageView)findViewById(R.id.option_icon_04);
        optionLabelTwo = (TextView)findViewById(R.id.option_label_02);
        optionLabelThree = (TextView)findViewById(R.id.option_label_03);
        optionLabelFour = (TextView)findViewById(R.id.option_label_04);
        voucherText = (TextView)findViewById(R.id.voucher_text);
        orderNumberText = (TextView)findViewById(R.id.order_number);
        orderNameText = (TextView)findViewById(R.id.order_name);
        priceLabelText = (TextView)findViewById(R.id.price_label);
        quantityText = (TextView)findViewById(R.id.order_qty);
        priceText = (TextView)findViewById(R.id.text_price);
        integralText = (TextView)findViewById(R.id.use_integral_value);
        confirmButton = (Button)findViewById(R.id.confirmButton);
    }

    /**
     * Creates the result handler and hands it to a PaymentSubmitTask on a new thread, so the click
     * returns at once.
     */
    final void submitPayment() {
        OrderSubmitResultHandler handler = new OrderSubmitResultHandler(this);
        (new Thread(new PaymentSubmitTask(this, handler))).start();
    }

    final void showLeaveDialog() {
        DialogFactory.showConfirmDialog(this, "亲，离开将放弃支付，确认离开吗？", new ConfirmFinishListener(this));
    }

    /**
     * Puts the confirm button back into its clickable blue state with its label; public so the
     * listener and handler classes holding this activity can call it.
     */
    public void resetConfirmButton() {
        confirmButton.setText("\u786E\u8BA4\u652F\u4ED8");
        confirmButton.setBackgroundResource(R.drawable.bg_cyma_blue_btn);
        confirmButton.setClickable(true);
    }

    /**
     * Takes the application from the given activity, builds a PaymentResultHandler with it, and
     * starts a PaidOrderSubmitTask on a new thread with the account, amount, points and order
     * number.
     */
    public void submitOrder(String userType, String phone, String pass, String amount, String integral,
                            String orderNumber, String voucherCode, Activity activity) {
        DemoApplication demoapplication = (DemoApplication)activity.getApplication();
        PaymentResultHandler handler = new PaymentResultHandler(this, activity, demoapplication);
        (new Thread(new PaidOrderSubmitTask(this, pass, phone, userType, amount, integral, orderNumber, handler))).start();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // voucher selected
        if(resultCode == 2011) {
            int voucherValue = data.getIntExtra("mVoucherValue", 0);
            if(data.getStringExtra("mVoucher") != null && data.getStringExtra("mVoucher").length() != 0)
                voucher = data.getStringExtra("mVoucher");
            // Add back the voucher applied before, then record the new one. For example, price 90
            // with a 10 voucher becomes 100, and picking a 20 voucher then gives 80.
            price += voucherPrice;
            voucherPrice = voucherValue;
            // A value of 0 clears the voucher; the old one is already added back, so price only
            // needs to be shown again.
            if(voucherValue == 0) {
                voucherText.setText("使用代金券或红包");
                priceText.setText(("￥".concat(priceFormat.format(price))));
            } else {
                if(integralValue > price) {

                    price -= voucherValue;
                    priceText.setText(("￥".concat(priceFormat.format(price))));
                } else {
                    price -= voucherValue;
                    priceText.setText(("￥".concat(priceFormat.format(price))));
                }
                voucherText.setText((new StringBuilder(String.valueOf(voucherValue))).append("元代金券").toString());
            }
        }
        // red packet selected; the previously applied one is added back first
        if(resultCode == 2012) {
            int hongbaoValue = data.getIntExtra("hongbao_price", 0);
            voucherIndex = data.getIntExtra("index", 0);
            voucherNumber = data.getStringExtra("CYMVoucherStrNumber");
            // The check uses price after the current red packet is taken off. A value above that
            // is rejected and treated as 0, which removes any red packet in use.
            if(hongbaoValue > price) {
                Toast.makeText(this, "抱歉，该单不能使用红包！", 1).show();
                hongbaoValue = 0;
            }
            // Removing: add back the old red packet and reset the label; subtracting hongbaoValue
            // here takes off 0.
            if(hongbaoValue == 0) {
                voucherText.setText(("使用红包"));
                voucherNumber = null;
                price += hongbaoPrice;
                price -= hongbaoValue;
                priceText.setText("￥".concat(priceFormat.format(price)));
                hongbaoPrice = hongbaoValue;
            } else if(hongbaoPrice != hongbaoValue) {
                price += hongbaoPrice;
                price -= hongbaoValue;
                priceText.setText(("￥".concat(priceFormat.format(price))));
                voucherText.setText((new StringBuilder(String.valueOf(hongbaoValue))).append("元红包").toString());
                hongbaoPrice = hongbaoValue;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_confirm_payment);
        SysApplication.getInstance().addActivity(this);
        bindViews();
        // Stores this activity in the shared app.cache under its class name so other classes can
        // reach it.
        app.cache.put("ConfirmPaymentActivity", this);
        intent = getIntent();
        // Account fields come from the entry chosen by AppConfig.getIndex and are reused when
        // onResume calls submitOrder.
        phoneNumber = app.accounts.get(AppConfig.getIndex(this)).get("phonenumber");
        password = app.accounts.get(AppConfig.getIndex(this)).get("password");

        priceFormat = new DecimalFormat("##0.00");
        price = intent.getDoubleExtra("CheYiMa_Price", 0.0D);
        integralValue = intent.getIntExtra("CYMUsersShoppingIntegralValues", 0);
        myActivity = intent.getStringExtra("myActivity");

        // Usable points cannot exceed the price. The cast truncates, so price 35.5 with 50 points
        // gives 35.
        if(integralValue > price)
            integralValue = (int)price;

        orderNumberText.setText("订单号：" + intent.getStringExtra("NewCYMUsersFabricOrderNumberStr"));
        orderNameText.setText("订单名称：" + intent.getStringExtra("NewCYMUsersFabricOrderName"));
        priceLabelText.setText("订单价格：￥".concat(priceFormat.format(price)));
        priceText.setText("￥".concat(priceFormat.format(price)));
        quantityText.setText("数量：" + intent.getStringExtra("Num"));
        integralText.setText("可使用" + integralValue + "积分");

        backImage.setOnClickListener(backListener);
        optionIconOne.setOnClickListener(voucherListener);
        optionIconTwo.setOnClickListener(choiceListener);
        optionLabelTwo.setOnClickListener(choiceListener);
        optionIconThree.setOnClickListener(paymentType1Listener);
        optionLabelThree.setOnClickListener(paymentType1Listener);
        optionIconFour.setOnClickListener(paymentType2Listener);
        optionLabelFour.setOnClickListener(paymentType2Listener);
        voucherText.setOnClickListener(openVoucherListener);
        confirmButton.setOnClickListener(submitListener);
    }

    /**
     * The back key (code 4) asks for confirmation instead of finishing; other keys return false
     * and are not consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if(keyCode == 4) {
            showLeaveDialog();
        } else {
            handled = false;
        }
        return handled;
    }

    protected void onResume() {
        super.onResume();
        // WeChat Pay reported success: submit the order once and clear the flag
        if(app.cache.get("WXPayStatus") != null) {
            if(((Boolean) app.cache.get("WXPayStatus")).booleanValue()){
                // The amount is the shown price text without the currency sign, so "￥88.00"
                // becomes "88.00"; points are sent as "0" when payType is 0.
                submitOrder("U", phoneNumber, password, priceText.getText().toString().replace("￥",""),
                        (payType == 0) ? "0" : new StringBuilder(String.valueOf(integralValue)).toString(),
                        intent.getStringExtra("NewCYMUsersFabricOrderNumberStr"), voucher, this);
                // Reset right after starting the submit, so returning to this screen again does
                // not send the order twice.
                app.cache.put("WXPayStatus", false);
            }
        }
    }

    /**
     * Field initializers run before the constructor body; each listener holds this activity and is
     * attached to its view in onCreate.
     */
    private View.OnClickListener backListener = new PaymentConfirmListener(this);
    private View.OnClickListener voucherListener = new VoucherToggleListener(this);
    private View.OnClickListener choiceListener = new PaymentChoiceListener(this);
    private View.OnClickListener paymentType1Listener = new SelectPaymentType1Listener(this);
    private View.OnClickListener paymentType2Listener = new SelectPaymentType2Listener(this);
    private View.OnClickListener openVoucherListener = new OpenVoucherListener(this);
    private View.OnClickListener submitListener = new SubmitOrderListener(this);
}
