/*
 * Holds a table of icon-font hex codes and builds drawables that draw one code as a glyph in a
 * chosen color. The Context passed to setContext is kept in a static field, and getTextDrawable
 * reads that field for sizes and colors. So setContext must run before any icon is requested, or
 * the first use of the null context throws. getSearchIcon is the only public builder shown; it
 * pairs the search code with the caller's color tag.
 */
package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.text.Layout;

import androidx.core.content.ContextCompat;

import com.bralara.ourbuzzmain.FontAwesomeFiles.TextDrawable;
import com.bralara.ourbuzzmain.R;

/**
 * Helper class that helps in creating and returning icons used around the app
 */
public class StaticIconHelper {

    /**
     * Each code is a hex string passed unchanged to UtilHelpers.getHexSpanned.
     */
    public static final String NEWS_FEED_ICON_CODE = "f096";
    public static final String FILTER_ICON_CODE = "F149";
    public static final String LISTER_ICON_CODE = "F0C6";
    public static final String WEATHER_ICON_CODE = "f0ed";
    public static final String SCORES_FIXTURES_ICON_CODE = "f0fb";
    public static final String TICKETS_STADIUM_ICON_CODE = "f0a5";
    public static final String TRAVEL_ICON_CODE = "f08c";
    public static final String SKI_INFORMATION_ICON_CODE = "f068";
    public static final String MAP_ICON_CODE = "f0b3";
    public static final String RADIO_ICON_CODE = "f098";
    public static final String VIDEO_AUDIO_ICON_CODE = "f12e";
    /**
     * COMMERCIAL_ICON_CODE has the same value, f011, so both names draw the same glyph;
     * MENTAL_HEALTH_RESOURCES and COMPETITIONS share f165 in the same way.
     */
    public static final String COMMUNITY_FOOTBALL_HUB_ICON_CODE = "f011";
    public static final String MENTAL_HEALTH_RESOURCES_ICON_CODE = "f165";
    public static final String MENU_ICON_CODE = "f0d7";
    public static final String SEARCH_ICON_CODE = "f0ce";

    public static final String FIND_ICON_CODE = "f0ba";
    public static final String HOME_ICON_CODE = "f0f5";

    public static final String COMMERCIAL_ICON_CODE = "f011";
    public static final String DEALS_ICON_CODE = "f184";
    public static final String COMPETITIONS_ICON_CODE = "f165";
    public static final String TEAMS_SQUADS_ICON_CODE = "f0a2";
    public static final String GOVERNING_BODIES_ICON_CODE = "f0af";
    public static final String EVENTS_ICON_CODE = "f0d4";
    public static final String POSTS_ICON_CODE = "f0cb";
    public static final String VIDEOS_ICON_CODE = "f172";
    public static final String PHOTOS_ICON_CODE = "f171";
    public static final String FANS_ICON_CODE = "f08f";

    public static final String SHARE_ICON_CODE = "f0d8";
    /**
     * STAR_FILLED_ICON_CODE reuses f0b7, and MAP and LOCATION both use f0b3, so each pair renders
     * identically.
     */
    public static final String FAVOURITE_ICON_CODE = "f0b7";
    public static final String LINK_ICON_CODE = "f0c0";

    public static final String STAR_EMPTY_ICON_CODE = "f0b8";
    public static final String STAR_FILLED_ICON_CODE = "f0b7";

    public static final String MOBILE_ICON_CODE = "f0f8";
    public static final String TELEPHONE_ICON_CODE = "f0c9";
    public static final String EMAIL_ICON_CODE = "f0f6";
    public static final String WEBSITE_ICON_CODE = "f0d3";
    public static final String LOCATION_ICON_CODE = "f0b3";
    public static final String HOURS_ICON_CODE = "f0c8";

    public static final String SOCIAL_ICON_CODE = "f0d6";
    public static final String FACEBOOK_ICON_CODE = "f0b9";
    public static final String TWITTER_ICON_CODE = "f0d2";
    public static final String GOOGLE_PLUS_ICON_CODE = "f158";
    public static final String YOUTUBE_ICON_CODE = "f0d5";
    public static final String INSTAGRAM_ICON_CODE = "f0bd";
    public static final String PINTEREST_ICON_CODE = "f0ca";

    public static final String PLUS_ICON_CODE = "f0f7";
    public static final String ADD_NEWS_ICON_CODE = "f174";
    public static final String ADD_EVENT_ICON_CODE = "f14c";


    public static final String UPDATED_NEWS_ICON_CODE = "f16f";

    // Spare icon codes
    public static final String SPARE_CONTAINER_1_ICON_CODE = "f185";
    public static final String SPARE_CONTAINER_2_ICON_CODE = "f074";
    public static final String SPARE_CONTAINER_3_ICON_CODE = "f084";
    public static final String SPARE_CONTAINER_4_ICON_CODE = "f189";
    public static final String SPARE_CONTAINER_5_ICON_CODE = "f187";

    /**
     * These are tags matched by the switch in getTextDrawable, not color values; they only need to
     * differ from one another.
     */
    public static final int WHITE_COLOR = 100;
    public static final int THEME_COLOR = 200;
    public static final int BLACK_COLOR = 300;

    /**
     * One slot shared by every call, so the latest setContext wins; it stays null until setContext
     * is first called.
     */
    public static Context context;

    public static void setContext(Context context) {
        StaticIconHelper.context = context;
    }

    /**
     * Return custom text drawable
     *
     * @param text       hex code of the icon
     * @param colorState one of WHITE_COLOR, THEME_COLOR or BLACK_COLOR
     * @return the required text drawable
     */
    private static TextDrawable getTextDrawable(String text, int colorState) {

        // The size comes from the icon_size dimension via getDimension, which returns pixels. The
        // glyph is centered, and the typeface is the icon font from UtilHelpers that the hex codes
        // are drawn with.
        TextDrawable textDrawable = new TextDrawable(context);
        textDrawable.setTextSize(context.getResources().getDimension(R.dimen.icon_size));
        textDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textDrawable.setTypeface(UtilHelpers.getIconFont());
        textDrawable.setText(UtilHelpers.getHexSpanned(text));

        // A colorState other than the three tags matches no case. In that case no text color is
        // set, and the drawable keeps whatever color TextDrawable starts with.
        switch (colorState) {
            case WHITE_COLOR:
                textDrawable.setTextColor(ContextCompat.getColor(context, R.color.White));
                break;
            case THEME_COLOR:
                // The theme color is read from RegionColorHandler at build time, so a drawable
                // made earlier keeps the color that was current when it was built.
                textDrawable.setTextColor(RegionColorHandler.getTextColor());
                break;
            case BLACK_COLOR:
                textDrawable.setTextColor(ContextCompat.getColor(context, R.color.Black));
                break;
        }

        return textDrawable;
    }

    /**
     * For example, getSearchIcon(WHITE_COLOR) builds the f0ce glyph colored with R.color.White.
     */
    public static TextDrawable getSearchIcon(int colorState) {
        return getTextDrawable(SEARCH_ICON_CODE, colorState);
    }
}
