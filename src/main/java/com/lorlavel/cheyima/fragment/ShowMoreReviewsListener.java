/*
 * Opens NewCYMListActivity with the full review JSON as "data", the merchant's name and id from
 * the fragment arguments, and "pingjia" as the style. It then plays the next_in/next_out
 * transition. It reaches the fragment through the ReviewsHandler that created it.
 */
package com.lorlavel.cheyima.fragment;

import android.content.Intent;
import android.view.View;

import com.lorlavel.cheyima.NewCYMListActivity;
import com.lorlavel.cheyima.R;

//查看更多评价点击监听器
class ShowMoreReviewsListener implements View.OnClickListener {
    final ReviewsHandler handler;
	private final String reviewsJson;

	ShowMoreReviewsListener(ReviewsHandler handler, String resultJson) {
		this.handler = handler;
		this.reviewsJson = resultJson;
	}

	@Override
	public void onClick(View v) {
        Intent merchantIntent = new Intent(handler.fragment.getActivity(),
                NewCYMListActivity.class);

        merchantIntent.putExtra("data", reviewsJson);
        merchantIntent.putExtra("CYMMerchantName",
                handler.fragment.arguments.getString("business_name"));
        merchantIntent.putExtra("CYMMerchantId",
                handler.fragment.arguments.getString("CYMMerchantId"));
        merchantIntent.putExtra("style", "pingjia");

        handler.fragment.startActivity(merchantIntent);
        // This must follow startActivity so it applies to that launch's transition.
        handler.fragment.getActivity().overridePendingTransition(R.anim.next_in,
                R.anim.next_out);
    }
}
