/*
 * Reports whether a string holds at least one character in the CJK range U+4E00 to U+9FA5.
 */
package com.lorlavel.cheyima.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 汉字检测类
 *
 */
public class ChineseChecker {

    public static boolean containsChinese(String strName) {
        String REGEX_CHINESE = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(REGEX_CHINESE);
        // A null string throws here; an empty string finds nothing and gives false.
        Matcher m = p.matcher(strName);

        StringBuffer sb = new StringBuffer();
        boolean result = false;
        while (m.find()) {
            result = true;
            sb.append(m.group());
        }
        return result;
    }
}
