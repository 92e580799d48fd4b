/*
 * Downloads the full deal list as a raw string, turns each element of the JSON array into a
 * DealModel with Gson, and saves the list through DealDataSource. callService starts the request
 * and registers this object as its own callback, so onCompleted runs once the body arrives. When a
 * Context was supplied, it is cast to ServiceRefreshing and told refreshed() both when
 * UtilHelpers.isError flags the result and after saving. The no-arg constructor leaves context
 * null, so the data is still saved but no one is told.
 */
package com.bralara.ourbuzzmain.services.deals;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.DealListModel;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DealsAllService implements FutureCallback<String>{
    /**
     * Path appended to UtilHelpers.BASE_URL, giving BASE_URL + "/Deals".
     */
    private String node = "/Deals";
    Context context;

    public DealsAllService() {
        super();
        this.context = null;
    }

    public DealsAllService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        List<DealModel> dealList = null;
        try {
            if(UtilHelpers.isError(result)) {
                // The cast requires the supplied Context to implement ServiceRefreshing. The same
                // refreshed() call is made here and on success, so the listener gets no outcome
                // from it.
                if(context != null) {/*refresh fail*/
                    ((ServiceRefreshing)context).refreshed();
                }
                return;
            }

            // The list is created only after the error check. If a JSONException is thrown partway
            // through, it keeps the elements parsed before the failure, and those still reach
            // createDeals below.
            dealList = new ArrayList<DealModel>();
            JSONArray resultArray = new JSONArray(result);
            for (int i = 0; i < resultArray.length(); i++) {
                Gson gson = new GsonBuilder().create();
                String jSon = resultArray.get(i).toString();
                dealList.add(gson.fromJson(jSon, DealModel.class));
            }
            DealListModel dealListModel = new DealListModel(dealList);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Saving sits outside the try block, so it also runs after a caught JSONException.
        DealDataSource dealDataSource = new DealDataSource();
        dealDataSource.createDeals(dealList);
        if(context != null) {/*refreshed  success*/
            ((ServiceRefreshing)context).refreshed();
        }
    }

    public void callService() {
        // The request uses the shared UtilHelpers.context, not this object's context field, so it
        // works even when the no-arg constructor was used.
        Builders.Any.B builder = (Builders.Any.B)Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("token", UtilHelpers.getToken());
        builder.asString().setCallback(this);
    }
}
