/*
 * Orders regions ascending by sort order by returning the difference, so sort orders 3 and 5 give
 * -2.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.Comparator;

public class RegionsBySortOrderComparator implements Comparator<RegionModel> {

    @Override
    public int compare(RegionModel o1, RegionModel o2) {
        return o1.getSortOrder() - o2.getSortOrder();
    }

}
