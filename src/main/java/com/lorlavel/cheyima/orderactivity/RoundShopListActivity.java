/*
 * Prepares an order for a shop choice. onCreate reads the launch extras and the BaoYangType
 * setting, then builds an Intent for LibertyOrderActivity carrying the goods id list, price and
 * plan name. It passes that Intent, with the id list, to ShopListLoader, which loads into the shop
 * list layout. Member card orders (BaoYangType containing 会员卡) also carry the car name, order
 * number and car number. Pull-down, pull-up and the back button get listeners built around this
 * activity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.PullToRefresh.PullToRefreshView;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;

public class RoundShopListActivity extends Activity {
    private ImageView backButton;
    private TextView titleText;
    private Intent launchIntent;
    private LinearLayout shopListLayout;
    PullToRefreshView refreshView;
    private String merchantId;
    private String carCompositeId;
    /**
     * Refresh state: the action starts as isRefresh and the page index at 1, which onCreate sets
     * again.
     */
    String refreshAction = "isRefresh";
    int pageIndex = 1;
    private String goodsParameterListId = "";
    private double cheYiMaPrice;
    private String baoYangType;
    private DemoApplication application;
    private String planName = "";
    private String carCompositeIdName = "";
    private String orderNumber = "";
    private String carNumber = "";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_round_shop_list);
        SysApplication.getInstance().addActivity(this);

        // initViews must run first, since it sets launchIntent, application and context, which are
        // used below.
        this.initViews();
        this.application
                .cache.put("RoundShopListActivity", this);
        this.planName = launchIntent.getStringExtra("plan_name");
        this.merchantId = launchIntent.getStringExtra("CYMMerchantId");
        this.carCompositeId = launchIntent.getStringExtra("CheBaoCarCompositeId");
        this.goodsParameterListId = launchIntent.getStringExtra("GOODSParameterListId");
        this.baoYangType = application.settings.get("BaoYangType");
        this.shopListLayout.removeAllViews();
        pageIndex = 1;
        // Defaults to 0 when the launch intent has no CheYiMa_Price.
        this.cheYiMaPrice = launchIntent.getDoubleExtra("CheYiMa_Price", 0);
        if (this.baoYangType.contains("会员卡")) {
            carCompositeIdName = launchIntent
                    .getStringExtra("CheBaoCarCompositeIdName");
            orderNumber = launchIntent
                    .getStringExtra("NewCYMUsersFabricOrderNumber");
            carNumber = launchIntent.getStringExtra("CarNumber");
        }
        Intent intent = new Intent(context,
                LibertyOrderActivity.class);
        intent.putExtra("remarks", "");
        intent.putExtra("orderNumb", 1);
        // The CheBaoCarLineId extra gets the value read from CheBaoCarCompositeId.
        intent.putExtra("CheBaoCarLineId", carCompositeId);
        intent.putExtra("GOODSParameterListId", goodsParameterListId);
        intent.putExtra("CheYiMa_Price", cheYiMaPrice);
        intent.putExtra("TimePrice", "0");
        intent.putExtra("CYMMerchantNoNModelComboId", "CYMTC");
        if (this.baoYangType.contains("会员卡")) {
            intent.putExtra("CheBaoCarCompositeIdName", carCompositeIdName);
            intent.putExtra("CheBaoCarCompositeId", carCompositeId);
            intent.putExtra("NewCYMUsersFabricOrderNumber",
                    orderNumber);
            intent.putExtra("CarNumber", carNumber);
        }
        // Appends " 套餐" only when the plan name lacks 套餐, e.g. X becomes "X 套餐" while X套餐 is kept
        // as is.
        intent.putExtra(
                "plan_name",
                this.planName
                        .contains("套餐") ? planName : planName + " 套餐");
        ShopListLoader loader = new ShopListLoader(this, goodsParameterListId,
                intent);
        loader.load(shopListLayout);
        this.refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
        this.refreshView.setOnFooterRefreshListener(new LoadMoreListener(this));
        this.backButton.setOnClickListener(new CloseActivityListener(this));
    }

    private void initViews() {
        this.context = this;
        launchIntent = getIntent();
        this.application = ((DemoApplication) this.getApplication());
        backButton = (ImageView) findViewById(R.id.round_shop_return_id);
        titleText = (TextView) findViewById(R.id.round_shop_title_id);
        this.shopListLayout = (LinearLayout) findViewById(R.id.content_shop);
        this.refreshView = (PullToRefreshView) findViewById(R.id.shop_choose_listView);
    }
}
