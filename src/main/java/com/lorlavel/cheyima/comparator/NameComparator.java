/*
 * Orders maps by their "name" value, comparing char codes one position at a time, so the order is
 * case-sensitive and ignores locale. A null map or name throws.
 */
package com.lorlavel.cheyima.comparator;

import java.util.Comparator;
import java.util.Map;

public class NameComparator implements Comparator{
    public int compareByName(Map<String, String> lhs, Map<String, String> rhs) {
        int minLenth = lhs.get("name").length() < rhs.get("name").length() ? lhs.get("name").length() : rhs.get("name").length();
        // Used only when every shared position matches, e.g. "ab" against "abcd" returns -2.
        int ret = lhs.get("name").length() - rhs.get("name").length();

        for (int i = 0; i < minLenth; i++) {
            if (lhs.get("name").charAt(i) < rhs.get("name").charAt(i)) {
                return -1;
            } else if (lhs.get("name").charAt(i) > rhs.get("name").charAt(i)) {
                return 1;
            }
        }

        // When one name is a prefix of the other, the shorter one comes first.
        return ret;
    }

    @Override
    public int compare(Object o, Object t1) {
        return compareByName((Map<String, String>) o, (Map<String, String>) t1);
    }
}
