/*
 * Shows what a chosen package contains on two swipeable pages, a parts list and a package view,
 * and passes the order on to a shop list. onCreate reads the launch extras and picks one of three
 * background loads: a member card order, a merchant combo key, or a goods id list. Each load runs
 * behind a loading dialog, and once it is started both fragments are built into the pager. Loaded
 * prices arrive through updateTotal, which writes the total label. The submit tap parses that
 * label back into a price and forwards it, with the current goods id list, to
 * RoundShopListActivity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.fragment.PartsFragment;
import com.lorlavel.cheyima.CustomViewPager;
import com.lorlavel.cheyima.utils.DialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PackageDetailsActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Handed to PackageFragment when initViews creates it.
     */
    private LinearLayout contentLayout;
    private ImageView backButton;
    private TextView carTypeText;
    private TextView partsTab;
    private TextView packageTab;
    CustomViewPager viewPager;

    private TextView totalPriceText;
    private TextView submitButton;
    private Context context;
    private List<Fragment> fragments;
    ProductPagerAdapter fragAdapter;
    DemoApplication application;
    private PartsFragment partsFragment;
    /**
     * Read from the ComboType extra and copied into the application settings as BaoYangType; a
     * value containing 会员卡 selects the member card load.
     */
    String comboType;
    private DecimalFormat priceFormat;
    private String goodsParameterListId;
    /**
     * These three are filled only on the member card path; otherwise they stay empty strings and
     * are forwarded as such on submit.
     */
    private String carCompositeIdName = "";
    private String orderNumber = "";
    private String carNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both pages are made anew below with this screen's views, so saved fragments are not
        // restored (PackageFragment can only be made that way).
        super.onCreate(null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_product_choose);
        // initViews must run first: it sets application and creates partsFragment and
        // packageFragment, which the following lines and the fragment list use.
        initViews();
        // Registers this activity in the application cache under its class name.
        application.cache.put("PackageDetailsActivity", this);
        comboType = getIntent().getStringExtra("ComboType");
        application.settings.put("BaoYangType", comboType);
        // With no mCarTypes extra the heading starts with 您; otherwise it starts with the car type
        // and a comma, e.g. X gives "X,选择的套餐包含项目：".
        carTypeText
                .setText((getIntent().getStringExtra("mCarTypes") == null ? "您"
                        : getIntent().getStringExtra("mCarTypes") + ",")
                        + "选择的套餐包含项目：");
        goodsParameterListId = getIntent().getStringExtra(
                "GOODSParameterListId");

        // Exactly one load is started: a member card order takes precedence, then a merchant combo
        // key, and only without either is the goods id list loaded.
        if (comboType.contains("会员卡")) {
            carCompositeIdName = getIntent().getStringExtra("mCarTypes");
            carNumber = getIntent().getStringExtra("CarNumber");
            orderNumber = getIntent().getStringExtra(
                    "NewCYMUsersFabricOrderNumber");
            loadMemberCard(orderNumber);
        } else if (getIntent().getStringExtra("CYMMerchantComBoKEY") != null) {
            loadComboByKey(getIntent().getStringExtra("CYMMerchantComBoKEY"));
        } else {
            loadGoods(goodsParameterListId);
        }

        // Page 0 is the parts fragment and page 1 the package fragment; the setCurrentItem indexes
        // in onClick depend on this order.
        fragments.add(partsFragment);
        fragments.add(packageFragment);
        this.fragAdapter = new ProductPagerAdapter(getSupportFragmentManager());
        fragAdapter.setFragments(fragments);
        viewPager.setAdapter(fragAdapter);
        partsTab.setOnClickListener(this);
        packageTab.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Looks up the views and creates the helpers and both fragments; the parts tab starts white
     * (selected) and the package tab grey.
     */
    private void initViews() {
        context = this;
        application = ((DemoApplication) this.getApplication());
        priceFormat = new DecimalFormat("##0.00");
        backButton = (ImageView) findViewById(R.id.nav_back_id);
        contentLayout = (LinearLayout) findViewById(R.id.product_choose_id);
        carTypeText = (TextView) findViewById(R.id.car_type_txt_id);
        partsTab = (TextView) findViewById(R.id.parts_style_tab);
        packageTab = (TextView) findViewById(R.id.package_style_tab);
        totalPriceText = (TextView) findViewById(R.id.total_price_id);
        submitButton = (TextView) findViewById(R.id.submit_order);
        viewPager = (CustomViewPager) findViewById(R.id.product_choose_viewpager);
        partsFragment = new PartsFragment();
        packageFragment = new PackageFragment(contentLayout,
                PackageDetailsActivity.this);
        fragments = new ArrayList<Fragment>();
        partsTab.setBackgroundColor(Color.parseColor("#ffffff"));
        packageTab.setBackgroundColor(Color.parseColor("#e2e2e2"));
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    public void onPageSelected(int position) {
    }

    /**
     * Formats with ##0.00, two decimals and no grouping, e.g. 1234.5 becomes 总价：￥1234.50; the
     * submit handler strips this same prefix to read the number back.
     */
    public void updateTotal(Double totalPrice) {
        totalPriceText.setText("总价：￥" + priceFormat.format(totalPrice));
    }

    /**
     * Passes a new goods id list on to the parts fragment.
     */
    public void refreshParts(String goodsParameterListId) {
        partsFragment.refresh(goodsParameterListId);
    }



    /**
     * Shows the loading dialog on the UI thread, then runs the goods load on a new thread, handing
     * it this activity, the id list and the open dialog.
     */
    private void loadGoods(String goodsParameterListId) {
        Dialog progressDialog = DialogFactory.showLoadingDialog(
                PackageDetailsActivity.this, null, true);
        progressDialog.show();
        new Thread(new GoodsLoadTask(PackageDetailsActivity.this,
                goodsParameterListId, progressDialog)).start();
    }

    /**
     * Same pattern as loadGoods, keyed by a merchant combo key instead of a goods id list.
     */
    private void loadComboByKey(String comboKey) {
        Dialog progressDialog = DialogFactory.showLoadingDialog(
                PackageDetailsActivity.this, null, true);
        progressDialog.show();
        new Thread(new ComboLoadTask(PackageDetailsActivity.this, comboKey,
                progressDialog)).start();
    }

    /**
     * Created in initViews with the content layout and this activity, before onCreate adds it as
     * page 1.
     */
    PackageFragment packageFragment;

    /**
     * Unlike the other two loads, the task gets the dialog wrapped in a DismissDialogListener; the
     * argument here is the member card order number.
     */
    private void loadMemberCard(String goodsParameterListIds) {
        Dialog progressDialog = DialogFactory.showLoadingDialog(
                PackageDetailsActivity.this, null, true);
        progressDialog.show();
        DismissDialogListener dismissDialogListener = new DismissDialogListener(
                PackageDetailsActivity.this, progressDialog);
        new Thread(new MemberCardLoadTask(PackageDetailsActivity.this,
                goodsParameterListIds, dismissDialogListener)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The selected tab turns white and the other gets the sub-title background before the
            // pager moves to page 0 or 1.
            case R.id.parts_style_tab:
                partsTab.setBackgroundColor(Color.parseColor("#ffffff"));
                packageTab.setBackgroundResource(R.drawable.app_sub_title2_bg);
                viewPager.setCurrentItem(0);
                break;
            case R.id.package_style_tab:
                packageTab.setBackgroundColor(Color.parseColor("#ffffff"));
                partsTab.setBackgroundResource(R.drawable.app_sub_title2_bg);
                viewPager.setCurrentItem(1);
                break;
            case R.id.submit_order:

                // Launch extras are forwarded unchanged, but the goods id list comes from the
                // field, which setGoodsParameterListId may have replaced since launch.
                Intent intent = new Intent(this, RoundShopListActivity.class);
                intent.putExtra("CYMMerchantComBoKEY", getIntent()
                        .getStringExtra("CYMMerchantComBoKEY"));

                intent.putExtra("CheBaoCarLineId", getIntent()
                        .getStringExtra("CheBaoCarLineId"));
                intent.putExtra("GOODSParameterListId", goodsParameterListId);
                intent.putExtra("myActivity",
                        getIntent().getStringExtra("myActivity"));
                intent.putExtra("plan_name",
                        getIntent().getStringExtra("plan_name"));
                // The price is recovered from the label text by removing the prefix. If the total
                // has not been set yet, the remaining text does not parse and the tap is ignored.
                double price;
                try {
                    price = Double.parseDouble(totalPriceText.getText().toString()
                            .replace("总价：￥", ""));
                } catch (NumberFormatException e) {
                    break;
                }
                intent.putExtra(
                        "CheYiMa_Price",
                        price);
                intent.putExtra("CheBaoCarCompositeIdName", carCompositeIdName);
                intent.putExtra("NewCYMUsersFabricOrderNumber", orderNumber);
                intent.putExtra("CarNumber", carNumber);
                startActivity(intent);
                break;
            case R.id.nav_back_id:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the goods id list that the submit tap forwards.
     */
    public void setGoodsParameterListId(String goodsParameterListId) {
        this.goodsParameterListId = goodsParameterListId;
    }
}
