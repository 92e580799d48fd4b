/*
 * Wraps a list of ListerModel objects; the constructor and setter store the given reference and
 * the getter returns it, so no copy is made.
 */
package com.bralara.ourbuzzmain.models;

import java.util.List;

public class ListerListModel {

    public List<ListerModel> getListerModels() {
        return listerModels;
    }

    public void setListerModels(List<ListerModel> listerModels) {
        this.listerModels = listerModels;
    }

    public ListerListModel(List<ListerModel> listerModels) {

        this.listerModels = listerModels;
    }

    List<ListerModel> listerModels;

}
