/*
 * Checks the nearby-merchant map page. A last-known GPS fix near Hefei is set before each test.
 * open() hosts the fragment and waits until five shop markers appear. The tests then pan, search
 * by text or voice, and tap markers, and they read the results from the shop overlay, the
 * backend's request log, the app cache and settings, and toasts. The activity controller is kept
 * in a field so every test's host is torn down afterwards.
 */
package com.lorlavel.cheyima.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.lorlavel.cheyima.R;
import com.lorlavel.cheyima.ScreenTest;
import com.lorlavel.cheyima.ShopInfoActivity;
import com.lorlavel.cheyima.map.ShopOverlay;
import com.lorlavel.cheyima.utils.AppConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class NearbyMerchantFragmentTest extends ScreenTest {
	private ActivityController<FragmentActivity> host;
	private NearbyMerchantFragment fragment;

	@Before
	public void locateInHefei() {
		// The fix sits at latitude 31.86, longitude 117.28, and carries a "city" extra; the
		// fragment's centre and city label come from it.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.86);
		fix.setLongitude(117.28);
		Bundle extras = new Bundle();
		extras.putString("city", "合肥市");
		fix.setExtras(extras);
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	@After
	public void close() {
		// Host is null when a test failed before open(); otherwise the lifecycle is closed so no
		// activity stays alive into the next test.
		if (host != null)
			host.pause().stop().destroy();
	}

	/** Shows the map page as the home screen does, and waits for the first search around the fix. */
	private void open() throws Exception {
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		fragment = new NearbyMerchantFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Five is the number of seeded merchants within range of the fix.
		waitFor(markers(5));
	}

	/**
	 * Returns the last ShopOverlay on the map, or null while no search has drawn one; markers()
	 * calls it twice per poll.
	 */
	private ShopOverlay overlay() {
		ShopOverlay shops = null;
		for (Overlay overlay : fragment.mapView.getOverlays()) {
			if (overlay instanceof ShopOverlay)
				shops = (ShopOverlay) overlay;
		}
		return shops;
	}

	private Callable<Boolean> markers(final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return overlay() != null && overlay().size() == count;
			}
		};
	}

	/**
	 * Counts range searches in the backend log, so a test can tell whether a pan fetched again.
	 */
	private int searches() {
		int n = 0;
		for (Backend.Request r : backend.log) {
			if (r.path.equals("/CYMMerchantSelectRangeXYHandler.ashx"))
				n++;
		}
		return n;
	}

	/**
	 * Reads a private TextView of the overlay's bubble by reflection; the field name must match
	 * the overlay's declared field, or this throws NoSuchFieldException.
	 */
	private String bubbleText(String field) throws Exception {
		Field f = ShopOverlay.class.getDeclaredField(field);
		f.setAccessible(true);
		return ((TextView) f.get(overlay())).getText().toString();
	}

	@Test
	public void aFixCentresTheMapAndShowsTheMerchantsAroundItAndAFarPanSearchesThere() throws Exception {
		open();
		// GeoPoint takes microdegrees: 31.86 × 1,000,000 = 31860000, so the centre equals the fix.
		// The label drops the trailing 市 of the fix's city extra.
		assertEquals(new GeoPoint(31860000, 117280000), fragment.mapView.getMapCenter());
		assertEquals("合肥", fragment.cityText.getText().toString());
		assertEquals(5, ((List<?>) app().cache.get("roundshopslist")).size());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fragment.statusText.getText().toString().startsWith("五一保养季");
			}
		});

		// A pan of about half a degree in latitude and a degree in longitude is far enough to
		// search again; that search's "X" parameter is the new centre's latitude in microdegrees.
		fragment.mapView.pan(new GeoPoint(31330000, 118380000));
		waitFor(markers(1));
		assertEquals("31330000", backend.log.get(backend.log.size() - 1).get("X"));
	}

	@Test
	public void aPanOfUnderThreeKilometresKeepsTheMarkers() throws Exception {
		open();
		int before = searches();
		// Moving 0.01° in latitude and longitude covers about 1.1 km by 0.95 km, roughly 1.5 km in
		// all, which is under the threshold. The sleep gives a wrongly started search time to
		// reach the log before the count is compared.
		fragment.mapView.pan(new GeoPoint(31870000, 117290000));
		Thread.sleep(300);
		waitFor(markers(5));
		assertEquals(before, searches());
		final int expected = before + 1;
		// Moving 0.04° in latitude is about 4.4 km, so exactly one more search must follow.
		fragment.mapView.pan(new GeoPoint(31900000, 117280000));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return searches() == expected;
			}
		});
	}

	@Test
	public void searchesByKeywordAndVoiceAndKeepsTheHistory() throws Exception {
		open();
		app().settings.put("search_content", "奥迪");
		// The keyword is read from settings on resume; pausing and resuming makes the page search
		// for it, find two shops, and record it in the search history.
		host.pause().resume();
		waitFor(markers(2));
		assertEquals("奥迪", AppConfig.readString(app(), "usefulSearchData"));

		// The next recognizer result carries the word 丰田; the ivLocate click feeds it into the
		// search box, and the history grows to a comma-separated list in search order.
		RecognizerDialog.setNextResult("{\"ws\":[{\"cw\":[{\"w\":\"丰田\"}]}]}");
		fragment.getView().findViewById(R.id.ivLocate).performClick();
		assertEquals("丰田", fragment.searchEdit.getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "奥迪,丰田".equals(AppConfig.readString(app(), "usefulSearchData"));
			}
		});
	}

	@Test
	public void aKeywordWithNoMerchantNearbySaysSoAndClearsTheMarkers() throws Exception {
		open();
		fragment.searchEdit.setText("洗车");
		// A keyword with no matching shop must empty the overlay as well as show the toast.
		waitFor(markers(0));
		assertEquals("附近没有您要寻找的商家！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMarkerShowsItsShopAndItsBubbleOpensTheShopPage() throws Exception {
		open();
		// Tapping marker 0 fills the bubble with that shop's data. Tapping the popup opens the
		// shop page with its id and with its latitude as a microdegree string.
		fragment.mapView.tapItem(0);
		assertEquals("主营：奥迪", bubbleText("mainBusinessView"));
		assertEquals("合肥瑞丰奥迪4S店", bubbleText("shopNameView"));

		fragment.mapView.tapPopup(0);
		Intent started = shadowOf(host.get()).getNextStartedActivity();
		assertEquals(ShopInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("id"));
		assertEquals("31865000", started.getStringExtra("shopPoint_lat"));
	}
}
