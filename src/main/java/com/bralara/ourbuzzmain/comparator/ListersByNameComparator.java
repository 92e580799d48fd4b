/*
 * Orders listers by lowercased title using a default-locale Collator fetched on every compare, so
 * locale collation rules decide the order.
 */
package com.bralara.ourbuzzmain.comparator;

import com.bralara.ourbuzzmain.models.ListerModel;

import java.text.Collator;
import java.util.Comparator;

public class ListersByNameComparator implements Comparator<ListerModel> {

    @Override
    public int compare(ListerModel o1, ListerModel o2) {
        Collator c = Collator.getInstance();

        return c.compare(o1.getListerTitle().toLowerCase(), o2.getListerTitle().toLowerCase());
    }
}
