/*
 * Orders LocationInfo items so those whose title equals "1" come before all others, and sorts each
 * of the two groups by ascending status. The compare method casts both arguments to LocationInfo
 * and delegates here, so any other type throws ClassCastException.
 */
package com.lorlavel.cheyima.comparator;

import com.lorlavel.cheyima.utils.LocationInfo;

import java.util.Comparator;

public class ItemComparator implements Comparator{

    public int compareItems(LocationInfo i1, LocationInfo i2){

        int ret = -1;

        if (  (i1.getTitle().equals("1")) &&  (!i2.getTitle().equals("1"))){
            return -1;
        }else if( (!i1.getTitle().equals("1")) && (i2.getTitle().equals("1"))){
            return 1;
        }else if ( (i1.getTitle().equals("1")) && (i2.getTitle().equals("1"))){
            // Both groups use the same rule: a higher status returns 1, and a lower or equal
            // status falls through to the check below.
            if (i1.getStatus() > i2.getStatus()){
                return 1;
            }
        }else {
            if (i1.getStatus() > i2.getStatus()){
                return 1;
            }
        }

        // Equal status in the same group ends up here as 0; the lower status first ends up here as -1.
        if (!(i1.getStatus() < i2.getStatus())){
            ret = 0;
        }
        return ret;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((LocationInfo)o1, (LocationInfo)o2);
    }
}
