/*
 * Names the tables and columns of a database as string constants, with one nested static class per
 * table holding its TABLE_NAME and one constant per column. No class here has state or methods, so
 * there is no call order to follow. Many classes repeat the same column text, such as "ListerID",
 * "RegionID" or "StatusID", so rows in different tables can be matched on a column of the same
 * name. Each value is a compile-time constant, so Java copies it into every class that reads it.
 */
package com.bralara.ourbuzzmain.database;

/**
 * Holds no instance data and no logic; every value lives in a nested static class. Because each
 * constant is a static final String set from a literal, Java inlines it into the classes that use
 * it, so editing a value here only reaches those classes once they are recompiled too.
 */
public final class OurBuzzContract {

    /**
     * Does nothing. No member depends on an instance, so callers read constants as
     * OurBuzzContract.User.EMAIL and so on without ever constructing this class.
     */
    public OurBuzzContract(){

    }

    /**
     * Column names for the user table. Constant names do not always match the stored text:
     * JOIN_DATE holds "JoinedDate" and VARIFIED holds "Varified". Code should go through these
     * constants rather than retype the text.
     */
    public static class User {
        public static final String TABLE_NAME = "dbo_Users";
        public static final String USER_ID = "UserID";
        public static final String FIRST_NAME = "FirstName";
        public static final String LAST_NAME = "LastName";
        public static final String MOBILE_NO = "MobileNo";
        public static final String EMAIL = "Email";
        public static final String PASSWORD = "Password";
        /**
         * Holds "AgeRangeID", the same text as AgeRange.AGE_RANGE_ID, so both tables expose a
         * column of that exact name.
         */
        public static final String AGERANGE_ID = "AgeRangeID";
        public static final String GENDER_ID = "GenderID";
        /**
         * Holds "PostcodeDistrictID", the same text as Lister.POST_CODE_DISTRICT_ID.
         * Postcode.DISTRICT_ID is spelled "DistrictId" instead, so a join against that table must
         * name each column by its own constant.
         */
        public static final String POSTCODE_DISTRICT_ID = "PostcodeDistrictID";
        public static final String IOS_PUSH_EMAIL = "IOSPushEmail";
        public static final String GOOGLE_PUSH_EMAIL = "GooglePushEmail";
        public static final String WINDOWS_PUSH_EMAIL = "WindowsPushEmail";
        public static final String MASTER_NOTIFICATION_EMAIL = "MasterNotificationEmail";
        public static final String MASTER_NOTIFICATION = "MasterNotification";
        public static final String SERVICE_TOKEN = "ServiceToken";
        public static final String SOCIAL_ID = "SocialID";
        public  static  final String JOIN_DATE = "JoinedDate";
        public static final String VARIFIED = "Varified";
        public static final String RESET_PW_GUID = "ResetPWGuid";
        /**
         * Holds "RegionID", the same text as Region.REGION_ID. The next constant ends in "Id" with
         * a lowercase d, so the two must not be confused where case matters.
         */
        public static final String REGION_ID = "RegionID";
        public static final String CONTENT_REGION_ID = "ContentRegionId";
        public static final String IS_LOGGED_IN = "IsLoggedIn";

    }

    /**
     * Two columns only: a district identifier stored as "DistrictId" and a Name text column.
     */
    public static class Postcode {
        public static final String TABLE_NAME = "dbo_Postcode";
        public static final String DISTRICT_ID = "DistrictId";
        public static final String NAME = "Name";
    }


