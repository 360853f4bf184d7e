package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: app feedback, the city list and the maintenance item catalogue.
 */
class CommonApi {

	static void register(final Backend b) {
		// feedback from the settings screen and the shop page: kept, answered "1"
		b.on("/CYMFeedbackHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				b.insert("feedback", "CYMFeedbackId", Backend.pick(r, "UserName", "TelPhoneNumber",
						"CYMFeedbackText", "CYMFeedbackState"));
				return "1";
			}
		});
		// areas: the city picker asks Item=City; provinces and their cities are the account area's
		b.on("/AreaSelectAllHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!r.item().equals("City")) {
					return AccountApi.areas(b, r);
				}
				List<Map<String, String>> hot = new ArrayList<Map<String, String>>();
				List<Map<String, String>> other = new ArrayList<Map<String, String>>();
				for (Map<String, String> area : b.table("areas")) {
					if (!area.get("ParentId").equals("0")) {
						(area.get("Hot").equals("1") ? hot : other).add(area);
					}
				}
				return new JSONArray().put(new JSONObject().put("HotCity", new JSONArray(Backend.json(hot))))
						.put(new JSONObject().put("NotHotCity", new JSONArray(Backend.json(other)))).toString();
			}
		});
		// maintenance item catalogue: the categories, or one category's items
		b.on("/CYMCarTimeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (r.get("CYMCarTiemONOFF").equals("1")) {
					return new JSONObject().put("CYMCarTiem", new JSONArray(Backend.json(b.table("carTiem")))).toString();
				}
				return new JSONObject().put("CYMCarPackageMaintainTiem", new JSONArray(Backend.json(b.find(
						"carPackageMaintainTiem", "CYMCarTiemId", r.get("CYMCarTiemId"))))).toString();
			}
		});
	}
}
