/*
 * Downloads the deals of one lister and replaces that lister's cached deals in the local database.
 * callService remembers the lister id and sends a GET with the token header. Ion calls onCompleted
 * with the full response; it parses the JSON array into DealModel objects, deletes the stored
 * deals for the remembered id, inserts the new ones and then reports to the observer. The observer
 * receives responceType with the HTTP status on success, or 400 on any failure.
 */
package com.bralara.ourbuzzmain.services.listers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListerDealsService implements FutureCallback<Response<String>> {

    /**
     * Format pattern with a positional integer slot, so String.format(node, 42) yields
     * /Listers/42/Deals.
     */
    private String node = "/Listers/%1$d/Deals";
    String responceType = "";
    ServiceObserver serviceObserver;
    /**
     * Set by callService and read in onCompleted, so the rows replaced belong to the id passed to
     * the most recent call.
     */
    private int listerID;

    public ListerDealsService() {
    }

    public ListerDealsService(ServiceObserver serviceObserver, String responceType) {
        this.serviceObserver = serviceObserver;
        this.responceType = responceType;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {

        UtilHelpers.LOG_RESPONSE(response);
        if (e == null && response != null) {
            JSONArray jsonArray;
            List<DealModel> dealList = new ArrayList<DealModel>();
            // Only status 200 is parsed; any other status, such as 404 or 500, reaches the
            // observer as 400.
            if (response.getHeaders().code() == 200) {
                try {
                    jsonArray = new JSONArray(response.getResult());
                    dealList = new ArrayList<DealModel>();
                    int listCount = jsonArray.length();
                    for (int i = 0; i < listCount; i++) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            DealModel model = gson.fromJson(jsonArray.get(i).toString(), DealModel.class);
                            dealList.add(model);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                } catch (JSONException e1) {
                    // When the body is not a JSON array the method reports 400 and returns before
                    // the database is touched, so the previously cached deals stay.
                    e1.printStackTrace();
                    if (serviceObserver != null)
                        serviceObserver.onHandleResponse(responceType, 400);
                    return;
                }
                DealDataSource dealDataSource = new DealDataSource();
                // Delete runs before insert, so an empty array clears the lister's deals and
                // stores none.
                dealDataSource.deleteDealsbyListerID(listerID);
                dealDataSource.createDeals(dealList);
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
        this.listerID = id;
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + String.format(node, id))
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
