/*
 * Loads and saves the app's account list in a private file named accounts.xml, with
 * AccountFieldKeys doing the XML parsing and writing. save and saveUsers both delegate to
 * saveAccounts.
 */
package com.lorlavel.cheyima.storage2;

import com.lorlavel.cheyima.application.DemoApplication;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地账号列表：以AccountFieldKeys的xml格式保存在应用的私有文件中
 */
public class UserStore {
	private static final String FILE_NAME = "accounts.xml";

	/**
	 * 读取保存的账号，没有文件或读取失败时返回空列表
	 */
	public static List<Map<String, String>> loadAccounts() {
		try {
			InputStream is = DemoApplication.getInstance().openFileInput(FILE_NAME);
			List<Map<String, String>> accounts = AccountFieldKeys.parse(is);
			is.close();
			// 保存时空字段写成" "，读回时还原为""
			for (Map<String, String> account : accounts) {
				for (Map.Entry<String, String> field : account.entrySet()) {
					// Only a value of exactly one space is restored; other whitespace values are
					// left as they are.
					if (" ".equals(field.getValue())) {
						field.setValue("");
					}
				}
			}
			return accounts;
		} catch (Exception e) {
			// Any failure, a missing file or bad XML included, yields a new empty list, never
			// null.
			return new ArrayList<Map<String, String>>();
		}
	}

	/**
	 * 保存全部账号
	 */
	public static void saveAccounts(List<Map<String, String>> accounts) {
		try {
			// MODE_PRIVATE replaces any previous contents; errors are only printed, so callers get
			// no signal that saving failed.
			AccountFieldKeys.serialize(accounts, new OutputStreamWriter(DemoApplication.getInstance()
					.openFileOutput(FILE_NAME, android.content.Context.MODE_PRIVATE), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void save(List<Map<String, String>> accounts) {
		saveAccounts(accounts);
	}

	public static void saveUsers(List<Map<String, String>> accounts) {
		saveAccounts(accounts);
	}
}
