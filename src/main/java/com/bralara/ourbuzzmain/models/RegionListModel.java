package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Holds a list of RegionModel.
 */
public class RegionListModel {

    /*
    * wrapper for region Model
    *
    * */

    public List<RegionModel> regionModels;

}
