/*
 * Downloads the about entries for one region, decoded directly as a list of RegionAboutModel. On
 * HTTP 200 it replaces every stored entry with the new list. It reports the outcome to an optional
 * ServiceObserver as the caller's response type plus 200 for success or 400 for failure, so one
 * observer can tell several services apart by that string.
 */
package com.bralara.ourbuzzmain.services.regions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.RegionAboutModel;

import java.util.List;

public class RegionAboutByRegionService implements FutureCallback<Response<List<RegionAboutModel>>> {
    private String node = "/Regions/About";
    private int regionId;

    ServiceObserver context = null;
    /**
     * Echoed back to the observer unchanged, so it can tell which request finished.
     */
    String responseType = "";
    public RegionAboutByRegionService() {

    }
    public RegionAboutByRegionService(ServiceObserver context, String responseType) {
        this.context = context;
        this.responseType = responseType;
    }


    @Override
    public void onCompleted(Exception e, Response<List<RegionAboutModel>> result) {
        try {
            if (result != null) {
                // Logs the response together with its result serialised back to JSON.
                UtilHelpers.LOG_RESPONSE(result, new Gson().toJson(result.getResult()));
            }
            // A transport error, or a body that did not decode into a list, reports 400 and leaves
            // the stored data untouched.
            if (e != null || result.getResult() == null) {
                if (context != null) {
                    context.onHandleResponse(responseType, 400);
                }
                return;
            }

            if (result.getHeaders().code() == 200) {
                RegionAboutDataSource dataSource = new RegionAboutDataSource();
                // Deleting first makes the new list a full replacement rather than a merge with
                // older rows.
                dataSource.deleteAll();
                dataSource.createRegionAbout(result.getResult());
                if (context != null) {
                    context.onHandleResponse(responseType, 200);
                }

            } else {
                if (context != null) {
                    context.onHandleResponse(responseType, 400);
                }
            }
        } catch (Exception ex) {
            // An unexpected exception is only logged, and no observer call is made for it.
            ex.printStackTrace();
        }
    }

    public void callService(int regionId){
        this.regionId = regionId;
        // withResponse wraps the decoded list together with the status headers that onCompleted
        // checks.
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node+"/"+regionId).setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .as(new TypeToken<List<RegionAboutModel>>() {})
                .withResponse()
                .setCallback(this);
    }
}
