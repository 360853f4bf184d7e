/*
 * Tests the search screen. Typing a keyword fills a suggestion list, picking a suggestion copies
 * it into the field and hides the list, and the search icon starts the package search with the
 * keyword and a package class. A second test searches seven keywords, then builds a new screen to
 * check that only the last six remain in the history, newest first.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends ScreenTest {

	/**
	 * Types the keyword and taps the search icon, which is also what records the keyword in the
	 * history.
	 */
	private static void search(SearchActivity activity, String keyword) {
		((EditText) activity.findViewById(R.id.keywordEdit)).setText(keyword);
		activity.findViewById(R.id.searchLeftIcon).performClick();
	}

	@Test
	public void suggestsWhileTypingAndSearchesThePackages() throws Exception {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.keywordEdit)).setText("大众");
		final ListView suggestions = (ListView) activity.findViewById(R.id.suggestionList);
		// Suggestions arrive asynchronously, and the adapter may stay null until the first reply.
		waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, suggestions.getVisibility());

		// Position 1 is the second suggestion, and a null view is enough for the click listener
		// here.
		suggestions.performItemClick(null, 1, 1);
		assertEquals("大众朗逸小保养", ((EditText) activity.findViewById(R.id.keywordEdit)).getText().toString());
		assertEquals(View.GONE, suggestions.getVisibility());
		activity.findViewById(R.id.searchLeftIcon).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchPackageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("大众朗逸小保养", next.getStringExtra("searchContent"));
		assertEquals("8", next.getStringExtra("packageClass"));
	}

	@Test
	public void keepsTheLastSixSearchesNewestFirst() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		for (int i = 1; i <= 7; i++) {
			search(activity, "关键词" + i);
		}
		// A freshly built activity shows that the history outlives the screen that recorded it.
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		LinearLayout history = (LinearLayout) activity.findViewById(R.id.historyContainer);
		assertEquals(6, history.getChildCount());
		assertEquals("关键词7", ((TextView) history.getChildAt(0).findViewById(R.id.keywordText)).getText().toString());
		// Of the seven searches six are kept: 关键词1 is dropped, and 关键词2 is now the oldest, in the
		// last row.
		assertEquals("关键词2", ((TextView) history.getChildAt(5).findViewById(R.id.keywordText)).getText().toString());
	}
}
