package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of sign-in, registration, passwords, profile, areas.
 * Passwords are kept as the md5 the app sends. An SMS code the backend "sent" is kept in the
 * table "codes" (phone, code), where a test reads it.
 */
class AccountApi {

	/** The profile fields the app reads from CarUsersManegessMultiple[0]. */
	private static final String[] PROFILE = { "CYMUsersId", "CYMUsersPhoneNumber", "CYMUsersName",
			"GenderName", "CYMUsersArea", "CYMUsersDrivingyears", "CarLicensePlate", "CarAge", "CarLineId",
			"CheBaoCarLineId", "img_small", "CheBaoCarLineIsNewYesorNOName", "CheBaoCarBrandName",
			"CheBaoCarLineName", "CheBaoCarMJName", "CheBaoCarDisplacementName", "VIN", "EngineNumber" };

	static void register(final Backend b) {
		// sign-in with phone and md5 password: "1", or "-1" for a wrong phone or password (the
		// automatic sign-in path, CYMUsersLoginWrongFirstTimeHandler, is MainApi's)
		b.on("/CYMUsersLoginHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return b.user(r) == null ? "-1" : "1";
			}
		});
		// registration code: "-505" when the phone has an account
		b.on("/sendpasswordcodeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (b.first("users", "CYMUsersPhoneNumber", r.get("TelPhone")) != null) {
					return "-505";
				}
				sendCode(b, r.get("TelPhone"));
				return "1";
			}
		});
		// registration: -1 failed, -2 account exists, -909 wrong code, else the stored password
		b.on("/CYMUsersRegisterHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				String phone = r.get("CYMUsersPhoneNumber");
				if (phone.isEmpty() || r.get("CYMUsersPassword").isEmpty()) {
					return "-1";
				}
				if (b.first("users", "CYMUsersPhoneNumber", phone) != null) {
					return "-2";
				}
				if (!codeMatches(b, phone, r.get("Ran"))) {
					return "-909";
				}
				return newUser(b, phone, r.get("CYMUsersPassword")).get("CYMUsersPassword");
			}
		});
		// password recovery: the code, then the new password with it: "1" or "-1"
		b.on("/CYMUsersTakeItBacksendpasswordcodeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				if (b.first("users", "CYMUsersPhoneNumber", r.get("TelPhone")) == null) {
					return "-1";
				}
				sendCode(b, r.get("TelPhone"));
				return "1";
			}
		});
		b.on("/CYMUsersTakeItBackHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> user = b.first("users", "CYMUsersPhoneNumber", r.get("CYMUsersPhoneNumber"));
				if (user == null || !codeMatches(b, r.get("CYMUsersPhoneNumber"), r.get("Ran"))) {
					return "-1";
				}
				user.put("CYMUsersPassword", r.get("CYMUsersPassword"));
				return "1";
			}
		});
		// password change while signed in: "-1" wrong old password, else "1"
		b.on("/CYMUserUpdateForCYMUsersPasswordHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> user = b.user(r);
				if (user == null) {
					return "-1";
				}
				user.put("CYMUsersPassword", r.get("CYMUsersPasswordNew"));
				return "1";
			}
		});
		// QQ/WeChat: Login by platform id ("未绑定" when no account has it), SIM sends a code,
		// Register binds the phone (created when new) with the code
		b.on("/ThirdpartyRegisterHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				String source = r.get("CYMUsersThirdpartySource");
				String id = r.get("ThirdpartyID");
				if (r.item().equals("SIM")) {
					sendCode(b, r.get("CYMUsersPhoneNumber"));
					return "1";
				}
				if (r.item().equals("Register")) {
					String phone = r.get("CYMUsersPhoneNumber");
					if (!codeMatches(b, phone, r.get("Random"))) {
						return "验证码错误";
					}
					Map<String, String> user = b.first("users", "CYMUsersPhoneNumber", phone);
					if (user == null) {
						user = newUser(b, phone, md5(source + id));
					}
					user.put("ThirdpartySource", source);
					user.put("ThirdpartyID", id);
					return profile(user, true);
				}
				for (Map<String, String> user : b.find("users", "ThirdpartyID", id)) {
					if (!id.isEmpty() && source.equals(user.get("ThirdpartySource"))) {
						return profile(user, true);
					}
				}
				return "未绑定";
			}
		});
		// the profile with the car fields: "-1" for a wrong phone or password
		b.on("/CYMUserManageAndCarManangeGiveAPPHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> user = b.user(r);
				return user == null ? "-1" : profile(user, false);
			}
		});
		// profile save: "1", or "-1" for a wrong phone or password
		b.on("/CYMUsersMessagesUpdateHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				Map<String, String> user = b.user(r);
				if (user == null) {
					return "-1";
				}
				user.put("GenderName", r.get("GenderId").equals("2") ? "女" : "男");
				user.put("CYMUsersName", r.get("CYMUsersName"));
				user.put("CYMUsersArea", r.get("CYMUsersArea"));
				user.put("CYMUsersDrivingyears", r.get("CYMUsersDrivingyears"));
				return "1";
			}
		});
		// another user's profile and forum posts (ChatApi's "posts"; praise is ChatApi's too), 10 a page
		b.on("/QueryCYMUsersMessageAndProblem.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> user = b.first("users", "CYMUsersId", r.get("CYMUsersId"));
				if (user == null) {
					return "";
				}
				Map<String, String> head = new LinkedHashMap<String, String>();
				head.put("CYMUsersPhoneNumber", user.get("CYMUsersPhoneNumber"));
				head.put("CarName", user.get("CheBaoCarBrandName") + " " + user.get("CheBaoCarLineName"));
				head.put("CarAge", user.get("CarAge") + "年");
				head.put("img_small", user.get("img_small"));
				List<Map<String, String>> heads = new ArrayList<Map<String, String>>();
				heads.add(head);
				List<Map<String, String>> posts = b.find("posts", "UserId", user.get("CYMUsersId"));
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for (Map<String, String> post : Backend.page(posts, Integer.parseInt(r.get("Page")), 10)) {
					Map<String, String> row = new LinkedHashMap<String, String>(post);
					row.put("COUNTS", String.valueOf(posts.size()));
					rows.add(row);
				}
				return new JSONObject().put("CYMUsersMessage", new JSONArray(Backend.json(heads)))
						.put("MessageInteractiveFromCYMUsersIdOfPublic", new JSONArray(Backend.json(rows))).toString();
			}
		});
	}

	/** Provinces (Id=1) or one province's cities (AreaId) for the area chooser. */
	static String areas(Backend b, Backend.Request r) throws Exception {
		String parent = r.get("AreaId").isEmpty() ? "0" : r.get("AreaId");
		return new JSONObject().put(parent.equals("0") ? "Area" : "AreaTwo",
				new JSONArray(Backend.json(b.find("areas", "ParentId", parent)))).toString();
	}

	private static Map<String, String> newUser(Backend b, String phone, String password) {
		Map<String, String> user = new LinkedHashMap<String, String>();
		for (String field : PROFILE) {
			user.put(field, "暂无提供");
		}
		user.remove("CYMUsersId");
		user.put("CYMUsersPhoneNumber", phone);
		user.put("CYMUsersPassword", password);
		user.put("CYMUsersName", "未知");
		user.put("GenderName", "男");
		// no car yet, as the app reads a profile: no ids, plate, VIN or engine number (empty, as the
		// seed users' VIN), age 0, and a logo path of the brands' shape (the app takes characters 12
		// to 19 of it as a drawable name) that names no brand
		for (String field : new String[] { "CarLineId", "CheBaoCarLineId", "CarLicensePlate", "VIN", "EngineNumber" }) {
			user.put(field, "");
		}
		user.put("CarAge", "0");
		user.put("img_small", "/BrandImage/logo000.png");
		return b.insert("users", "CYMUsersId", user);
	}

	/** The profile reply; a third-party reply also carries the password the app then keeps. */
	private static String profile(Map<String, String> user, boolean withPassword) throws Exception {
		JSONObject row = new JSONObject();
		for (String field : PROFILE) {
			row.put(field, user.get(field) == null ? "" : user.get(field));
		}
		if (withPassword) {
			row.put("ThirdpartyCYMPassWord", user.get("CYMUsersPassword"));
		}
		return new JSONObject().put("CarUsersManegessMultiple", new JSONArray().put(row)).toString();
	}

	private static void sendCode(Backend b, String phone) {
		Map<String, String> code = new LinkedHashMap<String, String>();
		code.put("phone", phone);
		code.put("code", String.valueOf(100000 + (int) (Math.random() * 900000)));
		b.insert("codes", null, code);
	}

	/** Whether the code is the last one sent to the phone. */
	private static boolean codeMatches(Backend b, String phone, String code) {
		List<Map<String, String>> sent = b.find("codes", "phone", phone);
		return !sent.isEmpty() && sent.get(sent.size() - 1).get("code").equals(code);
	}

	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}
}
