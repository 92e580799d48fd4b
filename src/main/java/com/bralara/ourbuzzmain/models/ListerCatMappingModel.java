/*
 * Records one mapping row linking a lister to a category, with the lister type and region ids
 * alongside, through plain getters and setters.
 */
package com.bralara.ourbuzzmain.models;

public class ListerCatMappingModel {

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public int getListerType() {
        return ListerType;
    }

    public void setListerType(int listerType) {
        ListerType = listerType;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public int getListerID() {
        return ListerID;
    }

    public void setListerID(int listerID) {
        ListerID = listerID;
    }

    public int getMappingID() {
        return MappingID;
    }

    public void setMappingID(int mappingID) {
        MappingID = mappingID;
    }

    /**
     * Fields are package-private, so classes in this package may read them directly; as ints they
     * start at 0 until set.
     */
    int MappingID;
    int CategoryID;
    int ListerID;
    int ListerType;
    int RegionID;


}
