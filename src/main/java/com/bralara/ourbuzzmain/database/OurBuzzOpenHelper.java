/*
 * Builds and migrates the app's local SQLite database "ourbuzz_db" through Android's
 * SQLiteOpenHelper. The helper calls onCreate when the file has no schema yet, and onUpgrade when
 * the version stored in the file is lower than DATABASE_VERSION. onCreate lays down the whole
 * schema in one pass on an empty database. onUpgrade ignores which old version it came from: it
 * drops every table it names except dbo_Users, adds a missing column to dbo_Users, and then calls
 * onReCreate to build the dropped tables again, empty. The helper runs each callback inside one
 * transaction, so a failing statement rolls that step back and leaves the stored version
 * unchanged.
 */
package com.bralara.ourbuzzmain.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps no state of its own beyond what SQLiteOpenHelper holds. Callers get the database through
 * the inherited getReadableDatabase or getWritableDatabase, and the first such call is what
 * triggers onCreate or onUpgrade.
 */
public class OurBuzzOpenHelper extends SQLiteOpenHelper{
    /**
     * File name in the app's database directory. Changing it makes the helper open a different,
     * new file and run onCreate there, leaving the old file and its rows where they were.
     */
    public static final String DATABASE_NAME = "ourbuzz_db";
    /**
     * Stored in the database file once onCreate or onUpgrade succeeds. Raising it, for example
     * from 7 to 8, makes the next open run onUpgrade(db, 7, 8) and empty every table but
     * dbo_Users. Lowering it reaches the inherited onDowngrade, which is not overridden here and
     * throws.
     */
    public static final int DATABASE_VERSION = 7;
    /**
     * Package-private, so only classes in this package can build the helper. The null cursor
     * factory selects the default cursor type. No database is opened here; that waits for the
     * first get...Database call.
     */
    OurBuzzOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs on a database with no tables, so the mix of CREATE TABLE and CREATE TABLE IF NOT EXISTS
     * below behaves the same. If a statement throws, the transaction is rolled back, no version is
     * stored, and onCreate runs again on the next open. A fresh install gets only the tables
     * listed here. Tables that only onReCreate builds, such as dbo_EventsType or
     * dbo_StatusDisplay, exist only in files that went through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The only table onUpgrade keeps, so its columns have to agree with what onUpgrade adds. A
        // fresh install already has MasterNotificationEmail, and the check in onUpgrade then finds
        // it and skips the ALTER. SQLite does not enforce the VARCHAR lengths, so a 150-character
        // Email is stored whole.
        db.execSQL("CREATE TABLE dbo_Users ( UserID INTEGER PRIMARY KEY, JoinedDate TEXT, SocialID INTEGER, FirstName VARCHAR(50), LastName VARCHAR(50), Email VARCHAR(100), Password VARCHAR(100), AgeRangeID INTEGER, GenderID INTEGER, Varified INTEGER, MasterNotification INTEGER, MasterNotificationEmail INTEGER, GooglePushEmail VARCHAR(100),IOSPushEmail VARCHAR(100),WindowsPushEmail VARCHAR(100),RegionID INTEGER, ContentRegionId INTEGER, PostcodeDistrictID INTEGER, IsLoggedIn INTEGER, ResetPWGuid INTEGER, MobileNo VARCHAR(25), ServiceToken TEXT  ) ");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row, so ids in this table
        // only grow. The other tables use plain INTEGER PRIMARY KEY, which aliases the rowid; an
        // insert without a value there normally gets the current largest id plus one.
        db.execSQL("CREATE TABLE dbo_user_notifications ( id INTEGER PRIMARY KEY AUTOINCREMENT, ListerId INTEGER, UserId INTEGER, ListerTitle TEXT, Email INTEGER, Mobile INTEGER ) ");
        // ItemID alone is the key, so a plain insert of a second row with the same ItemID fails,
        // whatever UserID or ItemType it carries.
        db.execSQL("CREATE TABLE dbo_UsersFavorites ( ItemID INTEGER PRIMARY KEY, FavouritesID INTEGER , UserID INTEGER, ItemType  TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_news_category_table ( newsCatID INTEGER PRIMARY KEY, sortOrder INTEGER, title TEXT, statusID INTEGER  ) ");
        db.execSQL("CREATE TABLE  dbo_Region ( RegionID INTEGER PRIMARY KEY, StatusID INTEGER, NoSearch INTEGER, Sort_Order INTEGER, ParentRegionID INTEGER, RegionTitle TEXT, Banner_Image TEXT, Icon_Image TEXT, Website TEXT, URLAlias TEXT,ColorTextID INTEGER, ColorBackground TEXT, ColorIcons TEXT, Text TEXT, Class TEXT, Hex TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_posts ( ID INTEGER PRIMARY KEY, StatusID INTEGER, ListerID INTEGER, PostTitle TEXT, Desicrption TEXT, PostedBy TEXT, Image TEXT, PostListerTitle TEXT, PostDate TEXT, PostURL TEXT, ShareURL TEXT  ) ");
        // MapLAT and MapLNG are declared DOUBLE, which SQLite maps to REAL affinity, so
        // coordinates are stored and read back as floating-point values.
        db.execSQL("CREATE TABLE dbo_Listers ( ListerID INTEGER PRIMARY KEY, StatusID INTEGER, SizeID INTEGER, TypeID INTEGER, BIDmember INTEGER, ListerTitle TEXT , Description TEXT , Address1 TEXT , Address2 TEXT , Address3 TEXT , Town TEXT, Postcode TEXT, Telephone TEXT , Email TEXT , PostcodeDistrictID INTEGER, Bullet1 TEXT, Bullet2 TEXT, Bullet3 TEXT, HoursMonday TEXT, HoursTuesday TEXT, HoursWednesday TEXT, HoursThursday TEXT, HoursFriday TEXT, HoursSaturday TEXT, HoursSunday TEXT, Facebook TEXT, GoogleMaps TEXT, GooglePlus TEXT, Twitter TEXT, Pintrest TEXT, Instagram TEXT, Website TEXT, YouTube TEXT, ShareUrl TEXT, HoursHolidays TEXT, RelevantTimes TEXT, ListingEndDate TEXT, ListingStartDate TEXT, ListingImage TEXT , MapLAT DOUBLE , MapLNG DOUBLE  ) ");
        db.execSQL("CREATE TABLE dbo_Events ( EventID INTEGER PRIMARY KEY, StatusID INTEGER , ListerID INTEGER, EventTypeID INTEGER , EventDisplayID INTEGER , EventTitle TEXT , Description TEXT , AlternativeLocation INTEGER, AltListerTitle TEXT, AltAddress1 TEXT, AltAddress2 TEXT, AltTown TEXT, AltPostcode TEXT, StartDate TEXT , EndDate TEXT , EventURL TEXT, ShareUrl TEXT, AltGoogleMap TEXT, ContactName TEXT, ContactAddress TEXT, ContactPhone TEXT, EventImage TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_Deals ( DealID INTEGER PRIMARY KEY, StatusID INTEGER , ListerID INTEGER , DealTitle TEXT , Description TEXT , StartDate TEXT , ListerTitle TEXT , EndDate TEXT , DealURL TEXT , ShareURL TEXT , DealImage TEXT   ) ");
        db.execSQL("CREATE TABLE dbo_news_table ( itemID INTEGER PRIMARY KEY, regionID INTEGER , newsCatID INTEGER , statusID INTEGER , approved INTEGER , title TEXT , descriptionShort TEXT , description TEXT , postedBy TEXT , newsDate TEXT , uRLLink TEXT , uRLPhotos TEXT , uRLVideo TEXT , approvedBy TEXT , lastEditedBy TEXT , lastEdited TEXT , contactName TEXT , contactAddress TEXT , contactPhone TEXT , contactEmail TEXT , rejectReason TEXT , image TEXT , shareUrl TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_Category ( CategoryID INTEGER PRIMARY KEY, Sort INTEGER,AppTopLevel INTEGER,CategoryTitle TEXT,ParentID INTEGER,ChildCategoryCount INTEGER,AdSpaceCategoryGroupID INTEGER,IconCSS INTEGER  ) ");
        db.execSQL("CREATE TABLE dbo_CashPoint ( CashpointID INTEGER PRIMARY KEY, StatusID INTEGER , CashpointTitle TEXT , Address1 TEXT, Town TEXT , Postcode TEXT , Region TEXT, Telephone TEXT , GoogleMaps TEXT , Area TEXT   ) ");
        db.execSQL("CREATE TABLE dbo_AdPromoted ( AdPromotedID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , ListerID INTEGER , StartDate INTEGER , EndDate INTEGER   ) ");
        db.execSQL("CREATE TABLE dbo_AdSponsored ( AdSponsordID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , ListerID INTEGER , StartDate INTEGER , EndDate INTEGER   ) ");
        // Neither this table nor dbo_FavoriteType has a primary key. Inserting the same Value
        // twice therefore keeps both rows, and filling the table twice without clearing it doubles
        // every entry.
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_Genders ( Value INTEGER, _Text TEXT )");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_AgeRange ( AgeRangeID INTEGER PRIMARY KEY, AgeRange TEXT, Enabled INTEGER , SortOrder INTEGER ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_ListerType ( ListingTypeID INTEGER PRIMARY KEY, SortOrder TEXT,ListingType TEXT,CSS TEXT  ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_FavoriteType (  Value INTEGER, _Text TEXT )");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_ListerCategoryMapping ( dbo_ListersCategoryMapping INTEGER PRIMARY KEY, ListerID INTEGER , ListerType INTEGER , CategoryID INTEGER,  RegionID INTEGER   ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_ListerPlusCategoryMapping ( dbo_ListersPlusCategoryMapping INTEGER PRIMARY KEY, ListerID INTEGER , ListerType INTEGER , RegionID INTEGER , CategoryID INTEGER   ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_AdSpace ( AdID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , StartDate INTEGER , URL TEXT , Image TEXT , Company TEXT , EndDate INTEGER   ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_cat_deal_mapping ( id INTEGER PRIMARY KEY, cat_id INTEGER , deal_id INTEGER   ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_content_type ( ContentTypeID INTEGER PRIMARY KEY, IconCSS TEXT,Description TEXT,StatusID INTEGER,CatID INTEGER,Target TEXT,Title TEXT  ) ");
        // Has the columns of dbo_Listers except ShareUrl, with Pintrest and Instagram moved up
        // after Town. Reading a cursor by column position therefore gives different fields for the
        // two tables, even for the same ListerID.
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_Listers_Plus ( ListerID INTEGER PRIMARY KEY, StatusID INTEGER, SizeID INTEGER, TypeID INTEGER, BIDmember INTEGER, ListerTitle TEXT , Description TEXT , Address1 TEXT , Address2 TEXT , Address3 TEXT , Town TEXT, Pintrest TEXT, Instagram TEXT, Postcode TEXT, Telephone TEXT , Email TEXT , PostcodeDistrictID INTEGER, Bullet1 TEXT, Bullet2 TEXT, Bullet3 TEXT, HoursMonday TEXT, HoursTuesday TEXT, HoursWednesday TEXT, HoursThursday TEXT, HoursFriday TEXT, HoursSaturday TEXT, HoursSunday TEXT, Facebook TEXT, GoogleMaps TEXT, GooglePlus TEXT, Twitter TEXT, Website TEXT, YouTube TEXT, HoursHolidays TEXT, RelevantTimes TEXT, ListingEndDate TEXT, ListingStartDate TEXT, ListingImage TEXT ,MapLAT DOUBLE ,MapLNG DOUBLE  ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_RegionAbout ( iD INTEGER PRIMARY KEY, statusID INTEGER, regionID INTEGER, aboutSort INTEGER, contentTypeID INTEGER, details TEXT, uRL TEXT, actionTypeID INTEGER, catID INTEGER, iconCode TEXT, title TEXT, images TEXT, twitter TEXT  ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_Postcode ( DistrictId INTEGER PRIMARY KEY, Name TEXT  ) ");
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_app_slide ( regionSliderID INTEGER PRIMARY KEY, regionID INTEGER, sortOrder INTEGER, header VARCHAR, description VARCHAR, image VARCHAR  ) ");
        // Has no key, and nothing in the schema limits it to a single row.
        db.execSQL ("CREATE TABLE IF NOT EXISTS dbo_site_info ( siteName VARCHAR(50), company VARCHAR(50), telephone VARCHAR(50), webEmail VARCHAR(50), web TEXT ,showMaps TEXT  ) ");



    }

    /**
     * Takes the same steps for any oldVersion and newVersion, so going from 1 to 7 and from 6 to 7
     * give the same result. Every table listed below is emptied and rebuilt. Only dbo_Users rows
     * survive, so rows in dbo_UsersFavorites and dbo_user_notifications are lost as well.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every drop uses IF EXISTS because the old file may lack some of these tables. A database
        // made by onCreate has no dbo_EventsType or dbo_Images, for example, and a plain DROP
        // TABLE on a missing table would throw and roll back the whole upgrade.
        db.execSQL("DROP TABLE IF EXISTS dbo_AdPromoted");
        db.execSQL("DROP TABLE IF EXISTS dbo_AdSpace");
        db.execSQL("DROP TABLE IF EXISTS dbo_AdSponsored");
        db.execSQL("DROP TABLE IF EXISTS dbo_AgeRange");
        db.execSQL("DROP TABLE IF EXISTS dbo_app_slide");
        db.execSQL("DROP TABLE IF EXISTS dbo_CashPoint");
        db.execSQL("DROP TABLE IF EXISTS dbo_cat_deal_mapping");
        db.execSQL("DROP TABLE IF EXISTS dbo_Category");
        db.execSQL("DROP TABLE IF EXISTS dbo_content_type");
        db.execSQL("DROP TABLE IF EXISTS dbo_Deals");
        db.execSQL("DROP TABLE IF EXISTS dbo_Events");
        db.execSQL("DROP TABLE IF EXISTS dbo_EventsType");
        db.execSQL("DROP TABLE IF EXISTS dbo_FavoriteType");
        db.execSQL("DROP TABLE IF EXISTS dbo_Genders");
        db.execSQL("DROP TABLE IF EXISTS dbo_Images");
        db.execSQL("DROP TABLE IF EXISTS dbo_ListerCategoryMapping");
        db.execSQL("DROP TABLE IF EXISTS dbo_Listers_Plus");
        db.execSQL("DROP TABLE IF EXISTS dbo_ListerPlusCategoryMapping");
        db.execSQL("DROP TABLE IF EXISTS dbo_Listers");
        db.execSQL("DROP TABLE IF EXISTS dbo_ListerRegionMapping");
        db.execSQL("DROP TABLE IF EXISTS dbo_ListerType");
        db.execSQL("DROP TABLE IF EXISTS dbo_news_category_table");
        db.execSQL("DROP TABLE IF EXISTS dbo_news_table");
        db.execSQL("DROP TABLE IF EXISTS dbo_Postcode");
        db.execSQL("DROP TABLE IF EXISTS dbo_posts");
        db.execSQL("DROP TABLE IF EXISTS dbo_RegionAboutContentType");
        db.execSQL("DROP TABLE IF EXISTS dbo_RegionAbout");
        db.execSQL("DROP TABLE IF EXISTS dbo_RegionAboutURLS");
        db.execSQL("DROP TABLE IF EXISTS dbo_RegionCashPointArea");
        db.execSQL("DROP TABLE IF EXISTS dbo_RegionCashpointsRegionMapping");
        db.execSQL("DROP TABLE IF EXISTS dbo_ReionLinks");
        db.execSQL("DROP TABLE IF EXISTS dbo_Region");
        db.execSQL("DROP TABLE IF EXISTS dbo_site_info");
        db.execSQL("DROP TABLE IF EXISTS dbo_StatusDisplay");
        db.execSQL("DROP TABLE IF EXISTS dbo_URLTarget");
        db.execSQL("DROP TABLE IF EXISTS dbo_UsersFavorites");
        db.execSQL("DROP TABLE IF EXISTS dbo_user_notifications");
        // This list names each of the 38 tables onReCreate creates, in the same order, so none of
        // its plain CREATE TABLE statements meets an existing table. A table added to onReCreate
        // without IF NOT EXISTS needs a matching drop here.
        db.execSQL("DROP TABLE IF EXISTS dbo_UsersAgeRange");
        // dbo_Users is kept; only the new column is added, where the table does not have it yet
        Cursor users = db.rawQuery("SELECT * FROM dbo_Users LIMIT 0", null);
        // A LIMIT 0 query returns no rows, but the cursor still carries the table's column names,
        // and getColumnIndex returns -1 for a name that is not among them. An older table without
        // the column gets it added, with NULL in every existing row. A table that already has it
        // is left alone, so repeated upgrades never fail on a duplicate column.
        if (users.getColumnIndex("MasterNotificationEmail") == -1)
            db.execSQL("ALTER TABLE dbo_Users ADD COLUMN MasterNotificationEmail INTEGER");
        // Only the column names were needed, so the cursor is released here and not used again.
        users.close();


        // Has to come after all the drops above. dbo_Users is not among the tables onReCreate
        // creates, so the altered table and its rows stay as they are.
        onReCreate(db);

    }

    /**
     * Builds the tables onCreate builds, minus dbo_Users, plus eleven more: dbo_EventsType,
     * dbo_Images, dbo_ListerRegionMapping, dbo_RegionAboutContentType, dbo_RegionAboutURLS,
     * dbo_RegionCashPointArea, dbo_RegionCashpointsRegionMapping, dbo_ReionLinks,
     * dbo_StatusDisplay, dbo_URLTarget and dbo_UsersAgeRange. It is called only after the drops in
     * onUpgrade, because its plain CREATE TABLE statements throw on any table that still exists.
     * Fresh and upgraded databases get their tables from different statements, so a change to a
     * definition here has to be repeated in onCreate to keep the two schemas alike.
     */
    private void onReCreate(SQLiteDatabase db) {
        // Uses plain CREATE TABLE, while the next line uses IF NOT EXISTS. Both succeed only
        // because onUpgrade dropped each table first.
        db.execSQL("CREATE TABLE dbo_AdPromoted ( AdPromotedID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , ListerID INTEGER , StartDate INTEGER , EndDate INTEGER   ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_AdSpace ( AdID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , StartDate INTEGER , URL TEXT , Image TEXT , Company TEXT , EndDate INTEGER   ) ");
        db.execSQL("CREATE TABLE dbo_AdSponsored ( AdSponsordID INTEGER PRIMARY KEY, StatusID INTEGER , RegionID INTEGER , CategoryID INTEGER , ListerID INTEGER , StartDate INTEGER , EndDate INTEGER   ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_AgeRange ( AgeRangeID INTEGER PRIMARY KEY, AgeRange TEXT, Enabled INTEGER , SortOrder INTEGER ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_app_slide ( regionSliderID INTEGER PRIMARY KEY, regionID INTEGER, sortOrder INTEGER, header VARCHAR, description VARCHAR, image VARCHAR  ) ");
        db.execSQL("CREATE TABLE dbo_CashPoint ( CashpointID INTEGER PRIMARY KEY, StatusID INTEGER , CashpointTitle TEXT , Address1 TEXT, Town TEXT , Postcode TEXT , Region TEXT, Telephone TEXT , GoogleMaps TEXT , Area TEXT   ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_cat_deal_mapping ( id INTEGER PRIMARY KEY, cat_id INTEGER , deal_id INTEGER   ) ");
        db.execSQL("CREATE TABLE dbo_Category ( CategoryID INTEGER PRIMARY KEY, Sort INTEGER,AppTopLevel INTEGER,CategoryTitle TEXT,ParentID INTEGER,ChildCategoryCount INTEGER,AdSpaceCategoryGroupID INTEGER,IconCSS INTEGER  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_content_type ( ContentTypeID INTEGER PRIMARY KEY, IconCSS TEXT,Description TEXT,StatusID INTEGER,CatID INTEGER,Target TEXT,Title TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_Deals ( DealID INTEGER PRIMARY KEY, StatusID INTEGER , ListerID INTEGER , DealTitle TEXT , Description TEXT , StartDate TEXT , ListerTitle TEXT , EndDate TEXT , DealURL TEXT , ShareURL TEXT , DealImage TEXT   ) ");
        db.execSQL("CREATE TABLE dbo_Events ( EventID INTEGER PRIMARY KEY, StatusID INTEGER , ListerID INTEGER, EventTypeID INTEGER , EventDisplayID INTEGER , EventTitle TEXT , Description TEXT , AlternativeLocation INTEGER, AltListerTitle TEXT, AltAddress1 TEXT, AltAddress2 TEXT, AltTown TEXT, AltPostcode TEXT, StartDate TEXT , EndDate TEXT , EventURL TEXT, ShareUrl TEXT, AltGoogleMap TEXT, ContactName TEXT, ContactAddress TEXT, ContactPhone TEXT, EventImage TEXT  ) ");
        // SortOrder is TEXT here, as in dbo_ListerType, dbo_RegionCashPointArea and
        // dbo_StatusDisplay. ORDER BY SortOrder therefore compares strings, and a row with '10'
        // sorts before one with '9'.
        db.execSQL("CREATE TABLE dbo_EventsType ( EventTypeID INTEGER PRIMARY KEY, SortOrder TEXT, EventType TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_FavoriteType (  Value INTEGER, _Text TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_Genders ( Value INTEGER, _Text TEXT )");
        db.execSQL("CREATE TABLE dbo_Images ( ImageID INTEGER PRIMARY KEY, StatusID INTEGER, ListerID INTEGER, ImageFile TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_ListerCategoryMapping ( dbo_ListersCategoryMapping INTEGER PRIMARY KEY, ListerID INTEGER , ListerType INTEGER , CategoryID INTEGER,  RegionID INTEGER   ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_Listers_Plus ( ListerID INTEGER PRIMARY KEY, StatusID INTEGER, SizeID INTEGER, TypeID INTEGER, BIDmember INTEGER, ListerTitle TEXT , Description TEXT , Address1 TEXT , Address2 TEXT , Address3 TEXT , Town TEXT, Pintrest TEXT, Instagram TEXT, Postcode TEXT, Telephone TEXT , Email TEXT , PostcodeDistrictID INTEGER, Bullet1 TEXT, Bullet2 TEXT, Bullet3 TEXT, HoursMonday TEXT, HoursTuesday TEXT, HoursWednesday TEXT, HoursThursday TEXT, HoursFriday TEXT, HoursSaturday TEXT, HoursSunday TEXT, Facebook TEXT, GoogleMaps TEXT, GooglePlus TEXT, Twitter TEXT, Website TEXT, YouTube TEXT, HoursHolidays TEXT, RelevantTimes TEXT, ListingEndDate TEXT, ListingStartDate TEXT, ListingImage TEXT ,MapLAT DOUBLE ,MapLNG DOUBLE  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_ListerPlusCategoryMapping ( dbo_ListersPlusCategoryMapping INTEGER PRIMARY KEY, ListerID INTEGER , ListerType INTEGER , RegionID INTEGER , CategoryID INTEGER   ) ");
        db.execSQL("CREATE TABLE dbo_Listers ( ListerID INTEGER PRIMARY KEY, StatusID INTEGER, SizeID INTEGER, TypeID INTEGER, BIDmember INTEGER, ListerTitle TEXT , Description TEXT , Address1 TEXT , Address2 TEXT , Address3 TEXT , Town TEXT, Postcode TEXT, Telephone TEXT , Email TEXT , PostcodeDistrictID INTEGER, Bullet1 TEXT, Bullet2 TEXT, Bullet3 TEXT, HoursMonday TEXT, HoursTuesday TEXT, HoursWednesday TEXT, HoursThursday TEXT, HoursFriday TEXT, HoursSaturday TEXT, HoursSunday TEXT, Facebook TEXT, GoogleMaps TEXT, GooglePlus TEXT, Twitter TEXT, Pintrest TEXT, Instagram TEXT, Website TEXT, YouTube TEXT, ShareUrl TEXT, HoursHolidays TEXT, RelevantTimes TEXT, ListingEndDate TEXT, ListingStartDate TEXT, ListingImage TEXT , MapLAT DOUBLE , MapLNG DOUBLE  ) ");
        db.execSQL("CREATE TABLE dbo_ListerRegionMapping ( ID INTEGER PRIMARY KEY, ListerID INTEGER, RegionID INTEGER, PrimaryRegion TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_ListerType ( ListingTypeID INTEGER PRIMARY KEY, SortOrder TEXT,ListingType TEXT,CSS TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_news_category_table ( newsCatID INTEGER PRIMARY KEY, sortOrder INTEGER, title TEXT, statusID INTEGER  ) ");
        db.execSQL("CREATE TABLE dbo_news_table ( itemID INTEGER PRIMARY KEY, regionID INTEGER , newsCatID INTEGER , statusID INTEGER , approved INTEGER , title TEXT , descriptionShort TEXT , description TEXT , postedBy TEXT , newsDate TEXT , uRLLink TEXT , uRLPhotos TEXT , uRLVideo TEXT , approvedBy TEXT , lastEditedBy TEXT , lastEdited TEXT , contactName TEXT , contactAddress TEXT , contactPhone TEXT , contactEmail TEXT , rejectReason TEXT , image TEXT , shareUrl TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_Postcode ( DistrictId INTEGER PRIMARY KEY, Name TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_posts ( ID INTEGER PRIMARY KEY, StatusID INTEGER, ListerID INTEGER, PostTitle TEXT, Desicrption TEXT, PostedBy TEXT, Image TEXT, PostListerTitle TEXT, PostDate TEXT, PostURL TEXT, ShareURL TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_RegionAboutContentType ( ContentTypeID INTEGER PRIMARY KEY, StatusID INTEGER, TargetID INTEGER, Description TEXT, Title TEXT, IconCSS TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_RegionAbout ( iD INTEGER PRIMARY KEY, statusID INTEGER, regionID INTEGER, aboutSort INTEGER, contentTypeID INTEGER, details TEXT, uRL TEXT, actionTypeID INTEGER, catID INTEGER, iconCode TEXT, title TEXT, images TEXT, twitter TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_RegionAboutURLS ( ContentTypeID INTEGER PRIMARY KEY, ContentTypeURL TEXT, Exclude TEXT, URL TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_RegionCashPointArea ( AreaID INTEGER PRIMARY KEY, SortOrder TEXT, Area TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_RegionCashpointsRegionMapping ( ID INTEGER PRIMARY KEY, RegionID INTEGER, CashpointID INTEGER  ) ");
        db.execSQL("CREATE TABLE dbo_ReionLinks ( ID INTEGER PRIMARY KEY, StatusID INTEGER, RegionID INTEGER, RelatedRegionID INTEGER  ) ");
        db.execSQL("CREATE TABLE  dbo_Region ( RegionID INTEGER PRIMARY KEY, StatusID INTEGER, NoSearch INTEGER, Sort_Order INTEGER, ParentRegionID INTEGER, RegionTitle TEXT, Banner_Image TEXT, Icon_Image TEXT, Website TEXT, URLAlias TEXT,ColorTextID INTEGER, ColorBackground TEXT, ColorIcons TEXT, Text TEXT, Class TEXT, Hex TEXT  ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS dbo_site_info ( siteName VARCHAR(50), company VARCHAR(50), telephone VARCHAR(50), webEmail VARCHAR(50), web TEXT ,showMaps TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_StatusDisplay ( StatusID INTEGER PRIMARY KEY, SortOrder TEXT, Status TEXT  ) ");
        db.execSQL("CREATE TABLE dbo_URLTarget ( TargetID INTEGER PRIMARY KEY, Title INTEGER, Target INTEGER  ) ");
        db.execSQL("CREATE TABLE dbo_UsersFavorites ( ItemID INTEGER PRIMARY KEY, FavouritesID INTEGER , UserID INTEGER, ItemType  TEXT  ) ");
        // Dropping an AUTOINCREMENT table also removes its counter from sqlite_sequence, so after
        // an upgrade ids in the new dbo_user_notifications start again from 1.
        db.execSQL("CREATE TABLE dbo_user_notifications ( id INTEGER PRIMARY KEY AUTOINCREMENT, ListerId INTEGER, UserId INTEGER, ListerTitle TEXT, Email INTEGER, Mobile INTEGER ) ");
        // This is the last table created. The transaction around onUpgrade commits only after this
        // method returns, and the file's version is then stored as DATABASE_VERSION.
        db.execSQL("CREATE TABLE dbo_UsersAgeRange ( AgeRandeID INTEGER PRIMARY KEY, Enabled INTEGER, AgeRange TEXT  ) ");
    }




}
