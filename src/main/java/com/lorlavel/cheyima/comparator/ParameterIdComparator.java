package com.lorlavel.cheyima.comparator;

import java.util.Comparator;
import java.util.Map;

public class ParameterIdComparator implements Comparator{

    /**
     * Orders by "GOODSParameterId" parsed as int; a missing or non-numeric value throws. Equal ids
     * give 0.
     */
    public int compareParameterId(Map<String, String> m1, Map<String, String> m2) {
        return Integer.compare(Integer.parseInt(m1.get("GOODSParameterId")), Integer.parseInt(m2.get("GOODSParameterId")));
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareParameterId((Map<String, String>) o, (Map<String, String>) o2);
    }
}
