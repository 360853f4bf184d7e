/*
 * Maps an int to a string: XOR with 97, multiply with int overflow, then look up each inner
 * decimal digit in a table.
 */
package com.lorlavel.cheyima.utils;

/**
 * 代码加密
 *
 */
public class CodeEncoder {

    public static String encode(int code) {

        String[] endstr = {"j", "m", "e", "4", "7", "s", "c", "y", "w", "0"};
        int w = 97 ^ code;
        w *= 345327112;
        String strw = new StringBuilder(String.valueOf(w)).toString();
        String ret = "";
        // The first and last characters are skipped, e.g. 0 gives 97*345327112, which wraps to
        // -863008504 and becomes wc4jjwsj.
        for (int i = 1; i < strw.length() - 1; i++) {
            ret = ret
                    + endstr[Integer.parseInt(new StringBuilder(String.valueOf(strw.charAt(i))).toString())];
        }
        return ret;
    }
}
