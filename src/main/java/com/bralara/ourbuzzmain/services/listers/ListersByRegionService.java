/*
 * Requests the listers of one region and parses the JSON array reply into ListerModel objects held
 * in a list local to the callback. callService builds /Listers/Region/{region}, e.g. region 4
 * gives /Listers/Region/4, and registers this object to receive the body as a plain string.
 */
package com.bralara.ourbuzzmain.services.listers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListersByRegionService implements FutureCallback<String> {

    private String node = "/Listers/Region";

    @Override
    public void onCompleted(Exception e, String result) {
        // Exits early on a transport error or a null body, so the JSONArray constructor never
        // receives null.
        if (e != null || result == null) {
            return;
        }
        List<ListerModel> listerList;
        JSONArray jsonArray;
        try {
            listerList = new ArrayList<ListerModel>();
            jsonArray = new JSONArray(result);

            int listCount = jsonArray.length();
            for (int i = 0; i < listCount; i++) {
                // A failing element is logged and skipped while the remaining elements are still
                // parsed.
                try {
                    Gson gson = new GsonBuilder().create();
                    ListerModel model = gson.fromJson(jsonArray.get(i).toString(), ListerModel.class);
                    listerList.add(model);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    public void callService(int region) {
        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + region)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .setCallback(this);


    }

}
