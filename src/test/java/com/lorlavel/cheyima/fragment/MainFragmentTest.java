/*
 * Checks the main screen's package tab in two states. With a car saved on the account, the tab
 * shows the car's name and its buttons open the car, search and maintenance screens. The
 * maintenance tile then fills a drop-down with sub-types. With no car, the maintenance tab opens a
 * floating panel and the maintenance button shows a warning toast. Each test launches the app,
 * finds the tab among the activity's fragments, and reads started intents from the shadow activity
 * one click at a time.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorlavel.cheyima.ChooseCarMarkActivity;
import com.lorlavel.cheyima.Launch;
import com.lorlavel.cheyima.MainTainNeedActivity;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.SearchPackageNextPageActivity;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainFragmentTest extends ScreenTest {

	/**
	 * Runs before every test, including the one that saves no account, so the launch always finds
	 * storage mounted.
	 */
	@Before
	public void mount() {
		Launch.mountStorage();
	}

	/**
	 * Returns the first attached MainFragment, or null when there is none; callers use the result
	 * at once, so a missing tab fails as a NullPointerException.
	 */
	private static MainFragment packagesTab(FragmentActivity main) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MainFragment) {
				return (MainFragment) fragment;
			}
		}
		return null;
	}

	/**
	 * Takes the next started intent off the shadow's queue, so each call checks exactly one click;
	 * a click that starts nothing leaves null here and fails on getComponent.
	 */
	private static String next(FragmentActivity main) {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheChosenCarAndLeadsToPackagesMaintenanceAndSearch() throws Exception {
		Map<String, String> account = Launch.account("e10adc3949ba59abbe56e057f20f883e");
		// The car name, line id and composite id mark the account as having a chosen car; the line
		// id "12" comes back below as the maintenance screen's CarLineId extra.
		account.put("trackmark", "大众 朗逸 1.6L 自动");
		account.put("CheBaoCarLineId", "12");
		account.put("CheBaoCarCompositeId", "34");
		Launch.saveAccount(account);
		FragmentActivity main = (FragmentActivity) Launch.launch().get();
		final MainFragment tab = packagesTab(main);
		assertEquals("大众 朗逸 1.6L 自动", tab.carNameText.getText().toString());
		main.findViewById(R.id.carMark_btn).performClick();
		assertEquals(ChooseCarMarkActivity.class.getName(), next(main));
		main.findViewById(R.id.search_package_btn).performClick();
		assertEquals(SearchPackageNextPageActivity.class.getName(), next(main));
		main.findViewById(R.id.maintain_btn).performClick();
		Intent maintain = shadowOf(main).getNextStartedActivity();
		assertEquals(MainTainNeedActivity.class.getName(), maintain.getComponent().getClassName());
		assertEquals("12", maintain.getStringExtra("CarLineId"));

		// a package type, then its sub-types in the drop-down of the first tab
		main.findViewById(R.id.maintenance).performClick();
		// The sub-types arrive asynchronously, so this polls until the adapter exists and holds
		// exactly the two expected entries.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab.dropdownAdapter != null && tab.dropdownAdapter.getCount() == 2;
			}
		});
		assertEquals("保养套餐", tab.firstTab.getText().toString());
		tab.firstTab.performClick();
		// The first tab opens the drop-down and the second closes it; with a car chosen, no
		// floating panel is ever created, so it stays null.
		assertEquals(View.VISIBLE, tab.dropdownList.getVisibility());
		assertEquals("小保养", tab.dropdownAdapter.itemAt(0));
		tab.secondTab.performClick();
		assertEquals(View.GONE, tab.dropdownList.getVisibility());
		assertNull(tab.floatingPanel);
	}

	@Test
	public void theMaintenanceTabAsksForACarFirst() throws Exception {
		FragmentActivity main = (FragmentActivity) Launch.launch().get();
		MainFragment tab = packagesTab(main);
		tab.secondTab.performClick();
		// Without a car, the second tab attaches the floating panel; its cover view detaches it
		// and puts the current tab back to 0.
		assertNotNull(tab.floatingPanel.getParent());
		tab.floatingPanel.findViewById(R.id.invisible_icon_cover2).performClick();
		assertNull(tab.floatingPanel.getParent());
		assertEquals(0, tab.currentTab);
		main.findViewById(R.id.maintain_btn).performClick();
		assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
	}
}
