/*
 * Downloads the list of lister types, saves them through ListerTypeDataSource and then signals the
 * context that the refresh has finished. callService issues the GET against /Listers/Types;
 * onCompleted parses a 200 reply into ListerByTypeModel objects before storing them. Every branch,
 * success or failure, ends by calling refreshed() on the context when one was given.
 */
package com.bralara.ourbuzzmain.services.listers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.database.ListerTypeDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.ListerByTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListerTypesService implements FutureCallback<Response<String>> {

    private String node = "/Listers/Types";
    /**
     * When non-null it must implement ServiceRefreshing, since onCompleted casts it to that
     * interface; the no-argument constructor leaves it null and no signal is sent.
     */
    Context context = null;

    public ListerTypesService() {
    }

    public ListerTypesService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {

        UtilHelpers.LOG_RESPONSE(response);
        if (e == null && response != null) {
            // Non-200 statuses skip the database write but still call refreshed(), which carries
            // no status code.
            if (response.getHeaders().code() == 200) {
                JSONArray jsonArray;
                List<ListerByTypeModel> listerTypeList = new ArrayList<ListerByTypeModel>();
                try {
                    jsonArray = new JSONArray(response.getResult());
                    int listCount = jsonArray.length();
                    for (int i = 0; i < listCount; i++) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            ListerByTypeModel model = gson.fromJson(jsonArray.get(i).toString(), ListerByTypeModel.class);
                            listerTypeList.add(model);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } catch (JSONException e1) {
                    // A body that is not a JSON array does not stop the flow here: the empty list
                    // is still passed to createListers and refreshed() still fires.
                    e1.printStackTrace();
                }
                ListerTypeDataSource listerTypeDataSource = new ListerTypeDataSource();
                listerTypeDataSource.createListers(listerTypeList);
                if (context != null)
                    ((ServiceRefreshing) context).refreshed();
            } else {
                if (context != null)
                    ((ServiceRefreshing) context).refreshed();
            }
        } else {
            if (context != null)
                ((ServiceRefreshing) context).refreshed();
        }

    }

    public void callService() {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .withResponse()
                .setCallback(this);
    }
}
