/*
 * Handles the loader's message on the thread that created it; the message object is the raw JSON
 * string, or "" when nothing was fetched. Text longer than 5 characters is parsed and sorted with
 * DateOrderComparator. The container is then cleared, the title gets the total count, and at most
 * five rows are added. A "查看更多" button is added when the total exceeds five; otherwise the empty
 * hint is shown.
 */
package com.lorlavel.cheyima.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.utils.AppConfig;
import com.lorlavel.cheyima.utils.DataBean;

import java.util.Collections;
import java.util.List;

// 加载商家评价结果回调
class ReviewsHandler extends Handler {
    final MerchantReviewsFragment fragment;

    ReviewsHandler(MerchantReviewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String resultJson = msg.obj.toString();

        try {
            if (resultJson.length() > 5) {
                // 解析评价信息
                List<DataBean> reviews = fragment.parseReviews(resultJson);
                fragment.reviewComparator = new DateOrderComparator();
                Collections.sort(reviews, fragment.reviewComparator);
                // Clearing first keeps a reload triggered from onResume from stacking new rows on
                // the earlier ones.
                fragment.reviewsContainer.removeAllViews();
                // The total comes from the first bean's COUNTS, not from the list size. An empty
                // parse result makes get(0) throw, the catch ends handling silently, and the
                // container is left empty.
                fragment.titleView.setText("评价详情(" + reviews.get(0).getCount()
                        + ")"); //设置评论总数

                // 显示评价列表
                for (int j = 0; j < (reviews.size() > 5 ? 5
                        : reviews.size()); j++) {
                    fragment.reviewsContainer.addView(fragment
                            .createReviewView(reviews.get(j)));
                }

                // 添加加载更多button
                if (reviews.get(0).getCount() > 5) {
                    Button moreButton = new Button(fragment.getActivity());
                    moreButton.setText("查看更多");
                    moreButton.setTextSize(14);
                    moreButton.setTextColor(Color
                            .parseColor("#666666"));
                    moreButton.setGravity(Gravity.CENTER);

                    // The width is the full display width in pixels, and the height is 40 dp
                    // converted to pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fragment.getActivity()
                            .getWindowManager().getDefaultDisplay()
                            .getWidth(), AppConfig.dpToPx(
                            fragment.getActivity(), 40));

                    params.gravity = Gravity.CENTER;
                    moreButton.setLayoutParams(params);
                    moreButton.setBackgroundResource(R.drawable.button_blue);
                    // The full JSON is handed to the listener, which passes it on as the "data"
                    // extra.
                    moreButton.setOnClickListener(new ShowMoreReviewsListener(
                            this, resultJson));

                    fragment.reviewsContainer.addView(moreButton);
                }
            } else {
                fragment.emptyTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }
}
