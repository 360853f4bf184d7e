/*
 * Tests package search across its two screens. The entry screen saves the keyword to search
 * history and starts the results screen, whose grid lists the platform packages and then the
 * shop's combos and opens the matching detail screen per position. When the entry screen was
 * started for a result from the results screen, it returns the keyword and finishes instead of
 * starting a second results screen, and the results screen reloads with it.
 */
package com.lorlavel.cheyima;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;
import com.lorlavel.cheyima.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchPackageActivityTest extends ScreenTest {

	@Test
	public void aKeywordIsKeptAndItsPackagesAndCombosOpenTheirDetails() throws Exception {
		SearchPackageNextPageActivity entry = Robolectric.buildActivity(SearchPackageNextPageActivity.class).setup()
				.get();
		entry.keywordEdit.setText("保养");
		entry.findViewById(R.id.searchRightIcon).performClick();
		// The keyword is saved under PackageSearchData followed by a comma, so the history is a
		// comma-separated list.
		assertEquals("保养,", AppConfig.readString(app(), "PackageSearchData"));
		Intent search = shadowOf(entry).getNextStartedActivity();
		assertEquals("保养", search.getStringExtra("searchContent"));

		SearchPackageActivity a = Robolectric.buildActivity(SearchPackageActivity.class, search).setup().get();
		// resultAdapter is set only once results have loaded, so the test polls for it before
		// reading the grid.
		waitFor(() -> a.resultAdapter != null);
		// the platform packages first (a package and a card), then the shop's combo
		assertEquals(3, a.packageGrid.getAdapter().getCount());
		// Position 0, a platform package, opens CYMPackageMBInfoActivity with its key; position 2,
		// the shop's combo, opens NewCYMActivity with the combo id.
		a.packageGrid.performItemClick(null, 0, 0);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(CYMPackageMBInfoActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("KEY1", opened.getStringExtra("CYMMerchantComBoKEY"));
		a.packageGrid.performItemClick(null, 2, 2);
		opened = shadowOf(a).getNextStartedActivity();
		assertEquals(NewCYMActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("CYMMerchantNoNModelComboId"));
	}

	@Test
	public void aNewKeywordFromTheResultsScreenReloadsIt() throws Exception {
		SearchPackageActivity a = Robolectric.buildActivity(SearchPackageActivity.class,
				new Intent().putExtra("searchContent", "保养")).setup().get();
		waitFor(() -> a.resultAdapter != null && a.packageGrid.getAdapter().getCount() == 3);
		// Tapping the keyword starts the entry screen for a result; the test builds that screen
		// from the same intent and sets its calling activity so it behaves as started for a
		// result.
		a.keywordText.performClick();
		Intent request = shadowOf(a).getNextStartedActivity();
		SearchPackageNextPageActivity entry = Robolectric.buildActivity(SearchPackageNextPageActivity.class, request)
				.create().get();
		shadowOf(entry).setCallingActivity(a.getComponentName());
		entry.keywordEdit.setText("洗车");
		entry.findViewById(R.id.searchRightIcon).performClick();
		// no second results screen: the keyword goes back to the first one
		assertEquals(null, shadowOf(entry).getNextStartedActivity());
		assertEquals(true, entry.isFinishing());
		// Hands the entry screen's result back to the results screen, which shows the new keyword
		// and reloads; the grid then holds one item.
		shadowOf(a).receiveResult(request, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		assertEquals("洗车", a.keywordText.getText().toString());
		waitFor(() -> a.packageGrid.getAdapter().getCount() == 1);
	}
}
