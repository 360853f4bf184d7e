/*
 * Reads one Java-serialized object from a byte array; the argument is cast to byte[], so another
 * type throws ClassCastException, and the stream is closed even when readObject fails.
 */
package com.lorlavel.cheyima.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 对象反序列化（缓存里以字节保存的列表）
 */
public class SerializationUtils {

	public static Object deserialize(Object bytes) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
