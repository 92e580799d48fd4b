/*
 * String codes for the four favourite categories, and a small wrapper whose toString turns its int
 * type into text, so 3 gives "3".
 */
package com.bralara.ourbuzzmain.helper;

public class FavouriteType {
    public static final String FAV_EVENT = "1";
    public static final String FAV_POSTS = "2";

    public static final String FAV_DEALS = "3";
    public static final String FAV_LISTERS = "4";
    private int type;

    FavouriteType(int type){
        this.type = type;
    }
    public String toString(){
        return "" + type;
    }
}