    /**
     * Column names for the region table. PARENT_REGION_ID sits beside REGION_ID in the same table,
     * and the colour, image and sort columns follow in the order listed.
     */
    public static class Region {
        public static final String TABLE_NAME = "dbo_Region";
        public static final String REGION_ID = "RegionID";
        public static final String PARENT_REGION_ID = "ParentRegionID";
        public static final String REGION_TITLE = "RegionTitle";
        public static final String URL_ALIAS = "URLAlias";
        public static final String WEBSITE = "Website";
        /**
         * These three constants use mixed-case Java names, but their values are still plain column
         * text such as "ColorTextID". Callers must use the names exactly as written, e.g.
         * Region.Color_Text_ID.
         */
        public static final String Color_Text_ID = "ColorTextID";
        public static final String Color_Background = "ColorBackground";
        public static final String Color_Icons = "ColorIcons";
        public static final String NO_SEARCH = "NoSearch";
        public static final String ICON_IMAGE = "Icon_Image";
        public static final String BANNER_IMAGE = "Banner_Image";
        public static final String STATUS_ID = "StatusID";
        public static final String SORT_ORDER = "Sort_Order";
        //For Color
        public static final String Hex = "Hex";
        public static final String Text = "Text";
        /**
         * Holds the text "Class". The field may be named Class because Java identifiers are
         * case-sensitive and only lowercase class is reserved.
         */
        public static final String Class = "Class";
    }

    /**
     * Column names for the category table. PARENT_ID and CHILD_CATEGORY_COUNT are columns stored
     * on the same row as CATEGORY_ID and CATEGORY_TITLE.
     */
    public static class Category {
        public static final String TABLE_NAME = "dbo_Category";
        public static final String CATEGORY_ID = "CategoryID";
        public static final String PARENT_ID = "ParentID";
        public static final String AD_SPACE_CATEGORY_GROUP_ID = "AdSpaceCategoryGroupID";
        public static final String CATEGORY_TITLE = "CategoryTitle";
        public static final String APP_TOP_LEVEL = "AppTopLevel";
        /**
         * ICON_CODE and ICON_CSS below both hold "IconCSS", so either constant names the same
         * column and code may use them interchangeably.
         */
        public static final String ICON_CODE = "IconCSS";
        /**
         * Holds "Sort". The constant name is used exactly as it stands, so callers must spell it
         * SOTRT.
         */
        public static final String SOTRT = "Sort";
        public static final String CHILD_CATEGORY_COUNT = "ChildCategoryCount";

        public static final String ICON_CSS = "IconCSS";

    }

    /**
     * Column names for the lister table. Its columns match ListerPlus name for name, except that
     * only this class has SHARE_URL. Code that reads both tables can reuse the same column text
     * for every other field.
     */
    public static class Lister {
        public static final String TABLE_NAME = "dbo_Listers";
        public static final String LISTER_ID = "ListerID";
        public static final String TYPE_ID = "TypeID";
        public static final String LISTER_TITLE = "ListerTitle";
        public static final String ADDRESS_1 = "Address1";
        public static final String TOWN = "Town";
        public static final String POST_CODE = "Postcode";
        public static final String DESCRIPTION = "Description";
        /**
         * Three numbered bullet columns, each a separate column rather than one list value.
         */
        public static final String BULLET_1 = "Bullet1";
        public static final String BULLET_2 = "Bullet2";
        public static final String BULLET_3 = "Bullet3";
        public static final String TELEPHONE = "Telephone";
        public static final String EMAIL = "Email";
        public static final String WEBSITE = "Website";
        public static final String FACEBOOK = "Facebook";
        public static final String TWITTER = "Twitter";
        public static final String INSTAGRAM = "Instagram";
        public static final String PINTREST = "Pintrest";
        public static final String YOUTUBE = "YouTube";
        public static final String GOOGLE_PLUS = "GooglePlus";
        public static final String GOOGLE_MAPS = "GoogleMaps";
        public static final String HOURS_HOLIDAYS = "HoursHolidays";
        /**
         * One opening-hours column per weekday, Monday through Sunday, plus the HoursHolidays
         * column above. Code that builds a week's hours reads seven separate columns.
         */
        public static final String HOURS_MONDAY = "HoursMonday";
        public static final String HOURS_TUESDAY = "HoursTuesday";
        public static final String HOURS_WEDNESDAY = "HoursWednesday";
        public static final String HOURS_THURSDAY = "HoursThursday";
        public static final String HOURS_FRIDAY = "HoursFriday";
        public static final String HOURS_SATURDAY = "HoursSaturday";
        public static final String HOURS_SUNDAY = "HoursSunday";
        /**
         * Position columns stored as "MapLAT" and "MapLNG". The uppercase suffixes are part of the
         * column text.
         */
        public static final String MAPLAT = "MapLAT";
        public static final String MAPLNG = "MapLNG";
        public static final String BID_MEMBER = "BIDmember";
        public static final String SIZE_ID = "SizeID";
        public static final String POST_CODE_DISTRICT_ID = "PostcodeDistrictID";
        public static final String LISTING_START_DATE = "ListingStartDate";
        public static final String LISTING_END_DATE = "ListingEndDate";
        /**
         * The constant is IMAGE, but the stored column text is "ListingImage".
         */
        public static final String IMAGE = "ListingImage";
        /**
         * Holds "RelevantTimes". The constant name is spelled RELEVENT_TIMES and must be used as
         * written.
         */
        public static final String RELEVENT_TIMES = "RelevantTimes";
        public static final String STATUS_ID = "StatusID";
        public static final String ADDRESS_2 = "Address2";
        public static final String ADDRESS_3 = "Address3";
        /**
         * Stored as "ShareUrl". Deal and Post use "ShareURL" instead, so share columns differ in
         * case between tables.
         */
        public static final String SHARE_URL = "ShareUrl";

    }

