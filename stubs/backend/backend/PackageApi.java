package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
 * order list too): a new order is "0", then "0|H1" (cash on delivery) or "0|101" (paid).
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
		// goods of a combo, one array per id of "1,2" (NewS); a shop's combos (CYMMerchantCarTC)
		b.on("/APPGOODSParameterRecommendHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (r.item().equals("CYMMerchantCarTC")) {
					// a shop's combos, ten a page, each with the shop's combo count
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (Map<String, String> row : b.find("combos", "CYMMerchantId", r.get("CYMMerchantId"))) {
						rows.add(new LinkedHashMap<String, String>(row));
					}
					for (Map<String, String> row : rows) {
						row.put("COUNTS", String.valueOf(rows.size()));
					}
					rows = Backend.page(rows, Integer.parseInt(r.get("Page").isEmpty() ? "1" : r.get("Page")), 10);
					return rows.isEmpty() ? "false" : Backend.json(rows);
				}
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
		final Backend.Api newOrder = new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!signedIn(b, r)) {
					return "false";
				}
				Map<String, String> row = new LinkedHashMap<String, String>(r.params);
				row.remove("Item");
				// the app posts the number as "null" for a new order: the backend gives it one
				row.remove("NewCYMUsersFabricOrderNumber");
				row.put("NewCYMUsersFabricOrderName", r.get("NewCYMUsersFabricOrderName"));
				row.put("NewCYMUsersFabricOrderState", "0");
				row.put("DiscountsPrice", r.get("CheYiMa_Price"));
				row.put("FirstPutInTime", now());
				row.put("FinishTime", "");
				row.put("business_name", r.get("CYMMerchantName"));
				row.put("address", r.get("ShopAddrs"));
				b.insert("orders", "NewCYMUsersFabricOrderNumber", row);
				return new JSONObject().put("CYMUsersShoppingIntegralAndNewCYMUsersFabricOrderId", new JSONArray()
						.put(new JSONObject().put("NewCYMUsersFabricOrderNumberStr", row.get("NewCYMUsersFabricOrderNumber"))
								.put("CYMUsersShoppingIntegralValues", 100))).toString();
			}
		};
		b.on("/NewCYMUsersFabricOrderHandler.ashx", newOrder);
		// the price check before paying: "true" when the order is the user's
		b.on("/PostNewCYMUsersFabricOrderPriceHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return signedIn(b, r) && order(b, r) != null ? "true" : "false";
			}
		});
		// a paid order: cash on delivery (Item COD) adds the step "H1", a paid one (a pay service said
		// paid, or an order on a bought card) "101"; the state and time keep every step, "|"-joined
		Backend.Api paid = new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> order = order(b, r);
				if (!signedIn(b, r) || order == null) {
					return "false";
				}
				order.put("NewCYMUsersFabricOrderState", order.get("NewCYMUsersFabricOrderState")
						+ (r.item().equals("COD") ? "|H1" : "|101"));
				order.put("FirstPutInTime", order.get("FirstPutInTime") + "|" + now());
				if (!r.get("DiscountsPrice").isEmpty()) {
					order.put("DiscountsPrice", r.get("DiscountsPrice"));
				}
				order.put("PayType", r.item());
				return "true";
			}
		};
		b.on("/NewInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx", paid);
		b.on("/NewServerInsertNewCYMUsersFabricOrderPaySuccessHandler.ashx", paid);
		// an activity's shops (Item GetCYMMerchant, ids "1,2"); any other post is an activity order
		b.on("/CYMActivityHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!r.item().equals("GetCYMMerchant")) {
					return newOrder.answer(r);
				}
				JSONArray shops = new JSONArray();
				for (String id : r.get("CYMMerchantIdList").split("[,-]")) {
					Map<String, String> shop = b.first("merchants", "CYMMerchantId", id);
					if (shop != null) {
						shops.put(new JSONObject(shop).put("XYRckoncs", String.valueOf(metres(r, shop))));
					}
				}
				return new JSONObject().put("CYMMerchant", shops).toString();
			}
		});
		// a platform package (Item Query, its KEY): [[its goods], [the shops that offer it, with distance]]
		b.on("/CYMMerchantComBoMessageHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				String key = r.get("CYMMerchantComBoKEY");
				JSONArray goods = new JSONArray();
				for (Map<String, String> item : b.find("packageGoods", "CYMMerchantComBoKEY", key)) {
					for (Map<String, String> row : b.find("goods", "GOODSParameterId", item.get("GOODSParameterId"))) {
						goods.put(new JSONObject(goods(row)).put("GOODSGETNumber", item.get("GOODSGETNumber")));
					}
				}
				return new JSONArray().put(goods).put(shops(b, r, key)).toString();
			}
		});
		// the cards of a membership-card package (Item Query, its KEY)
		b.on("/CYMMerchantComBoVipMessageHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return cards(b, r, r.get("CYMMerchantComBoKEY"));
			}
		});
		// the cards of a bought membership card: the signed-in owner's order number
		b.on("/CYMUserQueryVipServer.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> order = order(b, r);
				if (!signedIn(b, r) || order == null) {
					return "false";
				}
				return cards(b, r, order.get("CYMMerchantCPCYMComBoKEY"));
			}
		});
		// a shop's details (Item S): [[the shop], [its car brands], [its insurers]]
		b.on("/CYMMerchantMerchantRepairHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> shop = b.first("merchants", "CYMMerchantId", r.get("CYMMerchantId"));
				Map<String, String> valet = b.first("merchantValet", "CYMMerchantId", r.get("CYMMerchantId"));
				if (!r.item().equals("S") || shop == null) {
					return "-1";
				}
				JSONObject info = new JSONObject(shop).put("brand_id", shop.get("CYMMerchantId"))
						.put("ShopHours", valet == null ? "08:00-18:00" : valet.get("ValesDobusinessTime"))
						.put("Workday", valet == null ? "1,2,3,4,5,6,7" : valet.get("ValesValesCycle"))
						.put("Companyprofile", valet == null ? "" : valet.get("description"))
						.put("CYMCarTiemNameList", "保养-维修-美容").put("CYMMerchantInsuranceId", "")
						.put("CYMMerchantInsuranceImageAddressList", "").put("CarBrankImageAddressList", "");
				JSONObject brand = new JSONObject().put("CheBaoCarBrandName", shop.get("CYMChebrandName"))
						.put("CarBrankImage", shop.get("CarBrankImage"));
				return new JSONArray().put(new JSONArray().put(info)).put(new JSONArray().put(brand))
						.put(new JSONArray()).toString();
			}
		});
		// package search (Item ImportWay, KeywordTCName, Page): [{"CYMTC": platform packages},
		// {"CYMMerchantTC": shop combos}] whose title holds the keyword, ten of each a page
		b.on("/CYMUsersQueryTcFromKeyWordWay.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!r.item().equals("ImportWay")) {
					return "[]";
				}
				int page = Integer.parseInt(r.get("Page").isEmpty() ? "1" : r.get("Page"));
				List<Map<String, String>> packages = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : b.table("platformPackages")) {
					if (row.get("CYMMerchantNoNModelComboTitle").contains(r.get("KeywordTCName"))) {
						Map<String, String> hit = new LinkedHashMap<String, String>(row);
						hit.put("CYMMerchantCPCYMComBoGOODPrice", row.get("CYMMerchantCPCYMComBoMINPrice"));
						packages.add(hit);
					}
				}
				List<Map<String, String>> combos = new ArrayList<Map<String, String>>();
				for (Map<String, String> row : b.table("combos")) {
					if (row.get("CYMMerchantNoNModelComboTitle").contains(r.get("KeywordTCName"))) {
						combos.add(row);
					}
				}
				return new JSONArray()
						.put(new JSONObject().put("CYMTC", new JSONArray(Backend.json(Backend.page(packages, page, 10)))))
						.put(new JSONObject().put("CYMMerchantTC", new JSONArray(Backend.json(Backend.page(combos, page, 10)))))
						.toString();
			}
		});
		// parts of the parts flow: Item Query, the parts a car can take (Groomif "1" = recommended);
		// Item TimePrice, the labour of the part types named in GOODSType; with neither, the
		// recommended parts of the maintenance items CYMCarMaintainTiemIdList as plan goods
		b.on("/NewMaintenanceDataHandlerProductDC.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (r.item().equals("Query")) {
					return Backend.json(b.table("parts"));
				}
				if (r.item().equals("TimePrice")) {
					double labour = 0;
					for (Map<String, String> row : b.table("partTimes")) {
						if (r.get("GOODSType").contains(row.get("GOODSType"))) {
							labour += Double.parseDouble(row.get("TimePrice"));
						}
					}
					return String.valueOf(labour);
				}
				List<Map<String, String>> plan = new ArrayList<Map<String, String>>();
				for (String id : r.get("CYMCarMaintainTiemIdList").split("[,-]")) {
					for (Map<String, String> part : b.find("parts", "CYMCarMaintainTiemId", id)) {
						if (part.get("Groomif").equals("1")) {
							Map<String, String> row = goods(part);
							row.put("GOODSGETNumber", part.get("Number"));
							plan.add(row);
						}
					}
				}
				return plan.isEmpty() ? "false" : Backend.json(plan);
			}
		});
	}

	/** Metres from the request's X/Y (degrees x 1e6) to a shop. */
	static long metres(Backend.Request r, Map<String, String> shop) {
		return Math.round(ShopApi.distance(Integer.parseInt(r.get("X")) / 1e6, Integer.parseInt(r.get("Y")) / 1e6,
				Double.parseDouble(shop.get("X")), Double.parseDouble(shop.get("Y"))));
	}

	/** The shops offering a platform package, with its price and labour there, nearest first. */
	static JSONArray shops(Backend b, Backend.Request r, String key) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map<String, String> offer : b.find("packageShops", "CYMMerchantComBoKEY", key)) {
			Map<String, String> shop = b.first("merchants", "CYMMerchantId", offer.get("CYMMerchantId"));
			JSONObject row = new JSONObject(shop).put("XYRckoncs", String.valueOf(metres(r, shop)))
					.put("CYMMerchantCPCYMComBoKEY", key);
			for (String column : offer.keySet()) {
				row.put(column, offer.get(column));
			}
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject c) {
				return Long.valueOf(a.optString("XYRckoncs")).compareTo(Long.valueOf(c.optString("XYRckoncs")));
			}
		});
		return new JSONArray(rows);
	}

	/**
	 * A membership-card package: {"VIPGOODSParameterList": its services (each with its goods under
	 * "GOODSParameterLists"), "VIPGOODSParameterForCYMMerchants": the shops that offer it}.
	 */
	static String cards(Backend b, Backend.Request r, String key) throws Exception {
		JSONArray services = new JSONArray();
		for (Map<String, String> card : b.find("cardServices", "CYMMerchantComBoKEY", key)) {
			JSONArray goods = new JSONArray();
			for (String id : card.get("GOODSParameterIdList").split(",")) {
				for (Map<String, String> row : b.find("goods", "GOODSParameterId", id)) {
					goods.put(new JSONObject(goods(row)).put("GOODSGETNumber", "1"));
				}
			}
			services.put(new JSONObject(card).put("GOODSParameterLists", goods));
		}
		return new JSONObject().put("VIPGOODSParameterList", services)
				.put("VIPGOODSParameterForCYMMerchants", shops(b, r, key)).toString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	private static boolean signedIn(Backend b, Backend.Request r) {
		return b.user(r) != null;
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
