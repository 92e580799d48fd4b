/*
 * Orders app slides ascending by sort order through that value's own compareTo; a null sort order
 * throws.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.AppSlideModel;

import java.util.Comparator;

public class AppSlidebBySortOrderComparator implements Comparator<AppSlideModel> {

    @Override
    public int compare(AppSlideModel o1, AppSlideModel o2) {
        return o1.getSortOrder().compareTo(o2.getSortOrder());
    }

}
