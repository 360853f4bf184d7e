/*
 * Static setters that each write one value into the currently selected account map in the
 * application's account list under a fixed key. Nothing here writes to disk; the change lives only
 * in memory.
 */
package com.lorlavel.cheyima.session;

import com.lorlavel.cheyima.application.DemoApplication;
import com.lorlavel.cheyima.utils.AppConfig;

import java.util.Map;

/**
 * The signed-in account's current car: each setter writes one field of the account at the saved
 * index, under the keys the rest of the app reads.
 */
public class LoginState {

	/**
	 * The account is looked up again on every call through AppConfig.getIndex, so that index must
	 * point at an existing entry of app.accounts or the list lookup throws.
	 */
	private static void put(String key, String value) {
		DemoApplication app = DemoApplication.getInstance();
		Map<String, String> account = app.accounts.get(AppConfig.getIndex(app));
		account.put(key, value);
	}

	public static void setTrackMark(String trackMark) {
		put("trackmark", trackMark);
	}

	public static void setCheBaoCarId(String cheBaoCarId) {
		// Stored under CheBaoCarCompositeId, which other code reads with that key.
		put("CheBaoCarCompositeId", cheBaoCarId);
	}

	public static void setCarAge(String carAge) {
		put("carage", carAge);
	}

	public static void setCarNumber(String carNumber) {
		put("carnumber", carNumber);
	}

	public static void setVin(String vin) {
		put("VIN", vin);
	}

	public static void setEngineNumber(String engineNumber) {
		put("EngineNumber", engineNumber);
	}

	public static void setLogoPath(String logoPath) {
		put("logo_path", logoPath);
	}

	public static void setNetLogoPath(String netLogoPath) {
		put("net_logo_path", netLogoPath);
	}
}