    /**
     * Columns of a mapping table pairing a CategoryID with a ListerID, with ListerType and
     * RegionID on the same row. The CATEGORY_ID and LISTER_ID text match Category.CATEGORY_ID and
     * Lister.LISTER_ID.
     */
    public static class ListerCategoryMapping {
        public static final String TABLE_NAME = "dbo_ListerCategoryMapping";
        public static final String MAPPING_ID = "dbo_ListersCategoryMapping";
        public static final String CATEGORY_ID = "CategoryID";
        public static final String LISTER_ID  = "ListerID";
        public static final String LISTER_TYPE  = "ListerType";
        public static final String REGIONID  = "RegionID";
    }


    /**
     * Column names for the lister type table. Its key is stored as "ListingTypeID", which differs
     * from Lister.TYPE_ID ("TypeID"), so a join names each side by its own constant.
     */
    public static class ListerType {
        public static final String TABLE_NAME = "dbo_ListerType";

        public static final String LISTING_TYPE_ID  = "ListingTypeID";
        public static final String LISTING_TYPE  = "ListingType";
        public static final String CSS  = "CSS";
        public static final String SORT_ORDER  = "SortOrder";

    }

    /**
     * Same four data columns as ListerCategoryMapping, with identical text, but held under its own
     * TABLE_NAME.
     */
    public static class ListerPlusCategoryMapping {
        public static final String TABLE_NAME = "dbo_ListerPlusCategoryMapping";
        public static final String MAPPING_ID = "dbo_ListersPlusCategoryMapping";
        public static final String CATEGORY_ID = "CategoryID";
        public static final String LISTER_ID  = "ListerID";
        public static final String LISTER_TYPE  = "ListerType";
        public static final String REGIONID  = "RegionID";
    }

