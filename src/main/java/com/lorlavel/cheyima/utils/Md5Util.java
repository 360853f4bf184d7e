/*
 * Hashes the text's bytes in AppConfig.charset with MD5; each byte is masked with 0xff and printed
 * as two hex digits, so 0x0f gives "0f". Any failure, such as null text, returns "".
 */
package com.lorlavel.cheyima.utils;

import java.security.MessageDigest;

/**
 * MD5摘要：密码以32位小写十六进制的MD5值提交和保存
 */
public class Md5Util {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(AppConfig.charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
