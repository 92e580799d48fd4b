/*
 * Orders categories ascending by the value from getSort through its compareTo; a null sort value
 * throws.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.Comparator;

public class CategoryBySortOrderComparator implements Comparator<CategoryModel> {

    @Override
    public int compare(CategoryModel o1, CategoryModel o2) {
        return o1.getSort().compareTo(o2.getSort());
    }

}
