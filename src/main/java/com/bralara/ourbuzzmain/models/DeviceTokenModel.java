/*
 * Exposes five int fields of a device record through getters only; with no setters or constructor,
 * each reads 0 unless set reflectively.
 */
package com.bralara.ourbuzzmain.models;

public class DeviceTokenModel {

    private int DeviceID;
    private int DeviceToken;
    private int ID;
    private int OsType;
    private int UserID;

    public int getID() {
        return ID;
    }

    public int getOsType() {
        return OsType;
    }

    public int getUserID() {
        return UserID;
    }

    public int getDeviceID() {
        return DeviceID;
    }

    public int getDeviceToken() {
        return DeviceToken;
    }
}