    /**
     * Column names for the listers-plus table. The text matches Lister column for column, from
     * LISTER_ID through ADDRESS_3, and no SHARE_URL column is listed here.
     */
    public static class ListerPlus {
        public static final String TABLE_NAME = "dbo_Listers_Plus";
        public static final String LISTER_ID = "ListerID";
        public static final String TYPE_ID = "TypeID";
        public static final String LISTER_TITLE = "ListerTitle";
        public static final String ADDRESS_1 = "Address1";
        public static final String TOWN = "Town";
        public static final String POST_CODE = "Postcode";
        public static final String DESCRIPTION = "Description";
        public static final String BULLET_1 = "Bullet1";
        public static final String BULLET_2 = "Bullet2";
        public static final String BULLET_3 = "Bullet3";
        public static final String TELEPHONE = "Telephone";
        public static final String EMAIL = "Email";
        public static final String WEBSITE = "Website";
        public static final String FACEBOOK = "Facebook";
        public static final String TWITTER = "Twitter";
        public static final String INSTAGRAM = "Instagram";
        public static final String PINTREST = "Pintrest";
        public static final String YOUTUBE = "YouTube";
        public static final String GOOGLE_PLUS = "GooglePlus";
        public static final String GOOGLE_MAPS = "GoogleMaps";
        public static final String HOURS_HOLIDAYS = "HoursHolidays";
        public static final String HOURS_MONDAY = "HoursMonday";
        public static final String HOURS_TUESDAY = "HoursTuesday";
        public static final String HOURS_WEDNESDAY = "HoursWednesday";
        public static final String HOURS_THURSDAY = "HoursThursday";
        public static final String HOURS_FRIDAY = "HoursFriday";
        public static final String HOURS_SATURDAY = "HoursSaturday";
        public static final String HOURS_SUNDAY = "HoursSunday";
        public static final String MAPLAT = "MapLAT";
        public static final String MAPLNG = "MapLNG";
        public static final String BID_MEMBER = "BIDmember";
        public static final String SIZE_ID = "SizeID";
        public static final String POST_CODE_DISTRICT_ID = "PostcodeDistrictID";
        public static final String LISTING_START_DATE = "ListingStartDate";
        public static final String LISTING_END_DATE = "ListingEndDate";
        public static final String IMAGE = "ListingImage";
        public static final String RELEVENT_TIMES = "RelevantTimes";
        public static final String STATUS_ID = "StatusID";
        public static final String ADDRESS_2 = "Address2";
        public static final String ADDRESS_3 = "Address3";

    }

    /**
     * Links a ListerID to a RegionID, with its own ID column and a PrimaryRegion column on each
     * row.
     */
    public static class ListerRegionMapping {
        public static final String TABLE_NAME = "dbo_ListerRegionMapping";

        public static final String ID = "ID";
        public static final String LISTER_ID  = "ListerID";
        public static final String REGION_ID  = "RegionID";
        public static final String PRIMARY_REGION  = "PrimaryRegion";

    }

    /**
     * Image rows, each carrying a ListerID with the same text as Lister.LISTER_ID and its own
     * StatusID column.
     */
    public static class Images {
        public static final String TABLE_NAME = "dbo_Images";

        public static final String IMAGE_ID = "ImageID";
        public static final String LISTER_ID  = "ListerID";
        public static final String IMAGE_FILE  = "ImageFile";
        public static final String STATUS_ID  = "StatusID";

    }

    /**
     * Holds "StatusID", the same text as the STATUS_ID columns of Lister, Images, Event and Deal.
     * News and NewsCategory spell theirs "statusID", with a lowercase s.
     */
    public static class StatusDisplay {
        public static final String TABLE_NAME = "dbo_StatusDisplay";

        public static final String STATUS_ID = "StatusID";
        public static final String STATUS  = "Status";
        public static final String SORT_ORDER  = "SortOrder";
    }

    /**
     * Column names for the cash point table. AREA and REGION hold plain "Area" and "Region" text,
     * unlike the "RegionID" columns used elsewhere.
     */
    public static class CashPoint {
        public static final String TABLE_NAME = "dbo_CashPoint";

        public static final String CASHPOINT_ID = "CashpointID";
        public static final String CASHPOINT_TITLE  = "CashpointTitle";
        public static final String ADDRESS_1  = "Address1";
        public static final String TOWN  = "Town";
        public static final String AREA  = "Area";
        public static final String REGION  = "Region";
        public static final String POSTCODE  = "Postcode";
        public static final String TELEPHONE  = "Telephone";
        public static final String STATUS_ID  = "StatusID";
        public static final String GOOGLEMAPS  = "GoogleMaps";

    }

    /**
     * Promoted-ad rows keyed by AdPromotedID, each tying a ListerID to a CategoryID and RegionID
     * between StartDate and EndDate. AdSponsored below has the same columns apart from its key.
     */
    public static class AdPromoted {
        public static final String TABLE_NAME = "dbo_AdPromoted";

        public static final String AD_PROMOTED_ID = "AdPromotedID";
        public static final String LISTER_ID  = "ListerID";
        public static final String START_DATE  = "StartDate";
        public static final String END_DATE  = "EndDate";
        public static final String STATUS_ID  = "StatusID";
        public static final String CATEGORY_ID  = "CategoryID";
        public static final String REGION_ID  = "RegionID";

    }

