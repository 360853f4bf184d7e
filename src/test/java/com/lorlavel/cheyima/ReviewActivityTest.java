/*
 * Tests the merchant review screen. start signs in, caches a place and opens the screen for
 * merchant 24913, and rate sets the four rating bars. A valid submit must show the average of the
 * four ratings on the service bar and send it with the comment. A missing rating, or a comment
 * under three characters, is refused with a toast and leaves the reviews table unchanged.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReviewActivityTest extends ScreenTest {

	private ReviewActivity start() {
		signIn();
		// The place is cached before setup(), so it is present when the screen is created.
		app().cache.put("mPersonPlace", "合肥市蜀山区");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
				.putExtra("CYMMerchantId", "24913");
		return Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
	}

	private static void rate(ReviewActivity activity, float attitude, float speed, float price, float overall) {
		((RatingBar) activity.findViewById(R.id.attitudeRatingBar)).setRating(attitude);
		((RatingBar) activity.findViewById(R.id.speedRatingBar)).setRating(speed);
		((RatingBar) activity.findViewById(R.id.priceRatingBar)).setRating(price);
		((RatingBar) activity.findViewById(R.id.overallRatingBar)).setRating(overall);
	}

	@Test
	public void sendsTheAverageOfTheFourRatingsWithTheComment() throws Exception {
		final ReviewActivity activity = start();
		rate(activity, 4, 5, 3, 4);
		// The average is (4 + 5 + 3 + 4) / 4 = 4.0, and it is on the service bar as soon as the
		// four ratings are set.
		assertEquals(4.0f, ((RatingBar) activity.findViewById(R.id.serviceRatingBar)).getRating(), 0.01);
		((EditText) activity.findViewById(R.id.commentFocusEdit)).setText("师傅很专业");
		activity.findViewById(R.id.submitButton).performClick();
		// The screen finishes after the submit returns, so this wait also gives the backend row
		// time to appear.
		waitFor(() -> activity.isFinishing());

		Map<String, String> review = backend.first("reviews", "CYMCYMMerchantComment", "师傅很专业");
		assertEquals("24913", review.get("CYMMerchantId"));
		// The 4.0 average reaches the backend as the string "4", with no fraction.
		assertEquals("4", review.get("CYMMerchantLevelformUsers"));
		assertEquals("师傅很专业", review.get("CYMCYMMerchantComment"));
		assertEquals("can_review", app().settings.get("pingjia"));
	}

	@Test
	public void refusesMissingRatingsAndCommentsUnderThreeCharacters() {
		ReviewActivity activity = start();
		int reviews = backend.table("reviews").size();
		// A rating of 0 counts as missing, even with a valid three-character comment.
		rate(activity, 4, 5, 0, 4);
		((EditText) activity.findViewById(R.id.commentFocusEdit)).setText("很好的");
		activity.findViewById(R.id.submitButton).performClick();
		assertEquals("亲，请补全星级评价哦", ShadowToast.getTextOfLatestToast());

		rate(activity, 4, 5, 3, 4);
		((EditText) activity.findViewById(R.id.commentFocusEdit)).setText("很好");
		activity.findViewById(R.id.submitButton).performClick();
		assertEquals("亲，评价内容至少要三个字哦", ShadowToast.getTextOfLatestToast());
		// Neither refused submit reached the backend, since the reviews table has the same size as
		// before.
		assertEquals(reviews, backend.table("reviews").size());
	}
}
