package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of packages, ordering, payment, QR goods. Merchant
 * combos name merchants 1..5 of seed/shops.json. Orders go in the table "orders" (read by the
 * order list too): a new order is "0", a paid one "已付款|1".
 */
class PackageApi {

	static final String[] GOODS_KEYS = { "GOODSParameterId", "GOODSName", "GOODSMakeSite", "GOODSPrice",
			"GOODSNumber", "GOODSParameterOne", "GOODSParameterOneValues", "GOODSParameterTow",
			"GOODSParameterTowValues", "GOODSParameterThree", "GOODSParameterThreeValues", "GOODSParameterFour",
			"GOODSParameterFourValues", "GOODSParameterFive", "GOODSParameterFiveValues", "GOODSParameterSix",
			"GOODSParameterSixValues", "GOODSParameterSeven", "GOODSParameterSevenValues", "GOODSParameterEight",
			"GOODSParameterEightValues", "GOODSParameterNine", "GOODSParameterNineValues", "GOODSParameterTen",
			"GOODSParameterTenValues" };

	static void register(final Backend b) {
		// merchant combos: one page of a kind (ServerType) or one combo's details
		b.on("/CYMMerchantNoNModelComboHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (r.item().equals("QueryCYMMerchantNoNModelComboExplain")) {
					return Backend.json(b.find("combos", "CYMMerchantNoNModelComboId",
							r.get("CYMMerchantNoNModelComboId")));
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : b.table("combos")) {
					if (row.get("ComboType").contains(r.get("ServerType"))) {
						rows.add(row);
					}
				}
				rows = Backend.page(rows, Integer.parseInt(r.get("Page").isEmpty() ? "1" : r.get("Page")), 10);
				return rows.isEmpty() ? "false" : Backend.json(rows);
			}
		});
		// platform packages of a kind
		b.on("/CYMMerchantComBoHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : b.table("platformPackages")) {
					if (row.get("ComboType").contains(r.get("ComboType"))) {
						rows.add(row);
					}
				}
				return rows.isEmpty() ? "false" : Backend.json(rows);
			}
		});
		// goods of a combo, one array per id of "1,2" (NewS)
		b.on("/APPGOODSParameterRecommendHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				JSONArray all = new JSONArray();
				for (String id : r.get("GOODSParameterIdListStr").replace("-", ",").split(",")) {
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (Map<String, String> row : b.find("goods", "GOODSParameterId", id)) {
						rows.add(goods(row));
					}
					all.put(new JSONArray(Backend.json(rows)));
				}
				return all.toString();
			}
		});
		// goods by a list of ids (QR goods, order details)
		b.on("/QueryGOODSParameterFromIdHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (String id : r.get("GOODSParameterListId").split("[,-]")) {
					for (Map<String, String> row : b.find("goods", "GOODSParameterId", id)) {
						rows.add(goods(row));
					}
				}
				return Backend.json(rows);
			}
		});
		// a shop's booking days (today and the next two) and its time slots
		b.on("/OrderCYMMerchantServeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				JSONArray days = new JSONArray();
				Calendar day = Calendar.getInstance();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
				for (int i = 0; i < 3; i++) {
					days.put(new JSONObject().put("OrderYearMonthDay", format.format(day.getTime())));
					day.add(Calendar.DATE, 1);
				}
				return new JSONArray().put(new JSONObject().put("YearMonthDay", days))
						.put(new JSONObject().put("HoursTime", new JSONArray(Backend.json(b.table("timeSlots")))))
						.toString();
			}
		});
		// a new order of a signed-in user: kept in "orders", answered with its number
		b.on("/NewCYMUsersFabricOrderHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!signedIn(b, r)) {
					return "false";
				}
				Map<String, String> row = new LinkedHashMap<String, String>(r.params);
				row.remove("Item");
				row.put("NewCYMUsersFabricOrderName", r.get("NewCYMUsersFabricOrderName"));
				row.put("NewCYMUsersFabricOrderState", "0");
				row.put("DiscountsPrice", r.get("CheYiMa_Price"));
				row.put("FirstPutInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
				row.put("FinishTime", "");
				row.put("business_name", r.get("CYMMerchantName"));
				row.put("address", r.get("ShopAddrs"));
				b.insert("orders", "NewCYMUsersFabricOrderNumber", row);
				return new JSONObject().put("CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId", new JSONArray()
						.put(new JSONObject().put("NewCYMUsersFabricOrderNumberStr", row.get("NewCYMUsersFabricOrderNumber"))
								.put("CYMUsersShoppingIntegralValues", 100))).toString();
			}
		});
		// the price check before paying: "true" when the order is the user's
		b.on("/PostNewCYMUsersFabricOrderPriceHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return signedIn(b, r) && order(b, r) != null ? "true" : "false";
			}
		});
		// a paid order (cash on delivery, or after a pay service said paid)
		Backend.Api paid = new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> order = order(b, r);
				if (!signedIn(b, r) || order == null) {
					return "false";
				}
				order.put("NewCYMUsersFabricOrderState", "已付款|1");
				if (!r.get("DiscountsPrice").isEmpty()) {
					order.put("DiscountsPrice", r.get("DiscountsPrice"));
				}
				order.put("PayType", r.get("Item"));
				return "true";
			}
		};
		b.on("/NewInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx", paid);
		b.on("/NewServerInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx", paid);
	}

	private static boolean signedIn(Backend b, Backend.Request r) {
		Map<String, String> user = b.first("users", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"));
		return user != null && user.get("CYMUsersPassword").equals(r.get("CYMUsersPassword"));
	}

	static Map<String, String> order(Backend b, Backend.Request r) {
		Map<String, String> order = b.first("orders", "NewCYMUsersFabricOrderNumber", r.get("NewCYMUsersFabricOrderNumber"));
		return order != null && order.get("CYMUsersPhoneNumber").equals(r.get("CYMUsersPhoneNumber")) ? order : null;
	}

	/** A goods row with every parameter key the app reads, empty when the seed has none. */
	static Map<String, String> goods(Map<String, String> row) {
		Map<String, String> full = new LinkedHashMap<String, String>();
		for (String key : GOODS_KEYS) {
			full.put(key, row.containsKey(key) ? row.get(key) : "");
		}
		return full;
	}
}
