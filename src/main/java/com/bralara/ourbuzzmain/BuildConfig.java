package com.bralara.ourbuzzmain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.communityhubscotland.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "communityhubsctoland";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL = "https://www.service-host.example/DataService1";
  public static final int TYPE = 4;
  public static final int raId = 418;
  public static final int COUNTY_ID = 60;
  public static final int publicEventListerId = 1420;
  public static final boolean LOG = false;
}
