/*
 * Requests the main sponsors of a region and reports the outcome through a RegionSponsorHandler
 * given at construction. Nothing is stored here. onCompleted passes the decoded list to onSuccess
 * only when there is no exception, a response with a non-null list and HTTP 200, and calls
 * onFailure in every other case. So exactly one handler method runs per completed request.
 */
package com.bralara.ourbuzzmain.services.regions;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionSponsorModel;

import java.util.List;

public class RegionSponsored implements FutureCallback<Response<List<RegionSponsorModel>>> {
    private String node = "/Sponsors/Main";
    private int regionId;
    RegionSponsorHandler  sponsorHandler;
    public RegionSponsored(RegionSponsorHandler sponsorHandler) {
        this.sponsorHandler = sponsorHandler;
    }

    /**
     * Callbacks for the caller: an implementer receives either the list or a bare failure signal,
     * never both.
     */
    public interface RegionSponsorHandler{
        void onSuccess(List<RegionSponsorModel> regionSponsorModelList);
        void onFailure();
    }

    @Override
    public void onCompleted(Exception e, Response<List<RegionSponsorModel>> response) {
        UtilHelpers.LOG_RESPONSE(response);
        if(e==null && response!=null && response.getResult()!=null){
           // A decoded list with a non-200 status still counts as a failure.
           if(response.getHeaders().code()==200){
               sponsorHandler.onSuccess(response.getResult());
           }else{
               sponsorHandler.onFailure();
           }
        }else{
             sponsorHandler.onFailure();
        }
    }

    public void  callService(int regionId){
        this.regionId = regionId;
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node+"/"+regionId)
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .as(new TypeToken<List<RegionSponsorModel>>() {})
                .withResponse().setCallback(this);
    }
}
