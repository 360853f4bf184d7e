/*
 * Shows a merchant's detail page built entirely from the fragment arguments: name, which valet
 * services apply, business hours, service days, parts and labour discounts, and a description.
 * onCreateView binds the views, reads the Bundle once, and fills or hides each view; without
 * arguments only a toast appears. ToggleDescriptionListener expands or collapses the description.
 * It reads and writes the package-visible expanded flag, descriptionView and arrowIcon, and calls
 * calculateLines to size the expanded text.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.R;

public class MerchantDetailFragment extends Fragment {
    private TextView nameView;
    TextView descriptionView;
    private TextView businessTimeView;
    private TextView serviceItemsView;
    private TextView partsDiscountView;
    private TextView laborDiscountView;
    private TextView teaView;
    private TextView lunchView;
    private TextView wifiView;
    private TextView washView;
    private TextView slotView;
    private TextView insuranceView;
    private TextView driveView;
    ImageView arrowIcon;
    /**
     * Index 0 is Monday, so the service cycle's day numbers 1 to 7 map to indices 0 to 6.
     */
    private String[] weekDays = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * 0 means collapsed and 1 means expanded; only ToggleDescriptionListener flips it.
     */
    int expanded = 0;
    private View.OnClickListener toggleListener = new ToggleDescriptionListener(this);

    /**
     * Estimates how many lines the whole text needs. The average character width is the measured
     * text width divided by the character count. Characters per line is the view width minus 100,
     * divided by that average. The result is the total characters divided by characters per line,
     * plus 3 spare lines. Example: 200 characters measuring 6000 px give 30 px each, and a 1000 px
     * view fits 900/30 = 30 per line, so 200/30 + 3 = 9 lines. The view must already be laid out
     * and must hold text.
     */
    final int calculateLines(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        int i = (int) ((paint.measureText(textView.getText().toString())) / textView.length());
        int length = (textView.getWidth() - 100) / i;
        return textView.length() / length + 3;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_merchant_description, container, false);

        nameView = (TextView) view.findViewById(R.id.merchant_name);
        descriptionView = (TextView) view.findViewById(R.id.merchant_profile_text);

        // 增值服务
        teaView = (TextView) view.findViewById(R.id.valet_service_tea);
        lunchView = (TextView) view.findViewById(R.id.valet_service_lunch);
        wifiView = (TextView) view.findViewById(R.id.valet_service_wifi);
        washView = (TextView) view.findViewById(R.id.valet_service_wash);
        driveView = (TextView) view.findViewById(R.id.valet_service_drive);
        slotView = (TextView) view.findViewById(R.id.valet_service_slot);
        insuranceView = (TextView) view.findViewById(R.id.valet_service_insurance);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);

        businessTimeView = (TextView) view.findViewById(R.id.merchant_business_time);
        serviceItemsView = (TextView) view.findViewById(R.id.merchant_service_items);
        partsDiscountView = (TextView) view.findViewById(R.id.merchant_parts_discount);
        laborDiscountView = (TextView) view.findViewById(R.id.merchant_labour_discount);

        // 获取传入的商家信息
        Bundle arguments = getArguments();
        if (arguments != null) {
            nameView.setText(arguments.getString("business_name"));

            // Each valet flag is the string "0" to hide its service, and any other value leaves
            // the view shown. Every key must be present, since a missing key yields null from
            // getString and the equals call then throws.
            if (arguments.getString("ValetTea").equals("0")) {
                teaView.setVisibility(View.GONE);
            }

            if (arguments.getString("Valetlunch").equals("0")) {
                lunchView.setVisibility(View.GONE);
            }

            if (arguments.getString("ValetWifi").equals("0")) {
                wifiView.setVisibility(View.GONE);
            }

            if (arguments.getString("ValetDrive").equals("0")) {
                driveView.setVisibility(View.GONE);
            }

            if (arguments.getString("ValeWashCar").equals("0")) {
                washView.setVisibility(View.GONE);
            }

            if (arguments.getString("Valeslot").equals("0")) {
                slotView.setVisibility(View.GONE);
            }

            // Insurance is made INVISIBLE rather than GONE, so its space in the layout is kept
            // while the other hidden services collapse.
            if (arguments.getString("ValesInsurance").equals("0")) {
                insuranceView.setVisibility(View.INVISIBLE);
            }
            businessTimeView.setText(arguments.getString("ValesDobusinessTime")); // 工作时间

            // The cycle is a comma list of day numbers 1-7, for example "1,3" gives 周一、周三. A
            // number outside 1-7 overflows weekDays, and a non-numeric entry throws.
            if (!arguments.getString("ValesValesCycle").equals("暂时没有数据")) {
                String[] weekArray = arguments
                        .getString("ValesValesCycle").split(",");
                String weeks = "";
                for (int i = 0; i < weekArray.length; i++) {
                    int day = Integer.parseInt(weekArray[i]) - 1;
                    // The first day is added bare and later days with the "、" separator, so
                    // "1,3,5" gives 周一、周三、周五.
                    if (weeks.equals("")) {
                        weeks += (weekDays[day]);
                    } else {
                        weeks += ("、" + weekDays[day]);
                    }
                }
                serviceItemsView.setText(weeks);
            } else {
                // The placeholder text for missing data is shown unchanged instead of being parsed
                // as day numbers.
                serviceItemsView.setText("暂时没有数据");
            }

            // Only a null parts discount falls back to "无". Unlike the labour discount, the
            // placeholder text would be shown after the label as is.
            if (arguments.getString("ValesPartsDiscount") == null) {
                partsDiscountView.setText("配件折扣:无");
            } else {
                partsDiscountView.setText("配件折扣:" +
                        arguments.getString("ValesPartsDiscount"));
            }

            // The labour discount treats both a missing value and the placeholder text as no
            // discount.
            if (arguments.getString("ValesEquationDiscount") == null ||
                    arguments
                            .getString("ValesEquationDiscount").equals("暂时没有数据")) {
                laborDiscountView.setText("工时折扣:无");
            } else {
                laborDiscountView.setText("工时折扣:" +
                        arguments.getString("ValesEquationDiscount"));
            }

            //商家信息
            if (arguments.getString("description").length() != 0) {
                // 有内容就添加
                descriptionView.setText(arguments.getString("description").replace("\n", "").replace("\r", "").replace(" ", ""));
                // Newlines, carriage returns and spaces are removed before display. The
                // expand/collapse listener is attached only in this branch, so an empty
                // description can never be toggled.
                descriptionView.setOnClickListener(toggleListener);
            } else {
                // With no description, a larger placeholder is shown and the arrow is hidden,
                // because there is nothing to expand.
                descriptionView.setText("暂无商家信息！");
                descriptionView.setTextSize(20);
                arrowIcon.setVisibility(View.GONE);
            }

        } else {
            // Without arguments, no field is filled and the layout keeps its default texts.
            Toast.makeText(getActivity(), "没有获取到商家信息！",
                    Toast.LENGTH_SHORT).show();
        }

        return view;
    }

}
