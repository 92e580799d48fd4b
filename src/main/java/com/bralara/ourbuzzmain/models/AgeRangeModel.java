package com.bralara.ourbuzzmain.models;

/**
 * Age range a user can pick, read from JSON by field name and cached in dbo_AgeRange.
 */
public class AgeRangeModel {

    /**
     * No setters, so the values are fixed once constructed.
     */
    private String AgeRange;
    private int AgeRangeID;
    private boolean Enabled;
    /**
     * SortOrder is kept as a value; this class does no ordering.
     */
    private int SortOrder;

    public AgeRangeModel(String ageRange, int ageRangeID, boolean enabled, int sortOrder) {
        AgeRange = ageRange;
        AgeRangeID = ageRangeID;
        Enabled = enabled;
        SortOrder = sortOrder;
    }

    public String getAgeRange() {
        return AgeRange;
    }

    public int getAgeRangeID() {
        return AgeRangeID;
    }

    /**
     * Named get rather than is, unlike the usual boolean getter.
     */
    public boolean getEnabled() {
        return Enabled;
    }

    public int getSortOrder() {
        return SortOrder;
    }
}
