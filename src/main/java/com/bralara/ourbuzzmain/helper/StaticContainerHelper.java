/*
 * Named numeric IDs for the about-region containers, one field per container type; each value is
 * distinct, and the five spare containers take 40 to 44. The fields are public static but not
 * final, so they are not compile-time constants. They cannot serve as switch case labels, and any
 * code can reassign them.
 */
package com.bralara.ourbuzzmain.helper;

public class StaticContainerHelper {

    public static int ABOUT_REGION_ABOUT_HERE = 10;
    public static int ABOUT_REGION_ABOUT_HERE_MAP = 4;
    public static int ABOUT_REGION_SOCIAL = 7;
    public static int ABOUT_REGION_TRAVEL = 8;
    public static int ABOUT_REGION_WEATHER = 6;
    public static int ABOUT_REGION_RADIO = 14;
    public static int ABOUT_REGION_SKI_INFORMATION = 13;
    public static int ABOUT_REGION_COMMUNITY_FOOTBALL_HUB = 39;
    public static int ABOUT_REGION_MENTAL_HEALTH_RESOURCES = 45;
    public static int ABOUT_REGION_INFO = 30;
    public static int ABOUT_REGION_COMMERCIAL = 31;
    public static int ABOUT_REGION_COMPETITIONS = 32;
    public static int ABOUT_REGION_FANS = 33;
    public static int ABOUT_REGION_NEWS_FEED = 34;
    public static int ABOUT_REGION_SCORES_FIXTURES = 35;
    public static int ABOUT_REGION_TEAMS_SQUADS = 36;
    public static int ABOUT_REGION_TICKETS_STADIUM = 37;
    public static int ABOUT_REGION_VIDEO_AUDIO = 38;

    public static int ABOUT_REGION_SPARE_CONTAINER_1 = 40;
    public static int ABOUT_REGION_SPARE_CONTAINER_2 = 41;
    public static int ABOUT_REGION_SPARE_CONTAINER_3 = 42;
    public static int ABOUT_REGION_SPARE_CONTAINER_4 = 43;
    public static int ABOUT_REGION_SPARE_CONTAINER_5 = 44;

}
