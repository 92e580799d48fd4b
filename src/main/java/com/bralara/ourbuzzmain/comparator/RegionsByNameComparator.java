/*
 * Orders regions by title without regard to case: both titles are lowercased, then
 * String.compareTo orders them by character codes.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.Comparator;

public class RegionsByNameComparator implements Comparator<RegionModel> {

    @Override
    public int compare(RegionModel o1, RegionModel o2) {
        return o1.getRegionTitle().toLowerCase().compareTo(o2.getRegionTitle().toLowerCase());
    }

}
