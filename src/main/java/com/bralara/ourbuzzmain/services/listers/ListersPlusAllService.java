/*
 * Fetches a list of listers and stores it as mappings through createListerPlusCatMappings in the
 * local database. Two entry points share one callback: callService(catID, region) stores both ids
 * and requests /Listers/Region/All/{region}/{catID}, while callService() requests /Listers without
 * touching the stored ids. onCompleted parses a 200 reply into ListerModel objects, writes them
 * under the stored ids and reports the status to the observer, or 400 on failure.
 */
package com.bralara.ourbuzzmain.services.listers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.ListerCatMappingDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListersPlusAllService implements FutureCallback<Response<String>> {

    private String node = "/Listers";
    private String listerPlus = "/Listers/Region/All/";
    String responceType;
    ServiceObserver serviceObserver;

    /**
     * Both are 0 on a new instance and otherwise hold the values of the last two-argument call,
     * which are the ids onCompleted writes under.
     */
    int catID;
    int region_id;

    public ListersPlusAllService() {
    }

    public ListersPlusAllService(ServiceObserver serviceObserver, String responceType) {
        this.responceType = responceType;
        this.serviceObserver = serviceObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        UtilHelpers.LOG_RESPONSE(response);
        JSONArray jsonArray;
        List<ListerModel> listerList = new ArrayList<ListerModel>();
        if (e == null && response != null) {
            if (response.getHeaders().code() == 200) {
                try {
                    jsonArray = new JSONArray(response.getResult());
                    int listCount = jsonArray.length();
                    for (int i = 0; i < listCount; i++) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            ListerModel model = gson.fromJson(jsonArray.get(i).toString(), ListerModel.class);
                            listerList.add(model);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                } catch (JSONException e1) {
                    // A body that is not an array is only logged; an empty list is still handed to
                    // the data source and the observer still gets 200.
                    e1.printStackTrace();
                }
                ListerCatMappingDataSource listerCatMappingDataSource = new ListerCatMappingDataSource();

                listerCatMappingDataSource.createListerPlusCatMappings(catID, region_id, listerList);
                if (serviceObserver != null)
                    serviceObserver.onHandleResponse(responceType, response.getHeaders().code());

            } else {
                if (serviceObserver != null)
                    serviceObserver.onHandleResponse(responceType, 400);
            }
        } else {
            if (serviceObserver != null)
                serviceObserver.onHandleResponse(responceType, 400);
        }

    }

    /**
     * catID and region_id are not set here, so this reply is stored under 0 and 0 on a fresh
     * instance, or under the ids of an earlier two-argument call.
     */
    public void callService() {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }

    /**
     * For example, region 2 and category 9 request BASE_URL + /Listers/Region/All/2/9; unlike the
     * primary-listers request, no regionId header is sent.
     */
    public void callService(int catID, int region) {
        this.catID = catID;
        this.region_id = region;
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + listerPlus + region + "/" + catID)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
