// Stand-in for the share SDK's platform (QQ, WeChat): no sign-in service here, so showUser reports an error
// unless a test's own call set a user for this platform with setTestUser; then it signs that user in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
	private static final int ACTION_SHOW_USER = 8;
	private static final Map<String, String> testUsers = new HashMap<String, String>();
	private final String name;
	private final int id;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name, int id) {
		this.name = name;
		this.id = id;
	}

	/** For tests only: the user id the next showUser on the platform of this name signs in (null: none). */
	public static void setTestUser(String platformName, String userId) {
		testUsers.put(platformName, userId);
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void showUser(String account) {
		final String userId = testUsers.get(name);
		// The listener runs on the main thread here; ShareSDK calls it from a background thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				if (userId == null) {
					listener.onError(Platform.this, ACTION_SHOW_USER, new Exception("no sign-in service"));
					return;
				}
				db.userId = userId;
				// result is empty here; ShareSDK passes the user's profile fields.
				listener.onComplete(Platform.this, ACTION_SHOW_USER, new HashMap<String, Object>());
			}
		});
	}

	public void removeAccount() {
		db.userId = null;
		testUsers.remove(name);
	}
}
