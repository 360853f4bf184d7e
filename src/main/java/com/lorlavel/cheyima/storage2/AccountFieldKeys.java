/*
 * Reads and writes the stored account list as XML: a persons root holding person elements, each
 * with an id attribute and one child element per key in FIELD_KEYS. parse turns the document into
 * one string map per person and serialize writes such maps back, so these key names are both the
 * map keys and the XML tag names.
 */
package com.lorlavel.cheyima.storage2;

import android.util.Xml;

import com.lorlavel.cheyima.utils.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class AccountFieldKeys {
	public static String ID_KEY = "id";
	public static String NAME_KEY = "name";
	public static String PHONE_NUMBER_KEY = "phonenumber";
	public static String PASSWORD_KEY = "password";
	public static String SEX_KEY = "sex";
	public static String PLACE_KEY = "place";
	public static String DRIVE_AGE_KEY = "driveage";
	public static String TRACK_MARK_KEY = "trackmark";
	public static String CAR_AGE_KEY = "carage";
	public static String CAR_NUMBER_KEY = "carnumber";
	public static String COMPOSITE_ID_KEY = "CheBaoCarCompositeId";
	public static String CAR_LINE_ID_KEY = "CheBaoCarLineId";
	public static String LOGO_PATH_KEY = "logo_path";
	public static String CLUTCH_KEY = "Cluch";
	public static String VIN_KEY = "VIN";
	public static String ENGINE_NUMBER_KEY = "EngineNumber";
	
	/**
	 * Order of the child elements serialize writes; id is left out because it is stored as an
	 * attribute.
	 */
	public static String[] FIELD_KEYS = new String[] 
			{ NAME_KEY, PHONE_NUMBER_KEY, PASSWORD_KEY, SEX_KEY, PLACE_KEY,  DRIVE_AGE_KEY, TRACK_MARK_KEY, 
			CAR_AGE_KEY, CAR_NUMBER_KEY, CAR_LINE_ID_KEY, COMPOSITE_ID_KEY, 
			LOGO_PATH_KEY, CLUTCH_KEY, VIN_KEY, ENGINE_NUMBER_KEY };

	public static String PERSON_TAG = "person";
	public static String PERSONS_TAG = "persons";
	
	public static List<Map<String, String>> parse(InputStream is)
			throws IOException, XmlPullParserException {
		List<Map<String, String>> persons = null;
		Map<String, String> person = null;
		// 使用pull方式解析XML
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, AppConfig.charset);

		// 获得读取的事件
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 在文档开始的时候
			case XmlPullParser.START_DOCUMENT:
				// 创建集合
				persons = new ArrayList<Map<String, String>>();
				break;
			case XmlPullParser.START_TAG:
				if (PERSON_TAG.equals(parser.getName())) {
					person = new HashMap<String, String>();
					// The first attribute of a person element is taken as the id, whatever its
					// name.
					person.put("id", new String(parser.getAttributeValue(0)));
				} else {
					if (person != null) {
						for (int i = 0; i < FIELD_KEYS.length; i++) {
							if (FIELD_KEYS[i].equals(parser.getName())) {
								// nextText reads the element's text and moves to its end tag; tags
								// not in FIELD_KEYS and fields outside a person are skipped.
								person.put(FIELD_KEYS[i], parser.nextText());
							}
						}
					}
				}
				break;
			// 在结束标签扫描出来
			case XmlPullParser.END_TAG:
				// A person map joins the list only at its closing tag.
				if (PERSON_TAG.equals(parser.getName()) && person != null) {
					persons.add(person);
					person = null;
				}
				break;
			}
			// 通知pull一个个扫描标签
			eventType = parser.next();
		}
		// The list is created at the start-document event, so a document with no person elements
		// gives an empty list.
		return persons;
	}

	// 把数据写入到文件流中，生成xml文件
	public static void serialize(List<Map<String, String>> persons, Writer writer)	throws IOException {
		// 获得序列化器
		XmlSerializer serializer = Xml.newSerializer();

		serializer.setOutput(writer);
		// 开始文档
		serializer.startDocument("UTF-8", true);
		// <persons>
		serializer.startTag(null, PERSONS_TAG);

		for (Map<String, String> person : persons) {

			// <person id='1'>
			serializer.startTag(null, PERSON_TAG);
			
			if(person.get(AccountFieldKeys.ID_KEY) != null && person.get(AccountFieldKeys.ID_KEY).trim().length() > 0) {
				// The id is parsed as an integer and written back, e.g. "007" becomes "7"; a
				// non-numeric id throws NumberFormatException, and a missing or blank id is
				// written as a single space.
				String Id = String.valueOf(Integer.parseInt(person.get(AccountFieldKeys.ID_KEY)));
				serializer.attribute(null, AccountFieldKeys.ID_KEY, Id);
			} else {
				String Id = String.valueOf(" ");
				serializer.attribute(null, AccountFieldKeys.ID_KEY, Id);
			}
			
			for (int i = 0; i < FIELD_KEYS.length; i++) {
				// <name>
				serializer.startTag(null, FIELD_KEYS[i]);
				if(person.get(FIELD_KEYS[i]) != null) {
					serializer.text((String) person.get(FIELD_KEYS[i]));
				} else {
					// Missing fields are written as one space, so parse later returns them as " "
					// instead of leaving the key out.
					serializer.text(" ");
				}
				serializer.endTag(null, FIELD_KEYS[i]);
			}
			// </person>
			serializer.endTag(null, PERSON_TAG);
		}
		
		// </persons>
		serializer.endTag(null, PERSONS_TAG);
		// 结束文档
		serializer.endDocument();
		writer.flush();
		// The writer is closed here, so callers must not write to it afterwards.
		writer.close();
	}
}
