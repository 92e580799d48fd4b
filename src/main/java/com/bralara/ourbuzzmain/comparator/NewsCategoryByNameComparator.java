/*
 * Orders news categories ascending by title through the title's compareTo; a null title throws
 * NullPointerException.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.NewsCategoryModel;

import java.util.Comparator;

public class NewsCategoryByNameComparator implements Comparator<NewsCategoryModel> {
    @Override
    public int compare(NewsCategoryModel o1, NewsCategoryModel o2) {
        return o1.getTitle().compareTo(o2.getTitle());
    }
}
