package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the paths of technicians, questions, forum.
 * <p>
 * Technicians, their appraisals, the Q&amp;A questions, forum posts and replies come from seed/chat.json.
 * What the app posts (appraisals, order confirmations, pushes, posts, replies, praise) is kept and
 * answers later queries. Rows of the signed-in user come back with the user id "-111", which the
 * forum screens read as "mine".
 */
class ChatApi {

	static void register(final Backend b) {
		// one technician by phone, or five near the user for the chosen car
		b.on("/TechnicianHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (b.user(r) == null) {
					return "false";
				}
				if (r.item().equals("QueryCYMTechnicianSoleFromCheyimaUsers")) {
					return Backend.json(b.find("technicians", "TechnicianPhone", r.get("TechnicianPhone")));
				}
				// the car the user chose is not matched: technicians of every brand answer
				List<Map<String, String>> all = b.table("technicians");
				List<Map<String, String>> page = Backend.page(all, Integer.parseInt(r.get("Page")), 5);
				for (Map<String, String> row : page) {
					row.put("COUNTS", String.valueOf(all.size()));
				}
				return Backend.json(page);
			}
		});
		// the questions and answers service: search by keyword, one question with its answer
		b.on("/Home.aspx/Search", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				List<Map<String, String>> found = new ArrayList<Map<String, String>>();
				for (Map<String, String> q : b.table("questions")) {
					if (q.get("title").contains(r.get("txtSearch"))) {
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("id", q.get("id"));
						item.put("title", q.get("title"));
						found.add(item);
					}
				}
				List<Map<String, String>> page = Backend.page(found, Integer.parseInt(r.get("pageIndex")),
						Integer.parseInt(r.get("pageSize")));
				return new JSONObject().put("tatalCount", String.valueOf(found.size()))
						.put("questionList", new JSONArray(Backend.json(page))).toString();
			}
		});
		b.on("/Home.aspx/GetQuestionInfoByQuesId", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> q = b.first("questions", "id", r.get("id"));
				JSONArray answers = new JSONArray();
				if (q != null && q.get("answerInfo").length() > 0) {
					answers.put(new JSONObject().put("answerInfo", q.get("answerInfo")));
				}
				return new JSONObject().put("info", q == null ? "" : q.get("info")).put("answer", answers).toString();
			}
		});
		// the user's question, a technician chat or a shop chat pushed to the technicians: kept
		b.on("/pushUserNewsHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				if (!r.get("Issue").equals("ProductRecommend") && b.user(r) == null) {
					return "false";
				}
				b.insert("pushes", null, Backend.pick(r, "Issue", "CYMUsersPhoneNumber", "IssueMessage",
						"TelPhoneNumber", "CYMMerchantName", "Message"));
				return "true";
			}
		});
		// technician appraisals (one per order, or per technician without an order), order
		// completion, a shop's technician
		b.on("/CYMUsersOrderServeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> user = b.user(r);
				if (r.item().equals("SoleTechnicianAppraiseServer")) {
					return appraises(b, r);
				}
				if (user == null) {
					return "5000";
				}
				if (r.item().equals("InsertTechnicianAppraise")) {
					String source = r.params.containsKey("AppraiseSource") ? r.get("AppraiseSource") : "";
					for (Map<String, String> a : b.find("appraises", "UserPhone", r.get("CYMUsersPhoneNumber"))) {
						if (a.get("AppraiseSource").equals(source)
								&& (source.length() > 0 || a.get("TechnicianPhone").equals(r.get("TechnicianPhone")))) {
							return "false";
						}
					}
					Map<String, String> row = Backend.pick(r, "TechnicianPhone", "TechnicianAppraiseGrade", "CYMUsersIdea");
					row.put("AppraiseSource", source);
					row.put("UserPhone", r.get("CYMUsersPhoneNumber"));
					row.put("CYMUsersPhoneNumber", mask(r.get("CYMUsersPhoneNumber")));
					row.put("AppraiseTime", now());
					b.insert("appraises", null, row);
					return "true";
				}
				if (r.item().equals("AffirmFinishOrder")) {
					if (b.first("orderAffirms", "NewCYMUsersFabricOrderNumber", r.get("NewCYMUsersFabricOrderNumber")) != null) {
						return "false";
					}
					b.insert("orderAffirms", null, Backend.pick(r, "NewCYMUsersFabricOrderNumber", "CYMUsersPhoneNumber"));
					return "true";
				}
				if (r.item().equals("SoleTechnicianCompanyNameNow")) {
					return Backend.json(b.find("technicians", "CompanyNameNow", r.get("CompanyNameNow")));
				}
				return null;
			}
		});
		// the forum: the post list, praise, delete one's own post, a new post
		b.on("/CrowdMessageInteractive.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> user = b.user(r);
				String phone = user == null ? "" : user.get("CYMUsersPhoneNumber");
				if (r.item().equals("Query")) {
					List<Map<String, String>> posts = new ArrayList<Map<String, String>>();
					for (Map<String, String> post : b.table("posts")) {
						// with a sign-in and no role given: the user's own posts
						if (r.params.containsKey("UserRole") || post.get("UsersTelPhone").equals(phone)) {
							posts.add(0, mine(post, "UserId", phone));
						}
					}
					return Backend.json(Backend.page(posts, Integer.parseInt(r.get("Page")), 10));
				}
				if (user == null) {
					return "false";
				}
				Map<String, String> post = b.first("posts", "KEY", r.get("KEY"));
				if (r.item().equals("Praise")) {
					if (post == null) {
						return "false";
					}
					for (Map<String, String> p : b.find("praises", "KEY", r.get("KEY"))) {
						if (p.get("CYMUsersId").equals(user.get("CYMUsersId"))) {
							return "false";
						}
					}
					Map<String, String> praise = Backend.pick(r, "KEY");
					praise.put("CYMUsersId", user.get("CYMUsersId"));
					b.insert("praises", null, praise);
					post.put("PraiseNumber", String.valueOf(Integer.parseInt(post.get("PraiseNumber")) + 1));
					return "true";
				}
				if (r.item().equals("CutOneOfOwn")) {
					if (post == null || !post.get("UsersTelPhone").equals(phone)) {
						return "false";
					}
					b.table("posts").remove(post);
					return "true";
				}
				if (r.item().equals("Create")) {
					Map<String, String> row = Backend.pick(r, "Title", "DetailedMessage", "Type", "Private");
					row.put("UserId", user.get("CYMUsersId"));
					row.put("UsersTelPhone", phone);
					row.put("UsersName", user.get("CYMUsersName") == null ? "" : user.get("CYMUsersName"));
					row.put("UserRole", "车主");
					StringBuilder images = new StringBuilder();
					for (String name : r.files.keySet()) {
						images.append(name).append(".jpg|");
					}
					row.put("ImageName", images.toString());
					row.put("CreateTime", now());
					row.put("TheLastReplyTime", now());
					row.put("PraiseNumber", "0");
					row.put("ReplyNumber", "0");
					row.put("Avatar", "/Avatar/default_useravatar.png");
					b.insert("posts", "KEY", row);
					return "true";
				}
				return null;
			}
		});
		// a post with its floors of replies (five floors a page), or one floor's thread
		b.on("/MessageInteractiveReturnHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) throws Exception {
				Map<String, String> user = b.user(r);
				String phone = user == null ? "" : user.get("CYMUsersPhoneNumber");
				if (r.item().equals("Query")) {
					Map<String, String> post = b.first("posts", "KEY", r.get("FKEY"));
					if (post == null) {
						return "[]";
					}
					JSONArray floors = new JSONArray();
					List<Map<String, String>> heads = new ArrayList<Map<String, String>>();
					for (Map<String, String> reply : b.find("replies", "FKEY", r.get("FKEY"))) {
						if (reply.get("KEY").equals(reply.get("MessageInteractiveReturnId"))) {
							heads.add(reply);
						}
					}
					for (Map<String, String> head : Backend.page(heads, Integer.parseInt(r.get("Page")), 5)) {
						floors.put(new JSONObject().put("FKEY", head.get("FKEY")).put("KEY", thread(b, head.get("KEY"), phone)));
					}
					List<Map<String, String>> top = new ArrayList<Map<String, String>>();
					top.add(mine(post, "UserId", phone));
					return new JSONArray().put(new JSONArray(Backend.json(top))).put(floors).toString();
				}
				if (r.item().equals("Group")) {
					return thread(b, r.get("KEY"), phone).toString();
				}
				if (user == null) {
					return "false";
				}
				if (r.item().equals("Create")) {
					Map<String, String> row = Backend.pick(r, "FKEY", "DetailedMessageReturn", "ActiveTelPhone");
					row.put("Active", user.get("CYMUsersId"));
					row.put("ActiveUserRole", "车主");
					row.put("UsersTelPhone", phone);
					row.put("Avatar", "/Avatar/default_useravatar.png");
					row.put("NewReturnTime", now());
					row.put("Passive", r.get("Passive"));
					row.put("PassiveUserRole", r.params.containsKey("PassiveUserRole") ? r.get("PassiveUserRole") : "车主");
					row.put("PassiveTelPhone", r.params.containsKey("PassiveTelPhone") ? r.get("PassiveTelPhone") : "");
					b.insert("replies", "MessageInteractiveReturnId", row);
					// a new floor is its own thread
					row.put("KEY", r.params.containsKey("KEY") ? r.get("KEY") : row.get("MessageInteractiveReturnId"));
					Map<String, String> post = b.first("posts", "KEY", row.get("FKEY"));
					if (post != null) {
						post.put("ReplyNumber", String.valueOf(Integer.parseInt(post.get("ReplyNumber")) + 1));
						post.put("TheLastReplyTime", now());
					}
					return "true";
				}
				if (r.item().equals("Delete")) {
					// a whole floor by KEY, or one line of a thread by its id; only one's own
					boolean floor = r.params.containsKey("KEY");
					Map<String, String> reply = floor ? b.first("replies", "MessageInteractiveReturnId", r.get("KEY"))
							: b.first("replies", "MessageInteractiveReturnId", r.get("MessageInteractiveReturnId"));
					if (reply == null || !reply.get("UsersTelPhone").equals(phone)) {
						return "false";
					}
					if (floor) {
						b.table("replies").removeAll(b.find("replies", "KEY", reply.get("KEY")));
					} else {
						b.table("replies").remove(reply);
					}
					return "true";
				}
				return null;
			}
		});
	}

	/** A copy of the row whose id column reads "-111" when the row is the given user's. */
	private static Map<String, String> mine(Map<String, String> row, String idColumn, String phone) {
		Map<String, String> copy = new LinkedHashMap<String, String>(row);
		if (row.get("UsersTelPhone").equals(phone)) {
			copy.put(idColumn, "-111");
		}
		return copy;
	}

	/** A floor: its first reply, then the replies within it, oldest first. */
	private static JSONArray thread(Backend b, String key, String phone) throws Exception {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> reply : b.find("replies", "KEY", key)) {
			rows.add(mine(reply, "Active", phone));
		}
		return new JSONArray(Backend.json(rows));
	}

	/**
	 * One page (five) of a technician's appraisals of one grade ("All" for every grade); the first
	 * carries the counts of the three grades.
	 */
	private static String appraises(Backend b, Backend.Request r) {
		List<Map<String, String>> all = b.find("appraises", "TechnicianPhone", r.get("TechnicianPhone"));
		List<Map<String, String>> chosen = new ArrayList<Map<String, String>>();
		int[] counts = new int[3];
		String[] grades = { "非常满意", "满意", "不满意" };
		for (int i = all.size() - 1; i >= 0; i--) {
			Map<String, String> a = all.get(i);
			for (int g = 0; g < 3; g++) {
				if (grades[g].equals(a.get("TechnicianAppraiseGrade"))) {
					counts[g]++;
				}
			}
			if (r.get("TechnicianAppraiseGrade").equals("All") || r.get("TechnicianAppraiseGrade").equals(a.get("TechnicianAppraiseGrade"))) {
				chosen.add(a);
			}
		}
		List<Map<String, String>> page = Backend.page(chosen, Integer.parseInt(r.get("Page")), 5);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : page) {
			Map<String, String> row = new LinkedHashMap<String, String>(a);
			row.put("verypleased", String.valueOf(counts[0]));
			row.put("pleased", String.valueOf(counts[1]));
			row.put("notpleased", String.valueOf(counts[2]));
			row.remove("UserPhone");
			rows.add(row);
		}
		return Backend.json(rows);
	}

	private static String mask(String phone) {
		return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
