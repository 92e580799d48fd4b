/*
 * Replaces the stored deals with the server's list for one region and reports the outcome to a
 * ServiceObserver as a status code tagged with responceType. callService builds the request with a
 * timeout and registers this object as the callback. On status 200, onCompleted turns each element
 * of the string body into a DealModel with Gson, deletes all stored deals, saves the new list and
 * reports 200. An exception, a missing response or a non-200 status is reported as 400. A caught
 * JSONException is only printed, so in that case the observer gets no call.
 */
package com.bralara.ourbuzzmain.services.deals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DealsByRegionService implements FutureCallback<Response<String>> {
    private String node = "/Deals/Region";
    /**
     * Receives onHandleResponse. It is null after the no-arg constructor, and then deals are still
     * replaced but no one is told.
     */
    ServiceObserver context;
    /**
     * Passed back unchanged with each status, so one observer can tell which request answered.
     */
    String responceType;

    public DealsByRegionService() {
        super();
        this.context = null;
    }

    public DealsByRegionService(ServiceObserver context, String responceType) {
        this.responceType = responceType;
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        if(e != null || result == null) {
            if(context != null) {/*refresh fail*/
                // 400 stands for every failure here, including transport errors that never
                // produced an HTTP status.
                context.onHandleResponse(responceType, 400);
            }
            return;
        }

        // A non-200 status is reported to the observer as a failure.
        if (result.getHeaders().code() == 200) {
            try {
                List<DealModel> dealList = new ArrayList<DealModel>();
                JSONArray resultArray = new JSONArray(result.getResult());
                for (int i = 0; i < resultArray.length(); i++) {
                    Gson gson = new GsonBuilder().create();
                    String jSon = resultArray.get(i).toString();
                    dealList.add(gson.fromJson(jSon, DealModel.class));
                }

                //Update Database if success
                DealDataSource dataSource = new DealDataSource();
                // Reached only after the whole array has parsed. A JSONException in the loop jumps
                // past the delete, so the earlier deals stay intact.
                dataSource.deleteAllDeals();
                dataSource.createDeals(dealList);

                if (context != null) {/*refreshed  success*/
                    context.onHandleResponse(responceType, 200);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (context != null) {/*refresh fail*/
            context.onHandleResponse(responceType, 400);
        }
    }

    public void callService(int region) {
        // For region 3 this loads BASE_URL + "/Deals/Region/3".
        Builders.Any.B builder = (Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node + "/" + region);
        builder.addHeader("Content-Type", "application/json");
        // This is the only request among these services that sets UtilHelpers.NETWORK_TIMEOUT.
        builder.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().withResponse().setCallback(this);
    }
}
