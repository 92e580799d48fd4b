/*
 * Fetches the regions related to a region and stores them under a parent id fixed at construction,
 * reporting to a ServiceObserver with the caller's response type. The observer is called without a
 * null check, so it must be supplied. Each completion produces exactly one observer call: 200
 * after storing on HTTP 200, and 400 otherwise.
 */
package com.bralara.ourbuzzmain.services.regions;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.List;

public class RelatedTownsService implements FutureCallback<Response<List<RegionModel>>> {
    private String node = "/Regions/Related";
    private ServiceObserver serviceObserver;
    /**
     * Used as the stored parent of each returned region, independent of the id passed to
     * callService.
     */
    int parentId = 0;
    String responseType;

    public RelatedTownsService(ServiceObserver serviceObserver, int parentId, String responseType) {
        this.serviceObserver = serviceObserver;
        this.parentId = parentId;
        this.responseType = responseType;
    }


    @Override
    public void onCompleted(Exception e, Response<List<RegionModel>> result) {
        UtilHelpers.LOG_RESPONSE(result);
        // On a transport error the observer is notified with 400, like the non-200 path below.
        if (result==null || e!=null) {
            if (e!=null) {
                e.printStackTrace();
            }
            serviceObserver.onHandleResponse(responseType,400);
            return;
        }

        if( result.getHeaders().code()==200 ) {
            // Storing happens before the 200 is reported, so the observer sees the new rows
            // already saved.
            RegionDataSource.newInstance().createRegionsWithParentID(result.getResult(),parentId);
            serviceObserver.onHandleResponse(responseType,200);
        }else{
            serviceObserver.onHandleResponse(responseType,400);
        }
    }

    /**
     * There is no connectivity check or progress UI here, so the request goes out at once and a
     * failure comes back as 400.
     */
    public void callService(int regionId){

        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node+"/"+regionId)
                .setHeader("token", UtilHelpers.getToken())
                .setHeader("Content-Type", "application/json")
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .as(new TypeToken<List<RegionModel >> () {})
                .withResponse()
                .setCallback(this);
    }


}
