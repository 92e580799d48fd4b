/*
 * Fetches the sub-regions related to a region, stores them under the parent id given at
 * construction, and tells an OnChangeRegion listener whether any exist. callService checks
 * connectivity, shows a progress dialog and sends the request. onCompleted hides the dialog first,
 * then either stores the list or shows an alert on the constructor's context.
 */
package com.bralara.ourbuzzmain.services.regions;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.OnChangeRegion;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.List;

public class RelatedRegionsService implements FutureCallback<Response<List<RegionModel>>> {
    private Context context;
    private String node = "/Regions/Related";
    private OnChangeRegion onChangeRegion;
    /**
     * The parent id written onto the stored regions; it is set at construction, separate from the
     * id passed to callService.
     */
    int parentId;

    public RelatedRegionsService(Context context, OnChangeRegion onChangeRegion, int parentId) {
        this.context = context;
        this.onChangeRegion = onChangeRegion;
        this.parentId = parentId;
    }

    @Override
    public void onCompleted(Exception e, Response<List<RegionModel>> result) {
        UtilHelpers.LOG_RESPONSE(result);
        // Hidden before any branch, so the dialog does not stay up after a reply.
        UtilHelpers.hideProgressDialog();
        if (result == null || e != null) {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            e.printStackTrace();
            return;
        }

        if (result.getHeaders().code() == 200) {
            // Regions are saved before the listener runs, so the listener is only told after
            // storing.
            RegionDataSource.newInstance().createRegionsWithParentID(result.getResult(), parentId);
            // An empty list reports false and any non-empty list reports true; for example, three
            // related regions report true.
            onChangeRegion.hasSubRegions(result.getResult().size() > 0);
        } else {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
        }

    }

    public void callService(int regionId) {
        if (!UtilHelpers.HAVENETWORKCONNECTION()) {
            // When offline, only an alert is shown: no dialog, no request and no listener call.
            UtilHelpers.AlertDialogMessage(context, "No Internet Connection");
            return;
        }

        UtilHelpers.showProgressDialog(context, "Downloading content...");
        Ion.with(context)
                .load(UtilHelpers.BASE_URL + node + "/" + regionId)
                .setHeader("token", UtilHelpers.getToken())
                .setHeader("Content-Type", "application/json")
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .as(new TypeToken<List<RegionModel>>() {})
                .withResponse().setCallback(this);
    }


}
