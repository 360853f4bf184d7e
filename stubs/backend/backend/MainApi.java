package backend;

import java.util.Map;

/**
 * Part of the backend stand-in: the paths of start, update check, main shell.
 */
class MainApi {

	/** The release in seed/main.json; its file is served under /APK/. */
	static final String APK_NAME = "cheyima2.0.apk";

	static void register(final Backend b) {
		// auto sign-in at the start: "1" when the saved phone and password (md5) match a user
		b.on("/CYMUsersLoginWrongFirstTimeHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return b.user(r) != null ? "1" : "-1";
			}
		});
		// update check: the latest releases of the asked APK type
		b.on("/ApkReleaseHandler.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return Backend.json(b.find("apkRelease", "APKType", r.get("APKType")));
			}
		});
		// the release file itself (its content is not an APK; tests set what the package manager reads)
		b.on("/APK/" + APK_NAME, new Backend.Api() {
			public String answer(Backend.Request r) {
				return "cheyima update package";
			}
		});
		// the sub-types of a package type, for the drop-down of the packages tab
		b.on("/CYMMainTypeList.ashx", new Backend.Api() {
			public String answer(Backend.Request r) {
				return Backend.json(b.find("mainTypes", "MainType", r.get("MainType")));
			}
		});
	}
}
