package com.bralara.ourbuzzmain.interfaces;

/**
 * Told whether a region has sub regions.
 */
public interface OnChangeRegion {

    /**
     * True when the chosen region has sub regions of its own.
     */
    public void hasSubRegions(boolean hasSubRegions);

}
