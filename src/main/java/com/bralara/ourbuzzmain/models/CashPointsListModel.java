package com.bralara.ourbuzzmain.models;

import java.util.List;

/**
 * Wraps a list of cash points; the list is stored as given, not copied.
 */
public class CashPointsListModel {

    /**
     * Package-private with no getter, so only this package can read the list.
     */
    List<CashpointsModel> cashpointsModels;

    public CashPointsListModel(List<CashpointsModel> cashpointsModels) {
        this.cashpointsModels = cashpointsModels;
    }
}
