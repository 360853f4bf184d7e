/*
 * Shows up to five reviews of a merchant. When arguments exist, onCreateView binds views and calls
 * loadReviews, which runs ReviewsLoader on a new thread. The loader fetches or reuses JSON and
 * posts it to ReviewsHandler, which parses it with parseReviews and builds one row per review with
 * createReviewView. onResume triggers one further load when the application cache flag
 * "can_review" is true, then clears the flag. The loader, handler and show-more listener read
 * arguments, app, reviewsContainer, emptyTextView and titleView directly, which is why those
 * fields are package-visible.
 */
package com.lorlavel.cheyima.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.DataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家评价
 *
 */
@SuppressLint("ValidFragment")
public class MerchantReviewsFragment extends Fragment {
    TextView emptyTextView;
    Bundle arguments;
    LinearLayout reviewsContainer;
    DemoApplication app;
    private boolean reviewsRequested;
    /**
     * Assigned by ReviewsHandler each time results arrive, just before it sorts them.
     */
    DateOrderComparator reviewComparator;
    /**
     * Set only through the one-argument constructor; with the no-argument constructor it stays
     * null.
     */
    TextView titleView;

    /**
     * Default constructor used by the system when it recreates this fragment.
     */
    public MerchantReviewsFragment() {
    }

    /**
     * Constructor that takes the title view the review count is written into.
     */
    @SuppressLint("ValidFragment")
    public MerchantReviewsFragment(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * 解析JSON数据，生成DataBean
     *
     * @param json 评论列表JSON
     */
    List<DataBean> parseReviews(String json) {
        // Each review's fields are stored in reused DataBean slots: the rank id goes in name, the
        // merchant id in phone, the comment in address, the user phone in province, the user's
        // place in email, the rank time in remark and the rating in city. On malformed JSON, the
        // beans parsed so far are returned.
        List<DataBean> listBeans = new ArrayList<DataBean>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray detailList = jsonObject.getJSONArray("CYMMerchantRank");
            for (int i = 0; i < detailList.length(); i++) {
                JSONObject imgItem = detailList.getJSONObject(i);
                DataBean bean = new DataBean();
                bean.setName(imgItem.getString("CYMMerchantRankId"));
                bean.setPhone(imgItem.getString("CYMMerchantId"));
                bean.setAddress(imgItem.getString("CYMCYMMerchantComment"));
                bean.setProvince(imgItem.getString("CYMCYMMerchantUserName"));
                bean.setEmail(imgItem.getString("UsersAddress"));
                bean.setRemark(imgItem.getString("UsersRankTime"));
                bean.setCity(imgItem
                        .getString("CYMMerchantLevelformUsers"));
                // Read from every item, but the handler uses only the first bean's value as the
                // total review count.
                bean.setCount(imgItem.getInt("COUNTS"));
                listBeans.add(bean);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return listBeans;
    }

    /**
     * 加载商家评价
     */
    private void loadReviews() {
        // 加载评价列表
        ReviewsHandler handler = new ReviewsHandler(this);
        // The handler is created on the calling thread, which is the UI thread for both
        // onCreateView and onResume, so results are handled there while the loader's work runs on
        // this new thread.
        Thread thread = new Thread(new ReviewsLoader(this, handler));
        thread.start();
    }

    // 绑定控件
    private void bindViews(View view) {
        // The application instance gives the loader its shared settings store.
        app = (DemoApplication) getActivity().getApplication();
        emptyTextView = (TextView) view.findViewById(R.id.merchant_reviews_empty);
        reviewsContainer = (LinearLayout) view.findViewById(R.id.merchant_reviews_list);
    }

    // 为每条评论创建视图
    public View createReviewView(DataBean reviewBean) {
        View view = LayoutInflater.from(
                getActivity()).inflate(R.layout.review_item, null, false);

        TextView contentText = (TextView) view.findViewById(R.id.review_content_text);
        TextView phoneText = (TextView) view.findViewById(R.id.review_phone_text);
        TextView usernameText = (TextView) view.findViewById(R.id.review_username_text);
        TextView dateText = (TextView) view.findViewById(R.id.review_date_text);
        RatingBar starBar = (RatingBar) view.findViewById(R.id.ratingBar_buycar_list);

        contentText.setText(reviewBean.getAddress());
        // 手机号中间四位隐藏
        String originalPhone = reviewBean.getProvince();
        // Keeps characters 0 to 2 and 7 to 10, so "12345678901" becomes "123****8901". The value
        // must have at least 11 characters, or substring throws.
        String phone = originalPhone.substring(0, 3)
                + "****" + originalPhone.substring(7, 11);
        phoneText.setText(phone);
        usernameText.setText(reviewBean.getEmail());
        dateText.setText(reviewBean.getRemark());
        // The rating string must be a plain integer; "4" gives four stars.
        starBar.setRating(Integer.parseInt(reviewBean.getCity()));

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_reviews, container, false);
        bindViews(view);

        reviewsRequested = false;
        // 获取传入的商家信息
        arguments = getArguments();
        if (arguments != null) {
            emptyTextView.setVisibility(View.GONE);
            loadReviews();
        } else { //没有商家信息时显示空提示
            emptyTextView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            DemoApplication app = (DemoApplication) getActivity().getApplication();
            // If "can_review" was never stored, unboxing null throws. The catch swallows that, so
            // resume continues without reloading.
            if ((Boolean) app.cache.get("can_review")) {
                if (arguments != null) {
                    emptyTextView.setVisibility(View.GONE);
                    loadReviews();
                    // Clearing the flag after starting the load makes each "can_review" signal
                    // cause only one reload.
                    app.cache.put("can_review", false);
                } else { //没有商家信息时显示空提示
                    emptyTextView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
        }
    }
}