    public static class AdSponsored {
        public static final String TABLE_NAME = "dbo_AdSponsored";

        /**
         * Holds "AdSponsordID". The column text is not simply the constant name, so it should only
         * be reached through this constant.
         */
        public static final String AD_SPONSORED_ID = "AdSponsordID";
        public static final String LISTER_ID  = "ListerID";
        public static final String START_DATE  = "StartDate";
        public static final String END_DATE  = "EndDate";
        public static final String STATUS_ID  = "StatusID";
        public static final String CATEGORY_ID  = "CategoryID";
        public static final String REGION_ID  = "RegionID";

    }

    /**
     * Event type lookup columns. EVENT_TYPE_ID holds "EventTypeID", the same text as
     * Event.EVENT_TYPE_ID.
     */
    public static class EventsType {
        public static final String TABLE_NAME = "dbo_EventsType";

        public static final String EVENT_TYPE_ID = "EventTypeID";
        public static final String EVENT_TYPE = "EventType";
        public static final String SORT_ORDER = "SortOrder";
    }

    /**
     * Column names for the events table. AlternativeLocation sits alongside a set of Alt* address
     * columns, and every one of them is stored under its own column name.
     */
    public static class Event {
        public static final String TABLE_NAME = "dbo_Events";

        public static final String EVENT_ID = "EventID";
        public static final String EVENT_TITLE = "EventTitle";
        public static final String DESCRIPTION = "Description";
        public static final String CONTACT_NAME = "ContactName";
        public static final String CONTACT_PHONE = "ContactPhone";
        public static final String CONTACT_ADDRESS = "ContactAddress";
        public static final String EVENT_URL = "EventURL";
        public static final String IMAGE = "EventImage";
        public static final String START_DATE = "StartDate";
        public static final String END_DATE = "EndDate";
        public static final String EVENT_DISPLAY_ID = "EventDisplayID";
        public static final String LISTER_ID = "ListerID";
        public static final String STATUS_ID = "StatusID";
        public static final String EVENT_TYPE_ID = "EventTypeID";
        public static final String ALTERNATIVE_LOCATION = "AlternativeLocation";
        /**
         * Named LISTER_TITLE but holds "AltListerTitle", so it does not share text with
         * Lister.LISTER_TITLE ("ListerTitle").
         */
        public static final String LISTER_TITLE = "AltListerTitle";
        public static final String ALT_ADDRESS_1 = "AltAddress1";
        public static final String ALT_ADDRESS_2 = "AltAddress2";
        public static final String ALT_TOWN = "AltTown";
        public static final String ALT_POST_CODE = "AltPostcode";
        public static final String ALT_GOOGLE_MAP = "AltGoogleMap";
        public static final String SHARE_URL = "ShareUrl";

    }

    /**
     * Column names for the deals table. Unlike Event, it stores a ListerTitle column directly, and
     * its share column is "ShareURL".
     */
    public static class Deal {
        public static final String TABLE_NAME = "dbo_Deals";

        public static final String DEAL_ID = "DealID";
        public static final String DEAL_TITLE = "DealTitle";
        public static final String DESCRIPTION = "Description";
        public static final String START_DATE = "StartDate";
        public static final String END_DATE = "EndDate";
        public static final String DEAL_URL = "DealURL";
        public static final String IMAGE = "DealImage";
        public static final String STATUS_ID = "StatusID";
        public static final String LISTER_ID = "ListerID";
        public static final String LISTER_TITLE = "ListerTitle";
        public static final String SHARE_URL = "ShareURL";

    }

    /**
     * Column names for the posts table, whose TABLE_NAME is written in lowercase as "dbo_posts".
     */
    public static class Post {
        public static final String TABLE_NAME = "dbo_posts";

