package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of nearby merchants, shop pages, favourites, comparison, car tracks.
 * Merchants keep their position in degrees (X latitude, Y longitude); the app asks with E6 integers.
 */
class ShopApi {

	/** How far a range search reaches, in metres. */
	static final double RANGE = 20000;

	static void register(final Backend b) {
		// merchants around a point (X/Y in E6), nearest first; "-555" when none is in range
		b.on("/CYMMerchantSelectRangeXYHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return merchants(b, r, null);
			}
		});
		// the same with a keyword matched against the name and the brands
		b.on("/UsersTextSelectCYMMerchantHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return merchants(b, r, r.get("UsersText"));
			}
		});
		// shops for a maintenance package, with their price, for the comparison screens
		b.on("/CYMMerchantSelectRangeXYMerchant4SOrRepairOneHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return merchants(b, r, null);
			}
		});
		// the ticker text of the map
		b.on("/TrottingHorseLampHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> lamp = b.first("horseLamp", "Item", r.item());
				return lamp == null ? "" : lamp.get("Text");
			}
		});
		// one shop's details
		b.on("/CYMMerchantValetSelectAllHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> valet = b.first("merchantValet", "CYMMerchantId", r.get("CYMMerchantId"));
				Map<String, String> shop = b.first("merchants", "CYMMerchantId", r.get("CYMMerchantId"));
				if (valet == null || shop == null) {
					return "-1";
				}
				Map<String, String> row = new LinkedHashMap<String, String>(valet);
				row.put("business_name", shop.get("business_name"));
				row.put("CYMChebrandName", shop.get("CYMChebrandName"));
				row.put("CYMMerchantLevel", shop.get("CYMMerchantLevel"));
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				rows.add(row);
				return new JSONArray().put(new JSONObject().put("CYMMerchantValet", new JSONArray(Backend.json(rows))))
						.toString();
			}
		});
		// reviews: a post with a comment adds one ("1"); otherwise one page of ten, newest first, with the count
		b.on("/CYMMerchantRankHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (r.params.containsKey("CYMCYMMerchantComment")) {
					Map<String, String> row = Backend.pick(r, "CYMMerchantId", "CYMCYMMerchantComment",
							"CYMMerchantLevelformUsers", "CYMCYMMerchantUserName");
					row.put("UsersAddress", r.get("CYMUsersAddress"));
					row.put("UsersRankTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					b.insert("reviews", "CYMMerchantRankId", row);
					return "1";
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>(b.find("reviews", "CYMMerchantId",
						r.get("CYMMerchantId")));
				if (rows.isEmpty()) {
					return "-1";
				}
				Collections.sort(rows, new Comparator<Map<String, String>>() {
					public int compare(Map<String, String> a, Map<String, String> c) {
						return c.get("UsersRankTime").compareTo(a.get("UsersRankTime"));
					}
				});
				int page = r.get("Page").length() == 0 ? 1 : Integer.parseInt(r.get("Page"));
				List<Map<String, String>> out = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : Backend.page(rows, page, 10)) {
					row = new LinkedHashMap<String, String>(row);
					row.put("COUNTS", String.valueOf(rows.size()));
					out.add(row);
				}
				return new JSONObject().put("CYMMerchantRank", new JSONArray(Backend.json(out))).toString();
			}
		});
		// a shop's photos (Item=SJImage)
		b.on("/CYMAddressImageHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				List<Map<String, String>> rows = b.find("merchantImages", "CYMMerchantId", r.get("CYMMerchantId"));
				return rows.isEmpty() ? "-1" : Backend.json(rows);
			}
		});
		// a shop's phone and position
		b.on("/CYMMerchantOfOnePhoneHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return one(b, r, "phone");
			}
		});
		b.on("/CYMMerchantOfOneXYHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return one(b, r, "X", "Y");
			}
		});
		// favourites of a signed-in user: add ("1", or "0" when already kept), list ("-1" when none), delete ("1")
		b.on("/AddCYMUserscollectMerchantHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (!signedIn(b, r)) {
					return "-2";
				}
				if (favourite(b, r) != null) {
					return "0";
				}
				b.insert("favourites", null, Backend.pick(r, "CYMUsersPhoneNumber", "CYMMerchantId"));
				return "1";
			}
		});
		b.on("/SelectCYMUserscollectMerchantHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!signedIn(b, r)) {
					return "-2";
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> f : b.find("favourites", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"))) {
					Map<String, String> shop = b.first("merchants", "CYMMerchantId", f.get("CYMMerchantId"));
					if (shop != null) {
						rows.add(shop);
					}
				}
				return rows.isEmpty() ? "-1"
						: new JSONObject().put("CYMUserscollectMerchant", new JSONArray(Backend.json(rows))).toString();
			}
		});
		b.on("/DelCYMUserscollectMerchantHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> f = signedIn(b, r) ? favourite(b, r) : null;
				if (f == null) {
					return "-1";
				}
				synchronized (b) {
					b.table("favourites").remove(f);
				}
				return "1";
			}
		});
		// the maintenance packages of a kind, one row per item of each package
		b.on("/CYMCarMaintainTiemAndPackageMaintainTiemHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return new JSONObject().put("CYMCarMaintainTiemAndPackageMaintainTiem", new JSONArray(Backend.json(b.find(
						"maintainPackages", "CYMCarTiemId", r.get("CYMCarTiemId"))))).toString();
			}
		});
		// car tracks of a device: the one not ended yet, or the points between two times
		b.on("/HandlerMapResponseNotEndTime.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> p : b.find("carTrack", "Phonesole", r.get("Phonesole"))) {
					if (p.get("Ended").equals("0")) {
						rows.add(p);
					}
				}
				return track(rows);
			}
		});
		b.on("/HandlerMapResponse.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> p : b.find("carTrack", "Phonesole", r.get("Phonesole"))) {
					String time = p.get("CarMapAddressTime");
					if (time.compareTo(r.get("CarupkeepTimeStart")) >= 0 && time.compareTo(r.get("CarupkeepTimeEnd")) <= 0) {
						rows.add(p);
					}
				}
				return track(rows);
			}
		});
	}

	private static String merchants(Backend b, Backend.Request r, String text) throws Exception {
		double lat = Integer.parseInt(r.get("X")) / 1e6, lng = Integer.parseInt(r.get("Y")) / 1e6;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> shop : b.table("merchants")) {
			long metres = Math.round(distance(lat, lng, Double.parseDouble(shop.get("X")), Double.parseDouble(shop.get("Y"))));
			if (metres > RANGE || (text != null && !shop.get("business_name").contains(text)
					&& !shop.get("CYMChebrandName").contains(text))) {
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>(shop);
			row.put("XYRckoncs", String.valueOf(metres));
			rows.add(row);
		}
		if (rows.isEmpty()) {
			return "-555";
		}
		Collections.sort(rows, new Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> c) {
				return Long.valueOf(a.get("XYRckoncs")).compareTo(Long.valueOf(c.get("XYRckoncs")));
			}
		});
		return new JSONObject().put("CYMMerchant", new JSONArray(Backend.json(rows))).toString();
	}

	/** Some columns of one merchant as {"CYMMerchantValet":[{...}]}. */
	private static String one(Backend b, Backend.Request r, String... columns) throws Exception {
		Map<String, String> shop = b.first("merchants", "CYMMerchantId", r.get("CYMMerchantId"));
		if (shop == null) {
			return "-1";
		}
		JSONObject row = new JSONObject();
		for (String column : columns) {
			row.put(column, shop.get(column));
		}
		return new JSONObject().put("CYMMerchantValet", new JSONArray().put(row)).toString();
	}

	private static boolean signedIn(Backend b, Backend.Request r) {
		return b.user(r) != null;
	}

	private static Map<String, String> favourite(Backend b, Backend.Request r) {
		for (Map<String, String> f : b.find("favourites", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"))) {
			if (f.get("CYMMerchantId").equals(r.get("CYMMerchantId"))) {
				return f;
			}
		}
		return null;
	}

	private static String track(List<Map<String, String>> points) throws Exception {
		return new JSONObject().put("History", new JSONArray(Backend.json(points)))
				.put("HistoryInNodestate", new JSONArray()).toString();
	}

	/** Metres between two points given in degrees. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
	}
}
