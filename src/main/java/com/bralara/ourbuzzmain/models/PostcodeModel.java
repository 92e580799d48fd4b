/*
 * Holds a district ID and name. DistrictID is a primitive int, so it reads 0 if never set, while
 * Name reads null.
 */
package com.bralara.ourbuzzmain.models;

public class PostcodeModel {

    int DistrictID;
    String Name;

    public int getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(int districtID) {
        DistrictID = districtID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
