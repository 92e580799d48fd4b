package com.bralara.ourbuzzmain;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Permission names are built from the application id, so they follow it if the id changes.
   */
  public static final class permission {
    public final static String C2D_MESSAGE = "com.communityhubscotland.mobileapp.permission.C2D_MESSAGE";
  }
}
