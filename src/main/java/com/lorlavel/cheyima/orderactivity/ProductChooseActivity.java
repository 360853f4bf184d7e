/*
 * Lets the user review and adjust parts grouped by style before ordering. onCreate deserializes a
 * parts list and a style list from the application cache, and renderStyleGroups builds three
 * nested view levels: one block per style, one group per brand of that style's parts, and one row
 * per part. Each render stores the style's chosen total and id string in styleTotals and styleIds
 * at the style's index. computeTotal then sums these and joins the ids into selectedIds, and
 * startPriceFetch passes the sum to a background price task. Confirm forwards selectedIds and the
 * label's total to PackageDetailsActivity, or sends a user who is not logged in to
 * PersonInfoActivity.
 */
package com.lorlavel.cheyima.orderactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.PersonInfoActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.application.SysApplication;
import com.lorlavel.cheyima.utils.SerializationUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配件选择activity(产品选择activity)
 */
public class ProductChooseActivity extends Activity implements View.OnClickListener {
    private Context context;
    private TextView carTypeText;
    private LinearLayout styleListLayout;
    private RelativeLayout backLayout;
    TextView totalText;
    TextView partsTimeText;
    TextView confirmButton;
    private TextView customButton;
    /**
     * Rows of part data keyed by GOODSType, GOODSBrand, GOODSParameterId, GOODSName, GOODSPrice,
     * Number and Groomif, all held as strings.
     */
    private ArrayList<Map<String, String>> partsList;
    /**
     * Rows with style, name and price; their order fixes each style's index into styleTotals and
     * styleIds.
     */
    private List<Map<String, String>> styleList;
    /**
     * Receives every style name in render order and is forwarded as CYMCarMaintainTiemName on
     * confirm.
     */
    private ArrayList<String> selectedStyles;
    /**
     * Per style index, the summed price of that style's brand groups marked chosen; null until the
     * style renders with content or computeTotal fills it.
     */
    private Double[] styleTotals;
    /**
     * Per style index, the concatenated dash-terminated id strings of the chosen groups.
     */
    private String[] styleIds;
    /**
     * Rebuilt by each computeTotal call; an empty value makes confirm refuse.
     */
    StringBuffer selectedIds;
    DecimalFormat priceFormat;
    /**
     * Set to the part's current count each time a quantity dialog opens.
     */
    int quantity;
    DemoApplication application;
    private LayoutInflater inflater;
    /**
     * All style names joined with no separator, e.g. styles A and B give AB; sent to the price
     * fetch.
     */
    String styleNames = "";
    /**
     * Sent as the TimePrice extra on confirm.
     */
    Double timePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product_choose);
        // initViews must come first, since it creates application, inflater and selectedStyles,
        // which are used below.
        this.initViews();
        application.cache.put("ProductChooseActivity", this);
        SysApplication.getInstance().addActivity(this);
        this.carTypeText.setText(getIntent().getStringExtra("mCarTypes"));
        this.partsList = new ArrayList<Map<String, String>>();
        this.styleList = new ArrayList<Map<String, String>>();
        // If either deserialization throws, the error is only printed and styleList stays empty,
        // because it is filled second, so no style blocks are drawn.
        try {
            this.partsList.addAll((ArrayList<? extends Map<String, String>>) SerializationUtils
                    .deserialize(this.application.cache
                            .get("PartsList")));
            this.styleList
                    .addAll((List<? extends Map<String, String>>) SerializationUtils
                            .deserialize(this.application.cache
                                    .get("product_style")));
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        this.renderStyleGroups();
        this.customButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // Confirm starts unclickable, and startPriceFetch, called during rendering, sets it
        // unclickable again.
        this.confirmButton.setClickable(false);
    }

    private void initViews() {
        this.context = this;
        this.priceFormat = new DecimalFormat("##0.00");
        this.application = ((DemoApplication) this.getApplication());
        this.inflater = LayoutInflater.from(this);
        this.selectedStyles = new ArrayList<String>();
        this.backLayout = (RelativeLayout) findViewById(R.id.product_choose_back_id);
        this.styleListLayout = (LinearLayout) findViewById(R.id.style_list_container_id);
        this.carTypeText = (TextView) findViewById(R.id.car_typename_txt_id);
        this.totalText = (TextView) findViewById(R.id.total);
        this.partsTimeText = (TextView) findViewById(R.id.parts_time);
        this.confirmButton = (TextView) findViewById(R.id.product_ok_id);
        this.customButton = (TextView) findViewById(R.id.product_customize_id);
    }

    /**
     * 构建产品显示列表，只构建某一样式的产品列表
     */
    private List<Map<String, Object>> buildProductsForStyle(String style) {
        // Makes one group per distinct brand among parts whose GOODSType equals style, in the
        // order each brand first appears. A group's id repeats each part's GOODSParameterId Number
        // times, each followed by a dash, and its price is the sum of GOODSPrice times Number.
        // choose comes from the Groomif of the last matching part. Example: brand B with part 12
        // (Number 2, price 30) and part 15 (Number 1, price 50) gives id 12-12-15-, price 110.0,
        // and choose from part 15.
        List<String> temp_brand = new ArrayList<String>();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        double temp_price;
        String temp_id;
        int count = partsList.size();
        for (int i = 0; i < count; i++) {
            String brand = partsList.get(i).get("GOODSBrand");
            String type = partsList.get(i).get("GOODSType");
            /** 相同品牌只加一次(所有的) **/
            if (!temp_brand.contains(brand)
                    && type.equals(style)) {
                temp_brand.add(brand);
                temp_id = "";
                int isGroomif = 1;
                temp_price = 0;
                Map<String, Object> map = new HashMap<String, Object>();
                List<Map<String, String>> temp_list_ = new ArrayList<Map<String, String>>();
                // Every row's numeric fields are parsed here, matching or not, so any row with an
                // unparseable GOODSParameterId, GOODSPrice, Number or Groomif throws
                // NumberFormatException.
                for (int j = 0; j < count; j++) {
                    String GOODSType = partsList.get(j).get("GOODSType");
                    int GOODSParameterId = Integer.parseInt(partsList.get(j)
                            .get("GOODSParameterId"));
                    String GOODSName = partsList.get(j).get("GOODSName");
                    String GOODSBrand = partsList.get(j).get("GOODSBrand");
                    double GOODSPrice = Double.parseDouble(partsList.get(j).get("GOODSPrice"));
                    int Number = Integer.parseInt(partsList.get(j)
                            .get("Number"));
                    int Groomif = Integer.parseInt(partsList.get(j)
                            .get("Groomif"));
                    if (GOODSType
                            .equals(style)
                            && GOODSBrand
                            .equals(brand)) {
                        Map<String, String> temp_map_ = partsList.get(j);
                        temp_list_.add(temp_map_);
                        temp_price += GOODSPrice * Number;
                        for (int k = 0; k < Number; k++) {
                            temp_id += GOODSParameterId + "-";
                        }
                        isGroomif = Groomif;
                    }

                }

                map.put("id", temp_id);
                map.put("style", style);
                map.put("name", brand);
                // Price and choose are stored as strings, e.g. 110.0 becomes "110.0";
                // renderProducts parses the price and compares choose as text.
                map.put("price", temp_price + "");
                map.put("choose", isGroomif + "");
                map.put("product_list_content", temp_list_);

                list.add(map);
            }
        }

        return list;
    }

    /**
     * Shows pending text in both labels and makes confirm unclickable, then starts PriceFetchTask
     * on a new thread with the style names and the parts total.
     */
    final void startPriceFetch(String styleNames, double partsPrice) {
        totalText.setText("总价:正在获取...");
        partsTimeText.setText("工时:正在获取...");
        confirmButton.setClickable(false);
        new Thread(new PriceFetchTask(this, partsPrice, styleNames)).start();
    }

    /**
     * Opens a quantity dialog for one part row; parentIndex picks the brand group in contents and
     * position picks the part within it. oldQuantity holds that part's GOODSParameterId, and
     * oldParameterId is the group id with every occurrence of it removed, e.g. 12-12-15- minus 12
     * gives 15-. Both go to the confirm listener, along with the group's old price and the part's
     * old count and unit price.
     */
    final void showQuantityDialog(final String productName,
                                  final int productNum, final double productPrice,
                                  final List<Map<String, Object>> contents,
                                  final LinearLayout dependentLayout,
                                  final int dependetIndex, final int parentIndex,
                                  final int position) {
        final Dialog dialog = new Dialog(this, R.style.orderDialog);
        View parent = LayoutInflater.from(this).inflate(
                R.layout.quantity_choose, null, false);

        TextView name = (TextView) parent.findViewById(R.id.product_name_id);
        name.setText(productName);

        TextView plus = (TextView) parent.findViewById(R.id.plus);
        TextView num = (TextView) parent.findViewById(R.id.product_number);
        TextView subtraction = (TextView) parent.findViewById(R.id.subtract);
        TextView confirm = (TextView) parent.findViewById(R.id.confirm_button);
        TextView scrapPrice = (TextView) parent.findViewById(R.id.scrap_price);
        TextView totalPrice = (TextView) parent.findViewById(R.id.total_price);

        // The dialog starts at the part's current count; the plus and minus listeners get the
        // count and total views and the unit price.
        quantity = productNum;
        num.setText(quantity + "");
        double oldPrice = Double.parseDouble(contents.get(parentIndex)
                .get("price").toString());
        String oldQuantity = (String) ((Map<String, Object>) ((List<?>) contents.get(
                parentIndex).get("product_list_content")).get(position))
                .get("GOODSParameterId");
        String oldParameterId = removeIdTokens(
                (String) contents.get(parentIndex).get("id"), oldQuantity);
        scrapPrice.setText("单价:￥" + priceFormat.format(productPrice));
        // The line total is count times unit price, e.g. 2 × 30 shows 总价:￥60.00.
        totalPrice.setText("总价:￥" + priceFormat.format(quantity * productPrice));
        plus.setOnClickListener(new QuantityIncreaseListener(this, num,
                totalPrice, productPrice));
        subtraction.setOnClickListener(new QuantityDecreaseListener(this, num,
                totalPrice, productPrice));
        // 监听确认
        confirm.setOnClickListener(new QuantityConfirmListener(this, dialog,
                contents, parentIndex, oldPrice, productNum, productPrice,
                oldParameterId, oldQuantity, position, dependentLayout,
                dependetIndex));

        dialog.setContentView(parent);
        dialog.show();
    }

    /***
     * 渲染接口
     */
    final void renderProducts(final List<Map<String, Object>> partContent,
                              final LinearLayout content_layout, final int dependetIndex) {
        // 移除所有子view
        content_layout.removeAllViews();
        // Redraws the brand groups of style dependetIndex into content_layout after removing the
        // old children. With no groups it returns before the totals are written, so that style's
        // slots keep their previous values: null at first, which computeTotal reads as 0 and an
        // empty string.
        if (partContent.size() == 0)
            return;
        // 创建样式视图
        StringBuffer temp_id = new StringBuffer();
        // Only groups whose choose is "1" add their price and id to the style's totals and start
        // expanded; the others show collapsed and add nothing.
        double totalPrice = 0;
        for (int p = 0; p < partContent.size(); p++) {
            View view = this.inflater.inflate(R.layout.part_style_group, null,
                    false);

            RelativeLayout container1 = (RelativeLayout) view
                    .findViewById(R.id.style_container1);

            TextView styleText = (TextView) view
                    .findViewById(R.id.part_style_txt_id);

            TextView styleType = (TextView) view
                    .findViewById(R.id.part_style_type_id);

            TextView num = (TextView) view.findViewById(R.id.part_style_num_id);

            ImageView icon = (ImageView) view
                    .findViewById(R.id.part_style_icon_id);

            final LinearLayout content = (LinearLayout) view
                    .findViewById(R.id.style_content);

            styleText.setText(partContent.get(p).get("style").toString());

            styleType.setText(partContent.get(p).get("name").toString());

            double price;
            price = Double.parseDouble(partContent.get(p).get("price")
                    .toString());

            num.setText("￥" + priceFormat.format(price));

            if (partContent.get(p).get("choose").equals("1")) {
                icon.setImageResource(R.drawable.choose_yes);
                content.setVisibility(View.VISIBLE);
                totalPrice += price;
                temp_id.append(partContent.get(p).get("id").toString());
            } else {
                icon.setImageResource(R.drawable.choose_no);
                content.setVisibility(View.GONE);
                totalPrice += 0;
                temp_id.append("");
            }

            // Header clicks are bound to this group's index, the whole group list, the target
            // layout and the style index.
            container1.setOnClickListener(new StyleClickListener(this,
                    partContent, p, content_layout, dependetIndex));

            @SuppressWarnings("unchecked")
            List<Map<String, String>> product = (List<Map<String, String>>) partContent
                    .get(p).get("product_list_content");

            // Each part row shows its count and line total, count times GOODSPrice; a row whose
            // price or count does not parse is caught and left out of the list.
            if (product != null) {

                // 遍历样式下的所有配件
                for (int i = 0; i < product.size(); i++) {
                    View product_view = this.inflater.inflate(
                            R.layout.part_style_children, null, false);

                    TextView product_name = (TextView) product_view
                            .findViewById(R.id.menu_children_name_txt_id);

                    TextView product_num = (TextView) product_view
                            .findViewById(R.id.part_style_children_num);

                    TextView product_price = (TextView) product_view
                            .findViewById(R.id.part_style_children_price);

                    try {
                        double child_price = Double.parseDouble(product.get(i)
                                .get("GOODSPrice").toString());// 产品价格
                        int child_num = Integer.parseInt(product.get(i)
                                .get("Number").toString());// 产品数量
                        String child_name = product.get(i).get("GOODSName");// 产品描述

                        product_name.setText(child_name);
                        product_num.setText("数量:" + child_num);
                        product_price.setText("价格:￥"
                                + priceFormat.format(child_price * child_num));

                        // Part clicks carry the part's name, count and unit price, together with
                        // group index p and part index i.
                        product_view.setOnClickListener(new ProductClickListener(
                                this, child_name, child_num, child_price,
                                partContent, content_layout, dependetIndex, p, i));

                        content.addView(product_view);
                    } catch (Exception ex) {

                    }
                }
            }
            content_layout.addView(view);
        }

        // 设置公共价格
        this.styleTotals[dependetIndex] = totalPrice;
        // The style's slots now hold the chosen total and ids; e.g. groups priced 110.0 (choose 1,
        // id 12-12-15-) and 80.0 (choose 0) store 110.0 and 12-12-15-.
        this.styleIds[dependetIndex] = temp_id.toString();
    }

    /**
     * 渲染样式组
     */
    private void renderStyleGroups() {
        // Builds one block per style; both arrays are sized to the style count, so index s links
        // each block to its totals slot.
        List<Map<String, Object>> styles = this.buildStyleList();
        int size = styles.size();
        this.styleTotals = new Double[size];
        this.styleIds = new String[size];
        for (int s = 0; s < size; s++) {
            View v = this.inflater.inflate(R.layout.style_group, null, false);

            RelativeLayout style_container_top = (RelativeLayout) v
                    .findViewById(R.id.style_container);

            TextView style_txt = (TextView) v
                    .findViewById(R.id.style_txt_id);

            TextView style_name_txt = (TextView) v
                    .findViewById(R.id.style_name_txt_id);

            ImageView style_op_img = (ImageView) v
                    .findViewById(R.id.style_isopen_img);

            LinearLayout style_content = (LinearLayout) v
                    .findViewById(R.id.style_content_layout);

            style_txt.setText(styles.get(s).get("style").toString());
            // Every style name is appended to both styleNames and selectedStyles, whether its
            // block starts expanded or not.
            styleNames += styles.get(s).get("style").toString();
            this.selectedStyles.add(styles.get(s).get("style").toString());
            style_name_txt.setText(styles.get(s).get("name").toString());


            // Only the style equal to the choose_style extra starts expanded.
            if (this.getIntent().getStringExtra("choose_style")
                    .equals(styles.get(s).get("style").toString())) {
                style_op_img.setImageResource(R.drawable.choose_yes_pressed);
                style_content.setVisibility(View.VISIBLE);

            } else {
                style_content.setVisibility(View.GONE);
                style_op_img.setImageResource(R.drawable.choose_no_pressed);
            }

            // Rendering the brand groups fills styleTotals[s] and styleIds[s].
            this.renderProducts(
                    (List<Map<String, Object>>) styles.get(s)
                            .get("product_list"), style_content,
                    s);

            // 监听
            style_container_top.setOnClickListener(new StyleToggleListener(
                    this, style_content, style_op_img));
            this.styleListLayout.addView(v);
        }
        // Runs once, after every style has rendered, so the first price fetch sees all chosen
        // totals.
        this.startPriceFetch(styleNames, this.computeTotal());
    }

    /**
     * Splits on dashes, drops empty tokens and every token equal to id, then rejoins the rest with
     * each followed by a dash, e.g. (12-12-15-, 12) gives 15- and (12-, 12) gives an empty string.
     */
    private static String removeIdTokens(String ids, String id) {
        StringBuilder sb = new StringBuilder();
        for (String token : ids.split("-")) {
            if (token.length() > 0 && !token.equals(id)) {
                sb.append(token).append("-");
            }
        }
        return sb.toString();
    }

    /**
     * 汇总总计价格
     */
    final double computeTotal() {
        // Fills null slots with 0.0 and an empty string so later reads see no nulls, sums the
        // totals, and rebuilds selectedIds in style order; e.g. totals {110.0, null} and ids
        // {12-12-15-, null} return 110.0 with selectedIds 12-12-15-.
        double total_price = 0;
        this.selectedIds = new StringBuffer();
        for (int i = 0; i < this.styleTotals.length; i++) {
            if (this.styleTotals[i] == null) {
                this.styleTotals[i] = 0.0;
            }

            total_price += this.styleTotals[i];

            if (this.styleIds[i] == null) {
                this.styleIds[i] = "";
            }
            this.selectedIds.append(this.styleIds[i]);
        }
        return total_price;
    }

    private List<Map<String, Object>> buildStyleList() {
        // Keeps styleList order and gives each entry its style, name and price, plus that style's
        // brand groups as product_list.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < this.styleList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            String style_value = this.styleList.get(i).get("style");
            map.put("style", style_value);
            map.put("name", this.styleList.get(i).get("name"));
            map.put("price", this.styleList.get(i).get("price"));
            map.put("product_list", this.buildProductsForStyle(style_value));
            list.add(map);
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_choose_back_id:
                this.finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                break;
            case R.id.product_customize_id:
                // Hands over the car extras and a plan name made from the displayed car type plus
                // 自由组合套餐.
                Intent intent = new Intent(this, CustomPackageActivity.class);
                intent.putExtra("CheBaoCarCompositeId",
                        getIntent().getStringExtra("CheBaoCarCompositeId"));
                intent.putExtra("CheBaoCarLineId",
                        getIntent().getStringExtra("CheBaoCarLineId"));
                intent.putExtra("mCarTypes", carTypeText.getText());
                intent.putExtra("plan_name", carTypeText.getText()
                        + "自由组合套餐");
                this.startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.product_ok_id:
                // selectedIds is empty when no group of any style is chosen.
                if ((this.selectedIds.toString().length()) == 0) {
                    Toast.makeText(this, "亲，您没有选择任何产品！", Toast.LENGTH_LONG).show();
                    break;
                }
                // The order goes on only when the landing_code setting equals "1"; any other
                // value, null included, opens PersonInfoActivity with a login prompt.
                if ("1".equals(application.settings.get("landing_code"))) {
                    Intent intent_ = new Intent(context,
                            PackageDetailsActivity.class);
                    intent_.putExtra("remarks", "");
                    intent_.putExtra("orderNumb", 1);

                    intent_.putExtra("GOODSParameterListId",
                            selectedIds.toString());
                    intent_.putStringArrayListExtra(
                            "CYMCarMaintainTiemName",
                            this.selectedStyles);
                    // The price is read back from the total label by removing its 总价:￥ prefix, so
                    // the label must hold a number after it, e.g. 总价:￥110.00 gives 110.0.
                    intent_.putExtra(
                            "CheYiMa_Price",
                            Double.parseDouble(totalText.getText().toString()
                                    .replace("总价:￥", "")));
                    intent_.putExtra("TimePrice",

                            timePrice);

                    intent_.putExtra("myActivity", "ProductChooseActivity");
                    intent_.putExtra("CheBaoCarCompositeId",
                            getIntent().getStringExtra("CheBaoCarCompositeId"));
                    intent_.putExtra("CheBaoCarLineId",
                            getIntent().getStringExtra("CheBaoCarLineId"));
                    intent_.putExtra("mCarTypes", carTypeText.getText());
                    intent_.putExtra("plan_name", carTypeText.getText()
                            + "自由组合套餐");
                    // ComboType carries the BaoYangType setting, which PackageDetailsActivity
                    // reads from this extra and stores back into the settings.
                    intent_.putExtra("ComboType", this.application.settings
                            .get("BaoYangType"));
                    this.startActivity(intent_);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    this.startActivity(new Intent(context,
                            PersonInfoActivity.class));
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                    Toast.makeText(context, "请先登录后使用该功能", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears this activity's entry in the application cache; any exception from that put is
        // ignored.
        try {
            this.application.cache.put("ProductChooseActivity", null);
        } catch (Exception ex) {

        }
    }

}