        public static final String ID = "ID";
        public static final String POST_TITLE = "PostTitle";
        /**
         * Holds "Desicrption". The stored text differs from the constant name, so callers must use
         * DESCRIPTION rather than typing the word.
         */
        public static final String DESCRIPTION = "Desicrption";
        public static final String POSTED_BY = "PostedBy";
        public static final String POST_DATE = "PostDate";
        public static final String POST_URL = "PostURL";
        public static final String IMAGE = "Image";
        public static final String LISTER_ID = "ListerID";
        public static final String STATUS_ID = "StatusID";
        public static final String POST_LISTER_TITLE = "PostListerTitle";
        public static final String SHARE_URL = "ShareURL";

    }

    /**
     * Age range lookup columns. AGE_RANGE_ID holds "AgeRangeID", matching User.AGERANGE_ID.
     */
    public static class AgeRange {
        public static final String TABLE_NAME = "dbo_AgeRange";

        public static final String AGE_RANGE_ID = "AgeRangeID";
        public static final String AGE_RANGE = "AgeRange";
        public static final String SORT_ORDER = "SortOrder";
        public static final String ENABLED = "Enabled";

    }

    public static class UsersAgeRange {
        public static final String TABLE_NAME = "dbo_UsersAgeRange";

        /**
         * Holds "AgeRandeID", which differs from AgeRange.AGE_RANGE_ID ("AgeRangeID"). The two
         * tables do not share this key's text.
         */
        public static final String AGE_RANDE_ID = "AgeRandeID";
        public static final String AGE_RANGE = "AgeRange";
        public static final String ENABLED = "Enabled";

    }

    /**
     * Favourite rows, each holding a UserID plus an ItemType and ItemID pair. The TABLE_NAME is
     * spelled "dbo_UsersFavorites", not the "Favourite" form used in the class and field names.
     */
    public static class UserFavourite {
        public static final String TABLE_NAME = "dbo_UsersFavorites";

        public static final String FAVOURITES_ID = "FavouritesID";
        public static final String USER_ID = "UserID";
        public static final String ITEM_TYPE = "ItemType";
        public static final String ITEM_ID = "ItemID";

    }

    /**
     * Column names for user notifications. The text uses lowercase "id", "UserId" and "ListerId",
     * so it differs in case from User.USER_ID ("UserID") and Lister.LISTER_ID ("ListerID").
     */
    public static class UserNotification {
        public static final String TABLE_NAME = "dbo_user_notifications";

        public static final String ID = "id";
        public static final String USER_ID = "UserId";
        public static final String LISTER_ID = "ListerId";
        public static final String LISTER_TITLE = "ListerTitle";
        public static final String EMAIL = "Email";
        public static final String MOBILE = "Mobile";

    }

    /**
     * A two-column table of Value and "_Text". The leading underscore is part of the stored name,
     * and Gender uses the same two columns.
     */
    public static class FavoriteType {
        public static final String TABLE_NAME = "dbo_FavoriteType";


        public static final String VALUE = "Value";
        public static final String TEXT = "_Text";


    }

    /**
     * Mapping columns written in snake_case ("deal_id", "cat_id", "id"), unlike the Deal table's
     * "DealID".
     */
    public static class CatDealMapping {
        public static final String TABLE_NAME = "dbo_cat_deal_mapping";


        public static final String DEAL_ID = "deal_id";
        public static final String CAT_ID = "cat_id";
        public static final String ID = "id";

    }

    /**
     * Uses the same snake_case style as CatDealMapping, with "news_id" in place of "deal_id".
     */
    public static class CatNewsMapping {
        public static final String TABLE_NAME = "dbo_news_deal_mapping";


        public static final String NEWS_ID = "news_id";
        public static final String CAT_ID = "cat_id";
        public static final String ID = "id";

    }

    /**
     * Column names for content types. Constant names here drop underscores, e.g. CONTENTTYPEID and
     * STATUSID, while the stored text keeps capitals.
     */
    public static class ContentType {
        public static final String TABLE_NAME = "dbo_content_type";


        public static final String CONTENTTYPEID = "ContentTypeID";
        public static final String DESCRIPTION = "Description";
        public static final String ICONCSS = "IconCSS";
        public static final String TITLE = "Title";
        public static final String TARGET = "Target";
        public static final String STATUSID = "StatusID";
        public static final String CATID = "CatID";

    }

