/*
 * Builds a merchant's profile page from the fragment arguments: offered service categories, up to
 * five supported car brands, supported insurance companies and an HTML company profile.
 * onCreateView inflates the layout and hides each service view whose keyword is absent from the
 * service list. It inflates one brand_item row per brand or insurer and starts an ImageLoader
 * request for its icon, giving BrandImageCallback or InsuranceImageCallback to set the bitmap. The
 * profile starts clipped to 400 px. ToggleProfileListener switches it between that height and
 * wrap-content through the shared expanded flag, profileText and arrowIcon.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.ImageLoader;

/**
 * 商家简介
 *
 */
public class MerchantInfoFragment extends Fragment {
    private TextView nameView;
    private TextView profileToggle;
    private TextView maintenanceView;
    private TextView repairView;
    private TextView beautyView;
    private TextView paintView;
    private TextView decorationView;
    private LinearLayout brandContainer;
    private LinearLayout insuranceContainer;
    TextView profileText;
    private String[] weekDays = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * 0 means the profile is clipped to 400 px and 1 means full height; ToggleProfileListener
     * reads and flips it.
     */
    int expanded = 0;
    ImageView arrowIcon;
    private View.OnClickListener toggleListener = new ToggleProfileListener(this);

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If inflation throws, null is returned at once, and none of the later binding runs.
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_merchant_info, null, false);
        } catch (Exception ex) {
            return view;
        }

        nameView = (TextView) view.findViewById(R.id.merchant_name);
        profileText = (TextView) view.findViewById(R.id.merchant_profile_text);
        profileToggle = (TextView) view.findViewById(R.id.merchant_profile_toggle);

        maintenanceView = (TextView) view.findViewById(R.id.merchant_service_maintenance);
        repairView = (TextView) view.findViewById(R.id.merchant_service_repair);
        beautyView = (TextView) view.findViewById(R.id.merchant_service_beauty);
        paintView = (TextView) view.findViewById(R.id.merchant_service_paint);
        decorationView = (TextView) view.findViewById(R.id.merchant_service_decoration);
        arrowIcon = (ImageView) view.findViewById(R.id.iv_arrow);
        brandContainer = (LinearLayout) view.findViewById(R.id.merchant_brand_list);
        insuranceContainer = (LinearLayout) view.findViewById(R.id.merchant_insurance_list);
        // 获取传入的商家信息
        Bundle arguments = getArguments();
        if (arguments != null) {
            nameView.setText(arguments.getString("business_name"));

            // Matching is by substring of the whole list string. For example, "保养,维修" keeps the
            // maintenance and repair views and hides beauty, paint and decoration. When the key is
            // absent, all five stay visible.
            if (arguments.getString("CYMCarTiemNameList") != null) {
                // 服务项（保养）
                if (!arguments.getString("CYMCarTiemNameList").contains("保养")) {
                    maintenanceView.setVisibility(View.GONE);
                }

                // 服务项（维修）
                if (!arguments.getString("CYMCarTiemNameList").contains("维修")) {
                    repairView.setVisibility(View.GONE);
                }

                // 服务项（美容）
                if (!arguments.getString("CYMCarTiemNameList").contains("美容")) {
                    beautyView.setVisibility(View.GONE);
                }

                // 服务项（钣喷）
                if (!arguments.getString("CYMCarTiemNameList").contains("钣喷")) {
                    paintView.setVisibility(View.GONE);
                }

                // 服务项（装饰）
                if (!arguments.getString("CYMCarTiemNameList").contains("装饰")) {
                    decorationView.setVisibility(View.GONE);
                }
            }

            try {
                // 支持品牌
                String[] brandNames = arguments
                        .getString("CarBrankNameList").replace("-", ",").split(",");
                String[] brandImages = arguments
                        .getString("CarBrankImageList").replace("-", ",").split(",");
                // At most five brands are shown, so a list of 8 names shows entries 0 to 4 only.
                for (int j = 0; j < (brandNames.length > 5 ? 5
                        : brandNames.length); j++) {
                    // An image entry containing "null" skips the whole brand, name included. If
                    // the image list is shorter than the name list, indexing past its end throws,
                    // and the catch below stops adding further brands.
                    if (brandNames[j] != null && !brandImages[j].contains("null")) {
                        View brandView = LayoutInflater.from(
                                getActivity()).inflate(R.layout.brand_item, null, false);

                        TextView textView1 = (TextView) brandView
                                .findViewById(R.id.brand_name);
                        ImageView imageView = (ImageView) brandView
                                .findViewById(R.id.brand_icon);
                        textView1.setText(brandNames[j]);
                        if (brandImages[j] != null) {
                            ImageLoader asyncImageLoader = new ImageLoader(
                                    getActivity());
                            // Brand image URLs are the server URL plus the path entry as given,
                            // whereas insurance logos add "/BXImage/". A non-null return is shown
                            // immediately, and the callback is handed the same ImageView for a
                            // bitmap delivered later.
                            Bitmap bitmap = asyncImageLoader
                                    .loadImage(
                                            imageView,
                                            AppConfig.serverUrl
                                                    + brandImages[j],
                                            new BrandImageCallback(this));

                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        // setPadding takes pixels: 10 above and below and 30 on the right to space
                        // the rows apart.
                        brandView.setPadding(0, 10, 30, 10);
                        brandContainer.addView(brandView);
                    }
                }
            } catch (Exception ex) {
            }

            // An exception in the brand block, such as a missing list key, silently abandons the
            // remaining brands and moves on to insurers; rows already added stay.
            try {
                // 支持的保险公司
                String[] insuranceName = arguments
                        .getString("CYMMerchantInsuranceNameList").replace("-", ",")
                        .split(",");
                String[] insuranceImage = arguments
                        .getString("CYMMerchantInsuranceImageAddressList")
                        .replace("-", ",").split(",");
                // Unlike brands, this loop is bounded by the image list with no cap of five. A
                // name list shorter than the image list ends the loop by exception at the first
                // missing name.
                for (int j = 0; j < insuranceImage.length; j++) {
                    if (insuranceName[j] != null && !insuranceImage[j].contains("null")) {
                        View insuranceView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.brand_item, null, false);

                        TextView textView1 = (TextView) insuranceView
                                .findViewById(R.id.brand_name);
                        ImageView imageView = (ImageView) insuranceView
                                .findViewById(R.id.brand_icon);
                        textView1.setText(insuranceName[j]);
                        ImageLoader asyncImageLoader = new ImageLoader(
                                getActivity());
                        // Insurance logo URLs put "/BXImage/" between the server URL and the file
                        // name.
                        Bitmap bitmap = asyncImageLoader.loadImage(imageView,
                                AppConfig.serverUrl + "/BXImage/"
                                        + insuranceImage[j],
                                new InsuranceImageCallback(this));

                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }

                        insuranceView.setPadding(0, 10, 30, 10);
                        insuranceContainer.addView(insuranceView);
                    }
                }
            } catch (Exception ex) {
            }

            // 商家简介
            if (arguments.getString("Companyprofile") != null && arguments.getString("Companyprofile").length() != 0) {
                // 有内容则显示
                profileText.setText(Html
                        .fromHtml("<html><body><div id='Context'   style='color: #919191; font-size: 16px ' >"
                                + arguments.getString("Companyprofile")
                                + "</div><script type='text/javascript' language='javascript'> "
                                + " </script></body></html>"));
                // The profile starts at a fixed 400 px height, the same value
                // ToggleProfileListener restores on collapse. The toggle is wired to profileToggle
                // rather than the text, and only when a profile exists.
                ViewGroup.LayoutParams params = profileText.getLayoutParams();
                params.height = 400;
                profileText.setLayoutParams(params);
                profileToggle.setOnClickListener(toggleListener);
            }

        } else {
            // Without arguments, every service view stays visible and no brand or insurer rows are
            // added.
            Toast.makeText(getActivity(), "没有获取到商家信息！",
                    Toast.LENGTH_SHORT).show();
        }

        return view;
    }


}
