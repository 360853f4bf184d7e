package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of my orders, requests, addresses, red packets, vouchers, cards, search
 * (reviews and repair questions are answered by the shops and chat areas' classes).
 * <p>
 * Orders are the table "orders" (the packages area inserts the orders it places there), one row an
 * order with the NewCYMUsersFabricOrder* columns the order list reads and the owner's
 * CYMUsersPhoneNumber. Columns a row lacks are answered as "".
 */
class OrderApi {

	/** What the order list, the cards and the rewards read of an order. */
	private static final String[] ORDER_COLUMNS = { "NewCYMUsersFabricOrderNumber", "BaoYangType",
			"NewCYMUsersFabricOrderState", "AppointmentTime", "FirstPutInTime", "FinishTime",
			"NewCYMUsersFabricOrderName", "CYMUsersShippingAddressName", "BYServeName", "BYServeTelPhone",
			"CheBaoCarCompositeIdName", "CheBaoCarCompositeId", "CarNumber", "business_name", "address",
			"DiscountsPrice", "XXPRICE", "Num", "GOODSParameterListId", "CYMMerchantNoNModelComboId",
			"SUMCYMUsersShoppingIntegralValues", "SpendShoppingIntegral", "CheBaoCarBrandName",
			"CheBaoCarLineName", "CheBaoCarMJName", "CheBaoCarDisplacementName" };

	private static final int PAGE = 5;

	static void register(final Backend b) {
		// my orders (no Item), the membership cards bought (Server), the points awarded (Award); the
		// maintenance report of one car (Award with CheBaoCarCompositeId) is the cars area's
		b.on("/CYMUserQueryNewCYMUsersFabricOrderHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (r.params.containsKey("CheBaoCarCompositeId")) {
					return null;
				}
				String phone = user(b, r);
				if (phone == null) {
					return "false";
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> order : orders(b, phone)) {
					boolean card = !value(order, "CYMMerchantNoNModelComboId").equals("CYMTC")
							&& value(order, "NewCYMUsersFabricOrderState").contains("|101");
					String points = value(order, "SUMCYMUsersShoppingIntegralValues");
					boolean awarded = points.length() > 0 && !points.equals("0");
					if (r.item().equals("Server") ? card : !r.item().equals("Award") || awarded) {
						rows.add(order);
					}
				}
				return rows(Backend.page(rows, page(r), PAGE), null);
			}
		});
		// points spent and earned per order, each row carrying the user's total
		b.on("/CYMUsersShoppingIntegralHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				String phone = user(b, r);
				if (phone == null) {
					return "false";
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				int total = 0;
				for (Map<String, String> order : orders(b, phone)) {
					if (value(order, "SUMCYMUsersShoppingIntegralValues").length() > 0) {
						rows.add(order);
						total += number(value(order, "SUMCYMUsersShoppingIntegralValues"))
								+ number(value(order, "SpendShoppingIntegral"));
					}
				}
				return rows(Backend.page(rows, page(r), PAGE), String.valueOf(total));
			}
		});
		// delete (D), cancel (GP) and ask a refund (Refund) of one of the user's orders; placing
		// orders (other items) is the packages area's
		b.on("/NewCYMUsersFabricOrderHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				String item = r.item();
				if (!item.equals("D") && !item.equals("GP") && !item.equals("Refund")) {
					return null;
				}
				String phone = user(b, r);
				Map<String, String> order = null;
				for (Map<String, String> row : b.find("orders", "NewCYMUsersFabricOrderNumber",
						r.get("NewCYMUsersFabricOrderNumber"))) {
					if (phone != null && phone.equals(row.get("CYMUsersPhoneNumber"))) {
						order = row;
					}
				}
				if (order == null) {
					return "false";
				}
				String state = value(order, "NewCYMUsersFabricOrderState");
				String last = state.substring(state.lastIndexOf('|') + 1);
				if (item.equals("D") && (state.equals("0") || state.endsWith("|-0"))) {
					synchronized (b) {
						b.table("orders").remove(order);
					}
					return "true";
				}
				if (item.equals("GP") && state.endsWith("|H1")) {
					step(order, "-0");
					return "true";
				}
				if (item.equals("Refund") && state.contains("|101") && "12345".contains(last) && last.length() == 1) {
					step(order, "-4");
					return "true";
				}
				return "false";
			}
		});
		// technicians recommended under the question form: a page of four of the chat area's
		// technicians
		b.on("/CYMTechnicianRegisterRecommendHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> technician : Backend.page(b.table("technicians"), page(r), 4)) {
					Map<String, String> row = new LinkedHashMap<String, String>(technician);
					row.put("COUNTS", String.valueOf(b.table("technicians").size()));
					rows.add(row);
				}
				return Backend.json(rows);
			}
		});
		// maintenance or subsidy request with its photos (multipart)
		b.on("/UserRequestsForsubsidyHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (user(b, r) == null) {
					return "false";
				}
				Map<String, String> row = Backend.pick(r, "CYMUsersPhoneNumber", "UserCall", "UserTelPhone",
						"UserRequestsTrouble", "RequestsProjectName");
				row.put("Photos", String.valueOf(r.files.size()));
				b.insert("subsidyRequests", "UserRequestsForsubsidyId", row);
				return "true";
			}
		});
		// one photo of a shop, uploaded alone
		b.on("/DomeImageHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (r.files.isEmpty() || r.get("CYMMerchantId").length() == 0) {
					return "false";
				}
				Map<String, String> row = Backend.pick(r, "CYMMerchantId");
				row.put("Size", String.valueOf(r.files.values().iterator().next().length));
				b.insert("shopPhotos", "DomeImageId", row);
				return "true";
			}
		});
		// shipping addresses: list (S), add (I), change (U), delete (D)
		b.on("/CYMUsersShippingAddressHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				String phone = user(b, r);
				if (phone == null) {
					return "false";
				}
				if (r.item().equals("S")) {
					return Backend.json(b.find("shippingAddresses", "CYMUsersPhoneNumber", phone));
				}
				if (r.item().equals("I")) {
					b.insert("shippingAddresses", "CYMUsersShippingAddressId", Backend.pick(r, "CYMUsersPhoneNumber",
							"CYMUsersShippingName", "CYMUsersShippingTelPhone", "CYMUsersShippingAddressName"));
					return "true";
				}
				Map<String, String> address = b.first("shippingAddresses", "CYMUsersShippingAddressId",
						r.get("CYMUsersShippingAddressId"));
				if (address == null || !phone.equals(address.get("CYMUsersPhoneNumber"))) {
					return "false";
				}
				if (r.item().equals("U")) {
					address.putAll(Backend.pick(r, "CYMUsersShippingName", "CYMUsersShippingTelPhone",
							"CYMUsersShippingAddressName"));
					return "true";
				}
				if (r.item().equals("D")) {
					synchronized (b) {
						b.table("shippingAddresses").remove(address);
					}
					return "true";
				}
				return "false";
			}
		});
		// the user's red packets (vouchers with a face value)
		b.on("/QueryRobRedPacketHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				String phone = user(b, r);
				if (phone == null || !r.item().equals("QueryUserRedPacket")) {
					return "false";
				}
				return Backend.json(b.find("redPackets", "CYMUsersPhoneNumber", phone));
			}
		});
		// a typed voucher code: its value, or "false"
		b.on("/CYMVoucherHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> voucher = b.first("vouchers", "CYMVoucherStrNumber", r.get("CYMVoucherStrNumber"));
				if (user(b, r) == null || !r.item().equals("S") || voucher == null) {
					return "false";
				}
				return voucher.get("CYMVoucherValue");
			}
		});
		// search suggestions for the typed text; "-2" when there are none
		b.on("/UsersTextSelectLIKEAllHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				List<Map<String, String>> like = new ArrayList<Map<String, String>>();
				for (Map<String, String> word : b.table("searchWords")) {
					if (r.get("UsersText").length() > 0 && word.get("LIKETEXT").contains(r.get("UsersText"))) {
						like.add(word);
					}
				}
				if (like.isEmpty()) {
					return "-2";
				}
				return new JSONObject().put("LIKETEXTOB", new JSONArray(Backend.json(like))).toString();
			}
		});
	}

	/** The phone number when CYMUsersPhoneNumber and CYMUsersPassword name a user, else null. */
	static String user(Backend b, Backend.Request r) {
		Map<String, String> u = b.user(r);
		return u != null ? u.get("CYMUsersPhoneNumber") : null;
	}

	/** The user's orders, the latest first. */
	private static List<Map<String, String>> orders(Backend b, String phone) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>(b.find("orders", "CYMUsersPhoneNumber",
				phone));
		Collections.reverse(rows);
		return rows;
	}

	/** Orders in the shape the app parses; total, when given, goes in each as SUMShoppingIntegral. */
	private static String rows(List<Map<String, String>> orders, String total) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> order : orders) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (String column : ORDER_COLUMNS) {
				row.put(column, value(order, column));
			}
			row.put("CYMUsersShoppingIntegralValues", row.get("SUMCYMUsersShoppingIntegralValues"));
			row.put("COUNTS", String.valueOf(orders.size()));
			if (total != null) {
				row.put("SUMShoppingIntegral", total);
			}
			out.add(row);
		}
		return Backend.json(out);
	}

	/** A column of an order; the price and shop columns fall back to the names an order is placed with. */
	private static String value(Map<String, String> order, String column) {
		String v = order.get(column);
		if (v == null && column.equals("XXPRICE")) {
			v = order.get("CheYiMa_Price");
		}
		if (v == null && column.equals("business_name")) {
			v = order.get("CYMMerchantName");
		}
		if (v == null && (column.equals("XXPRICE") || column.equals("DiscountsPrice") || column.equals("Num"))) {
			v = "0";
		}
		return v == null ? "" : v;
	}

	/** Appends a state code and its time to an order's track. */
	private static void step(Map<String, String> order, String code) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		order.put("NewCYMUsersFabricOrderState", value(order, "NewCYMUsersFabricOrderState") + "|" + code);
		order.put("FirstPutInTime", value(order, "FirstPutInTime") + "|" + time);
	}

	private static int page(Backend.Request r) {
		return Math.max(1, number(r.get("Page")));
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