    /**
     * Column names for app slides, stored in lower camel case such as "regionSliderID" and
     * "sortOrder". Case differs from Region's "RegionID".
     */
    public static class AppSlide {
        public static final String TABLE_NAME = "dbo_app_slide";
        public static final String REGION_SLIDER_ID = "regionSliderID";
        public static final String HEADER = "header";
        public static final String DESCRIPTION = "description";
        public static final String IMAGE = "image";
        public static final String REGION_ID = "regionID";
        public static final String SORT_ORDER = "sortOrder";
    }

    /**
     * Site-wide settings columns. None of the listed columns is an identifier, only name, contact
     * and showMaps columns.
     */
    public static class SiteInfo {
        public static final String TABLE_NAME = "dbo_site_info";
        public static final String SITENAME = "siteName";
        public static final String COMPANY = "company";
        public static final String TELEPHONE = "telephone";
        public static final String WEBEMAIL = "webEmail";
        public static final String WEB = "web";
        public static final String SHOWMAPS = "showMaps";
    }

    /**
     * Column names for news items, all in lower camel case. The URL columns keep an odd-looking
     * "uRL" prefix, e.g. "uRLPhotos", which must be matched exactly.
     */
    public static class News {
        public static final String TABLE_NAME = "dbo_news_table";
        public static final String ITEM_ID = "itemID";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
        public static final String DESCRIPTION_SHORT = "descriptionShort";
        public static final String CONTACT_NAME = "contactName";
        public static final String CONTACT_PHONE = "contactPhone";
        public static final String CONTACT_EMAIL = "contactEmail";
        public static final String CONTACT_ADDRESS = "contactAddress";
        public static final String STATUS_ID = "statusID";
        public static final String URL_PHOTOS = "uRLPhotos";
        public static final String URL_VIDEO = "uRLVideo";
        public static final String URL_LINK = "uRLLink";
        public static final String NEWS_DATE = "newsDate";
        public static final String NEWS_CAT_ID = "newsCatID";
        public static final String IMAGE = "image";
        public static final String POSTED_BY = "postedBy";
        public static final String LAST_EDITED = "lastEdited";
        public static final String LASTEDITED_BY = "lastEditedBy";
        public static final String REGION_ID = "regionID";
        public static final String SHARE_URL ="shareUrl";
        public static final String APPROVED_BY = "approvedBy";
        public static final String APPROVED = "approved";
        public static final String REJECT_REASON = "rejectReason";
    }

    /**
     * News category columns. NEWS_CAT_ID holds "newsCatID", the same text as News.NEWS_CAT_ID.
     */
    public static class NewsCategory {
        public static final String TABLE_NAME = "dbo_news_category_table";
        public static final String NEWS_CAT_ID = "newsCatID";
        public static final String TITLE = "title";
        public static final String SORT_ORDER = "sortOrder";
        public static final String STATUS_ID = "statusID";
    }

    public static class Link {
        public static final String TABLE_NAME = "dbo_Links";
        public static final String LINKS_TYPE_ID = "";
        public static final String LINKS_TITLE = "";
        public static final String DESCRIPTION = "";
        public static final String SORT_ORDER = "";
        public static final String STATUS_ID = "";
        public static final String REGION_ID = "";
    }

    /**
     * Link type columns in the usual capitalised style, keyed by "LinksTypeID".
     */
    public static class LinkType {
        public static final String TABLE_NAME = "dbo_LinkType";
        public static final String LINKS_TYPE_ID = "LinksTypeID";
        public static final String LINKS_TYPE = "LinksType";
        public static final String STATUS_ID = "StatusID";
    }

    /**
     * Target lookup columns. TARGET_ID holds "TargetID", the same text as
     * RegionAboutContentType.TARGET_ID.
     */
    public static class URLTarget {
        public static final String TABLE_NAME = "dbo_URLTarget";
        public static final String TARGET_ID = "TargetID";
        public static final String TITLE = "Title";
        public static final String TARGET = "Target";
    }

    /**
     * Cash point area lookup, holding an AreaID, the Area text and a SortOrder.
     */
    public static class RegionCashPointArea {
        public static final String TABLE_NAME = "dbo_RegionCashPointArea";
        public static final String AREA_ID = "AreaID";
        public static final String AREA = "Area";
        public static final String SORT_ORDER = "SortOrder";
    }

