/*
 * Fetches the details of a single lister and, when the reply names a lister, stores it through
 * ListerCatMappingDataSource. callService records the id and requests /Listers/Details/{id};
 * onCompleted deserializes the body as one object rather than an array. The observer receives the
 * HTTP status for a 200 reply, even when nothing was stored, and 400 for a non-200 status or a
 * transport error.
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

public class ListersDetailsService implements FutureCallback<Response<String>> {

    private String node = "/Listers/Details/";
    String responceType;
    ServiceObserver serviceObserver;
    /**
     * Written by callService before the request goes out and read in onCompleted, where it is
     * passed as both id arguments of createListerCatMappings.
     */
    int listerID;

    public ListersDetailsService(ServiceObserver serviceObserver, String responceType) {
        this.responceType = responceType;
        this.serviceObserver = serviceObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        UtilHelpers.LOG_RESPONSE(response);
        List<ListerModel> listerList = new ArrayList<ListerModel>();
        if (e == null && response != null) {
            if (response.getHeaders().code() == 200) {
                Gson gson = new GsonBuilder().create();
                // fromJson returns null for an empty body, so the model is checked before
                // getListerID is called.
                ListerModel model = gson.fromJson(response.getResult(), ListerModel.class);
                // A model without a listerID, such as a JSON object lacking that field, is not
                // written, yet the observer is still told 200.
                if (model != null && model.getListerID() != null) {
                    listerList.add(model);
                    ListerCatMappingDataSource listerCatMappingDataSource = new ListerCatMappingDataSource();
                    listerCatMappingDataSource.createListerCatMappings(listerID, listerID, listerList);
                }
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

    public void callService(int id) {
        listerID = id;
        // The node already ends with a slash, so id 12 yields BASE_URL + /Listers/Details/12.
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + id)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
