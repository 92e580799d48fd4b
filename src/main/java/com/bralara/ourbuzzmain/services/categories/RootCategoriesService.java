/*
 * Requests the category list with only the token header and logs the raw body. Because it asks for
 * a plain String result, onCompleted gets no HTTP status, and it calls no observer.
 */
package com.bralara.ourbuzzmain.services.categories;

import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

import org.json.JSONArray;
import org.json.JSONException;

public class RootCategoriesService implements FutureCallback<String> {


    private String node = "/Categories";


    @Override
    public void onCompleted(Exception e, String s) {

        // a failed request delivers no body
        if (s == null) {
            return;
        }
        Log.d("TAG",s);
        try {
            // The body is parsed as a JSON array, and a parse failure only prints the stack trace.
            JSONArray categoriesJson = new JSONArray(s);

        } catch (JSONException jsonError) {
            jsonError.printStackTrace();
        }

    }

    /**
     * Uses asString without withResponse, so the callback receives only the body text.
     */
    public void callService() {

        Ion.with(UtilHelpers.context)

                .load(UtilHelpers.BASE_URL + node)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString()
                .setCallback(this);
    }
}
