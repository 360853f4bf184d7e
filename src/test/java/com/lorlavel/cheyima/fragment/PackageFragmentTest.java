/*
 * Checks the package tab inside the main screen's content. Tapping the maintenance tile fills a
 * grid with two packages, one offered by a shop and one offered by the platform, and each opens
 * its own screen. The reset control returns to the tile menu. Every wait polls for views, because
 * the pages are built after the commit and after an asynchronous fetch.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.orderactivity.CYMPackageMBInfoActivity;
import com.lorlavel.cheyima.orderactivity.NewCYMActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PackageFragmentTest extends ScreenTest {

	@Test
	public void aMenuTileListsItsShopCombosAndPackagesWhichOpenTheirScreensAndResetReturns() throws Exception {
		// the main screen's content, whose first page is the package tab
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The fragment gets a layout and a drawer in the way the main screen supplies them; its
		// first page is the package tab.
		MainFragment main = new MainFragment(new RelativeLayout(a), new DrawerLayout(a));
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
		waitFor(() -> a.findViewById(R.id.maintenance) != null);
		a.findViewById(R.id.maintenance).performClick();
		waitFor(() -> {
			GridView grid = (GridView) a.findViewById(R.id.grid_package);
			return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
		});
		// the shop's 小保养套餐 and the platform's 易修坊大保养
		GridView grid = (GridView) a.findViewById(R.id.grid_package);
		Set<String> opened = new HashSet<String>();
		// Each item click consumes one started intent. The results are compared as sets, so the
		// order of the packages in the grid does not matter.
		for (int i = 0; i < 2; i++) {
			grid.performItemClick(null, i, i);
			opened.add(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		Set<String> expected = new HashSet<String>();
		expected.add(NewCYMActivity.class.getName());
		expected.add(CYMPackageMBInfoActivity.class.getName());
		assertEquals(expected, opened);

		// After reset, the tile menu with the maintenance tile must come back.
		a.findViewById(R.id.combo_reset).performClick();
		waitFor(() -> a.findViewById(R.id.maintenance) != null);
	}
}
