/*
 * Orders region about entries ascending by title using the title's compareTo; a null title throws
 * NullPointerException.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.RegionAboutModel;

import java.util.Comparator;

public class RegionSubCategoryComparator implements Comparator<RegionAboutModel> {
    @Override
    public int compare(RegionAboutModel o1, RegionAboutModel o2) {
        return o1.getTitle().compareTo(o2.getTitle());
    }
}
