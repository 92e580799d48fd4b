/*
 * Orders categories ascending by title using the title's own compareTo; a null title throws
 * NullPointerException.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.Comparator;

public class CategoryByNameComparator implements Comparator<CategoryModel> {

    @Override
    public int compare(CategoryModel o1, CategoryModel o2) {
        return o1.getCategoryTitle().compareTo(o2.getCategoryTitle());
    }

}
