/*
 * Orders posts by ID, highest first, and offers a date-parsing helper.
 */
package com.bralara.ourbuzzmain.helper;

import com.bralara.ourbuzzmain.models.PostModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class PostModelComparator implements Comparator<PostModel> {

    /**
     * Returns a positive value when o2 has the larger ID, so o2 sorts first; with o1 at 5 and o2
     * at 9, 9 - 5 = 4 puts 9 ahead.
     */
    @Override
    public int compare(PostModel o1, PostModel o2) {
        return o2.getID() - o1.getID();
    }

    /**
     * Parses dateStr with the given SimpleDateFormat pattern, and returns null after printing the
     * stack trace when parsing fails.
     */
    public Date getDateObject(String dateStr, String format){
        SimpleDateFormat cin = new SimpleDateFormat(format);
        Date dIn = null;
        try {
            dIn = cin.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dIn;
    }

}
