/*
 * Sorts merchant maps so entries whose "Merchant4SOrRepair" value is "1" come first, then orders
 * each group by the integer in "XYRckoncs", ascending. The compare method casts raw objects to
 * string maps and delegates here.
 */
package com.lorlavel.cheyima.comparator;

import java.util.Comparator;
import java.util.Map;

public class MerchantDistanceComparator implements Comparator{

    public int compareMerchantDistance(Map<String, String> m1, Map<String, String> m2) {
        // If the map returns null for "Merchant4SOrRepair", the equals call on it throws
        // NullPointerException.
        if ((m1.get("Merchant4SOrRepair").equals("1"))
                && (!m2.get("Merchant4SOrRepair").equals("1"))){
            return -1;
        }else if ((!m1.get("Merchant4SOrRepair").equals("1"))
                && (m2.get("Merchant4SOrRepair").equals("1"))){
            return 1;
        }else if ((m1.get("Merchant4SOrRepair").equals("1"))
                && (m2.get("Merchant4SOrRepair").equals("1"))){
            // Equal distances give 0; "XYRckoncs" must be present and parse as int.
            return Integer.valueOf(m1.get("XYRckoncs")).compareTo(Integer.valueOf(m2.get("XYRckoncs")));
        }else {
            // Neither entry is "1", so they are ordered by distance as in the branch above, e.g.
            // 300 before 1200.
            return Integer.valueOf(m1.get("XYRckoncs")).compareTo(Integer.valueOf(m2.get("XYRckoncs")));
        }
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareMerchantDistance((Map<String, String>) o, (Map<String, String>) o2);
    }
}