    /**
     * Pairs a RegionID with a CashpointID. The latter has the same text as CashPoint.CASHPOINT_ID,
     * and each row has its own ID column.
     */
    public static class RegionCashpointsRegionMapping {
        public static final String TABLE_NAME = "dbo_RegionCashpointsRegionMapping";
        public static final String ID = "ID";
        public static final String REGION_ID = "RegionID";
        public static final String CASHPOINT_ID = "CashpointID";
    }

    /**
     * Same two columns as FavoriteType, "Value" and "_Text", under a separate table name.
     */
    public static class Gender {
        public static final String TABLE_NAME = "dbo_Genders";
        public static final String VALUE = "Value";
        public static final String TEXT = "_Text";
    }

    /**
     * Ad space rows scoped by CategoryID and RegionID between StartDate and EndDate, the same
     * scoping columns used by AdPromoted and AdSponsored.
     */
    public static class AdSpace {
        public static final String TABLE_NAME = "dbo_AdSpace";
        public static final String AD_ID = "AdID";
        public static final String IMAGE = "Image";
        public static final String URL = "URL";
        public static final String COMPANY = "Company";
        public static final String START_DATE = "StartDate";
        public static final String END_DATE = "EndDate";
        public static final String STATUS_ID = "StatusID";
        public static final String CATEGORY_ID = "CategoryID";
        public static final String REGION_ID = "RegionID";
    }

    /**
     * Column names for region about entries, stored in lower camel case. ID holds "iD", with a
     * lowercase i and an uppercase D.
     */
    public static class RegionAbout {
        public static final String TABLE_NAME = "dbo_RegionAbout";
        public static final String ID = "iD";
        public static final String CONTENT_TYPE_ID = "contentTypeID";
        public static final String CAT_ID = "catID";
        public static final String TITLE = "title";
        public static final String DETAILS = "details";
        public static final String URL = "uRL";
        public static final String IMAGES = "images";
        public static final String TWITTER = "twitter";
        public static final String ICON_CODE = "iconCode";
        public static final String ACTION_TYPE_ID = "actionTypeID";
        public static final String REGION_ID = "regionID";
        public static final String ABOUT_SORT = "aboutSort";
        public static final String STATUS_ID = "statusID";
    }

    /**
     * URL rows keyed by ContentTypeID, with an Exclude column and a ContentTypeURL column.
     */
    public static class RegionAboutURL {
        public static final String TABLE_NAME = "dbo_RegionAboutURLS";
        public static final String CONTENT_TYPE_ID = "ContentTypeID";
        public static final String URL = "URL";
        public static final String EXCLUDE = "Exclude";
        public static final String CONTENT_TYPE_URL = "ContentTypeURL";
    }

    /**
     * Content type columns for region about entries. CONTENT_TYPE_ID holds "ContentTypeID" here,
     * while RegionAbout.CONTENT_TYPE_ID holds "contentTypeID".
     */
    public static class RegionAboutContentType {
        public static final String TABLE_NAME = "dbo_RegionAboutContentType";
        public static final String CONTENT_TYPE_ID = "ContentTypeID";
        public static final String TITLE = "Title";
        public static final String ICON_CSS = "IconCSS";
        public static final String DESCRIPTION = "Description";
        public static final String TARGET_ID = "TargetID";
        /**
         * Holds "StatusID". The constant name is spelled STATIUS_ID and must be used as written.
         */
        public static final String STATIUS_ID = "StatusID";
    }

    /**
     * Pairs a RegionID with a RelatedRegionID, with an ID and StatusID on each row. The TABLE_NAME
     * text is "dbo_ReionLinks", so it should only be reached through this constant.
     */
    public static class RegionLink {
        public static final String TABLE_NAME = "dbo_ReionLinks";

        public static final String ID = "ID";
        public static final String REGION_ID = "RegionID";
        public static final String RELATED_REGION_ID = "RelatedRegionID";
        public static final String STATUS_ID = "StatusID";
    }
}
