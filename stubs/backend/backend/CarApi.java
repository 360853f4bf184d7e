package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of car models, garage, car info, maintenance assistant.
 * <p>
 * A user's current car is kept on the user's row of the table users, under the names the app reads
 * in CarUsersManegessMultiple (CarLineId = composite id, CheBaoCarLineId, CarAge, CarLicensePlate,
 * VIN, EngineNumber, img_small and the four name parts); {@link #currentCar} gives them.
 */
class CarApi {

	/** Rows a page of the maintenance report. */
	static final int REPORT_PAGE = 5;

	static void register(final Backend b) {
		// brands for the car model chooser: a plain array
		b.on("/CarBrankGiveMaintainHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return Backend.json(b.table("carBrands"));
			}
		});
		// brands for the shop filter (BrankOFFNO=1)
		b.on("/CarupkeepHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				JSONArray brands = new JSONArray();
				for (Map<String, String> brand : b.table("carBrands")) {
					brands.put(new JSONObject().put("CarBrankId", brand.get("CheBaoCarBrandId"))
							.put("CarBrankName", brand.get("CheBaoCarBrandName"))
							.put("CarBrankImage", brand.get("CarBrankImage"))
							.put("logo_id", brand.get("CheBaoCarBrandId")));
				}
				return new JSONObject().put("CarBrank", brands).toString();
			}
		});
		// the makers under each brand (ONorFFO=1)
		b.on("/CYMChebrandHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return new JSONObject().put("CYMChebrandAll", new JSONArray(Backend.json(b.table("carMakers")))).toString();
			}
		});
		// the lines of one brand
		b.on("/CheBaoCarLineHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return new JSONObject().put("CheBaoCarLines", new JSONArray(Backend.json(b.find("carLines",
						"CheBaoCarBrandId", r.get("CheBaoCarBrandId"))))).toString();
			}
		});
		// the composites (year, engine) of one line
		b.on("/CheBaoCarCompositeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return new JSONObject().put("CheBaoCarComposites", new JSONArray(Backend.json(b.find(
						"carComposites", "CheBaoCarLineId", r.get("CheBaoCarLineId"))))).toString();
			}
		});
		// the garage: query, add, delete, make current
		b.on("/CYMGarageHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> user = b.user(r);
				if (user == null) {
					return "false";
				}
				String phone = r.get("CYMUsersPhoneNumber");
				if (r.item().equals("QueryGarage")) {
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					for (Map<String, String> car : b.find("garage", "CYMUsersPhoneNumber", phone)) {
						Map<String, String> row = new LinkedHashMap<String, String>(car);
						Map<String, String> composite = composite(b, car.get("CarLineId"));
						row.put("CarName", name(composite));
						row.put("img_small", logo(b, composite));
						row.put("CarBrankImage", brand(b, composite, "CarBrankImage"));
						rows.add(row);
					}
					return Backend.json(rows);
				}
				if (r.item().equals("AddGarage")) {
					if (composite(b, r.get("CarLineId")) == null) {
						return "false";
					}
					Map<String, String> row = Backend.pick(r, "CYMUsersPhoneNumber", "CarLineId", "CarAge",
							"CarLicensePlate", "VIN", "EngineNumber");
					row.put("CreateTime", "2016-01-01 10:00:00");
					row.put("UpdateTime", "2016-01-01 10:00:00");
					b.insert("garage", "CYMGarageId", row);
					return "true";
				}
				Map<String, String> car = garageRow(b, phone, r.get("CYMGarageId"));
				if (car == null) {
					return "false";
				}
				if (r.item().equals("DeleteGarage")) {
					synchronized (b) {
						b.table("garage").remove(car);
					}
					return "true";
				}
				if (r.item().equals("ReplaceGarage")) {
					// the current car goes into the garage in place of the chosen one
					Map<String, String> old = currentCar(b, phone);
					setCurrentCar(b, user, car.get("CarLineId"), car.get("CarAge"), car.get("CarLicensePlate"),
							car.get("VIN"), car.get("EngineNumber"));
					if (!old.get("CarLineId").equals("")) {
						car.put("CarLineId", old.get("CarLineId"));
						car.put("CarAge", old.get("CarAge"));
						car.put("CarLicensePlate", old.get("CarLicensePlate"));
						car.put("VIN", old.get("VIN"));
						car.put("EngineNumber", old.get("EngineNumber"));
					} else {
						synchronized (b) {
							b.table("garage").remove(car);
						}
					}
					return "true";
				}
				return null;
			}
		});
		// the car info tab saves the current car: "1", or "-1" for a wrong password
		b.on("/CYMUsersCarMessageAddHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> user = b.user(r);
				if (user == null) {
					return "-1";
				}
				if (composite(b, r.get("CarLineId")) == null) {
					return "0";
				}
				setCurrentCar(b, user, r.get("CarLineId"), r.get("CarAge"), r.get("CarLicensePlate"), r.get("VIN"),
						r.get("EngineNumber"));
				return "1";
			}
		});
		// the edit screen saves a garage car: "true", else "false"
		b.on("/CYMUsersCarMessageUpdateHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> car = b.user(r) == null ? null
						: garageRow(b, r.get("CYMUsersPhoneNumber"), r.get("CYMGarageId"));
				if (car == null || composite(b, r.get("CarLineId")) == null) {
					return "false";
				}
				synchronized (b) {
					car.putAll(Backend.pick(r, "CarLineId", "CarAge", "CarLicensePlate", "VIN", "EngineNumber"));
				}
				return "true";
			}
		});
		// the clutch types of a composite (Item=QueryCarCluthName), "false" when there are none;
		// the maintenance tab's plans (Item=QueryMaintain)
		b.on("/QCZJNewMaintenanceDataHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (r.item().equals("QueryMaintain")) {
					return plans(b, r);
				}
				if (!r.item().equals("QueryCarCluthName")) {
					return null;
				}
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> clutch : b.find("clutches", "CheBaoCarCompositeId",
						r.get("CheBaoCarCompositeId"))) {
					Map<String, String> row = new LinkedHashMap<String, String>();
					row.put("QCZJCarCluthName", clutch.get("QCZJCarCluthName"));
					rows.add(row);
				}
				return rows.isEmpty() ? "false" : Backend.json(rows);
			}
		});
		// the maintenance assistant's check (Item=QCZJCarupkeep)
		b.on("/QCZJCarupkeepHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				return upkeep(b, r);
			}
		});
		// the maintenance report (Item=Award); the orders list on this path is the orders area's
		b.on("/CYMUserQueryNewCYMUsersFabricOrderHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return r.item().equals("Award") ? award(b, r) : null;
			}
		});
	}

	/**
	 * Items due since the last maintenance: one whose interval has been driven must be replaced, one
	 * past four fifths of it should be checked. The score loses 20 a replacement and 10 a check.
	 */
	static String upkeep(Backend b, Backend.Request r) throws Exception {
		if (composite(b, r.get("CheBaoCarCompositeId")) == null) {
			return "";
		}
		int driven = Integer.parseInt(r.get("NowMileage")) - Integer.parseInt(r.get("LastMileage"));
		JSONArray data = new JSONArray();
		int replace = 0, check = 0;
		StringBuilder need = new StringBuilder();
		for (Map<String, String> item : b.table("upkeepItems")) {
			int interval = Integer.parseInt(item.get("interval"));
			String status = "状态良好";
			if (driven >= interval) {
				status = "必须更换";
				replace++;
				need.append(need.length() == 0 ? "" : "、").append(item.get("name"));
			} else if (driven * 5 >= interval * 4) {
				status = "建议检查";
				check++;
			}
			data.put(new JSONObject().put("tenMileage", item.get("interval")).put("MaintainStr",
					item.get("name") + ":" + status));
		}
		String state = replace >= 2 ? "车况严重" : replace + check == 0 ? "车况良好" : "车况一般";
		return new JSONObject().put("data", data).put("score", String.valueOf(Math.max(0, 100 - 20 * replace - 10 * check)))
				.put("state", state)
				.put("nowNeed", need.length() == 0 ? "暂无需要更换的项目" : "请尽快更换" + need).toString();
	}

	/** The maintenance plans of a composite, one a mileage, each with its items and their goods. */
	static String plans(Backend b, Backend.Request r) throws Exception {
		JSONArray plans = new JSONArray();
		for (Map<String, String> plan : b.find("maintainPlans", "CheBaoCarCompositeId", r.get("CheBaoCarCompositeId"))) {
			JSONArray items = new JSONArray();
			for (String id : plan.get("items").split(",")) {
				JSONObject item = new JSONObject(b.first("maintainGoods", "CYMCarMaintainTiemId", id));
				item.put("CarLineId", r.get("CheBaoCarLineId")).put("CarMaintainSpeed", plan.get("CarMaintainSpeed"))
						.put("CheBaoCarCompositeId", plan.get("CheBaoCarCompositeId")).put("stringMileage", "1")
						.put("CarMaintainPrice", item.get("ProductPrice"));
				for (String n : new String[] { "One", "Tow", "Three", "Four" }) {
					item.put("GOODSParameter" + n, item.optString("GOODSParameter" + n))
							.put("GOODSParameter" + n + "Values", item.optString("GOODSParameter" + n + "Values"));
				}
				items.put(item);
			}
			plans.put(new JSONObject().put("NewMaintenance", items));
		}
		return plans.toString();
	}

	/** One page of the user's service history for a composite, in the order-row shape. */
	static String award(Backend b, Backend.Request r) {
		if (b.user(r) == null) {
			return "";
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> order : b.find("serviceHistory", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"))) {
			if (!order.get("CheBaoCarCompositeId").equals(r.get("CheBaoCarCompositeId"))) {
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (String key : new String[] { "SUMCYMUsersShoppingIntegralValues", "BaoYangType",
					"NewCYMUsersFabricOrderState", "FirstPutInTime", "FinishTime", "CYMUsersShippingAddressName",
					"BYServeName", "BYServeTelPhone", "CarNumber", "address", "XXPRICE", "Num",
					"GOODSParameterListId", "CYMMerchantNoNModelComboId", "COUNTS" }) {
				row.put(key, "");
			}
			row.putAll(order);
			row.put("CheBaoCarCompositeIdName", name(composite(b, order.get("CheBaoCarCompositeId"))));
			rows.add(row);
		}
		return Backend.json(Backend.page(rows, Integer.parseInt(r.get("Page")), REPORT_PAGE));
	}

	/** The user's current car under the reply's names; "暂无" texts when there is none. */
	static Map<String, String> currentCar(Backend b, String phone) {
		Map<String, String> user = b.first("users", "CYMUsersPhoneNumber", phone);
		Map<String, String> car = new LinkedHashMap<String, String>();
		for (String key : new String[] { "CarLineId", "CheBaoCarLineId", "CarAge", "CarLicensePlate", "VIN",
				"EngineNumber", "img_small", "CheBaoCarBrandName", "CheBaoCarLineName", "CheBaoCarMJName",
				"CheBaoCarDisplacementName", "CheBaoCarLineIsNewYesorNOName" }) {
			String value = user == null ? null : user.get(key);
			car.put(key, value != null ? value : key.startsWith("CheBao") || key.equals("CarLicensePlate") ? "暂无" : "");
		}
		return car;
	}

	private static void setCurrentCar(Backend b, Map<String, String> user, String compositeId, String age,
			String plate, String vin, String engine) {
		Map<String, String> composite = composite(b, compositeId);
		synchronized (b) {
			user.put("CarLineId", compositeId);
			user.put("CarAge", age);
			user.put("CarLicensePlate", plate);
			user.put("VIN", vin);
			user.put("EngineNumber", engine);
			user.put("img_small", logo(b, composite));
			for (String key : new String[] { "CheBaoCarLineId", "CheBaoCarBrandName", "CheBaoCarLineName",
					"CheBaoCarMJName", "CheBaoCarDisplacementName", "CheBaoCarLineIsNewYesorNOName" }) {
				user.put(key, composite.get(key));
			}
		}
	}

	private static Map<String, String> garageRow(Backend b, String phone, String id) {
		for (Map<String, String> car : b.find("garage", "CYMGarageId", id)) {
			if (car.get("CYMUsersPhoneNumber").equals(phone)) {
				return car;
			}
		}
		return null;
	}

	private static Map<String, String> composite(Backend b, String id) {
		return b.first("carComposites", "CheBaoCarCompositeId", id);
	}

	/** Brand, line, model year and engine, as the car info tab shows a car. */
	private static String name(Map<String, String> composite) {
		return composite == null ? "" : composite.get("CheBaoCarBrandName") + " " + composite.get("CheBaoCarLineName")
				+ " " + composite.get("CheBaoCarMJName") + " " + composite.get("CheBaoCarDisplacementName");
	}

	private static String logo(Backend b, Map<String, String> composite) {
		return brand(b, composite, "img_small");
	}

	private static String brand(Backend b, Map<String, String> composite, String column) {
		if (composite == null) {
			return "";
		}
		Map<String, String> line = b.first("carLines", "CheBaoCarLineId", composite.get("CheBaoCarLineId"));
		Map<String, String> brand = b.first("carBrands", "CheBaoCarBrandId", line.get("CheBaoCarBrandId"));
		return brand.get(column);
	}
}
