/*
 * Fetches push-notification data that matches a criteria string, parses the JSON array into
 * UrlNotificationModel objects, and saves the first one as JSON in the default SharedPreferences
 * under "URL_WEB_NOTIFICATION". The outcome goes to a ServiceObserver, along with the responseType
 * from the constructor: 200 on success, or 400 for a failed request, a non-200 status or a JSON
 * parse error. The observer also serves as the Context for the preferences lookup whenever the
 * response holds at least one item.
 */
package com.bralara.ourbuzzmain.services.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UrlNotificationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetPushDataByID implements FutureCallback<Response<String>> {

    /**
     * Cast to Context in onCompleted, so the object passed in is expected to implement both
     * ServiceObserver and Context.
     */
    private ServiceObserver context;
    private String node = "/RegionAboutPushDataByID/";

    /**
     * Passed unchanged to every onHandleResponse call so the observer can match each answer to its
     * request.
     */
    private String responseType = "";

    /**
     * With this constructor no observer is notified, and responseType stays at its initial value.
     */
    public GetPushDataByID() {
        context = null;
    }

    public GetPushDataByID(String responseType, ServiceObserver context) {
        this.context = context;
        this.responseType = responseType;
    }

    @Override
    public void onCompleted(Exception e, Response<String> resultStr) {

        UtilHelpers.LOG_RESPONSE(resultStr);

        if (e == null && resultStr != null) {

            int code = resultStr.getHeaders().code();

            if (code == 200) {

                try {

                    List<UrlNotificationModel> notificationModels = new ArrayList<>();

                    JSONArray ja = new JSONArray(resultStr.getResult());
                    int size = ja.length();
                    for (int i = 0; i < size; i++) {
                        Gson gson = new GsonBuilder().create();
                        UrlNotificationModel m = gson.fromJson(ja.get(i).toString(), UrlNotificationModel.class);
                        notificationModels.add(m);
                    }

                    // Only the first element is kept; later elements are parsed but dropped, and
                    // an empty array leaves any earlier stored value untouched.
                    if (notificationModels.size() > 0) {
                        Gson gson = new Gson();
                        String strNotificationModels = gson.toJson(notificationModels.get(0));

                        SharedPreferences _sp = PreferenceManager.getDefaultSharedPreferences(((Context) context));
                        // apply() commits to memory at once and writes to disk in the background,
                        // so the write to disk may finish after onHandleResponse fires.
                        _sp.edit().putString("URL_WEB_NOTIFICATION", strNotificationModels).apply();
                    }

                    if (context != null) {
                        context.onHandleResponse(responseType, 200);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();

                    if (context != null) {
                        context.onHandleResponse(responseType, 400);
                    }
                }

            } else {
                if (context != null) {
                    context.onHandleResponse(responseType, 400);
                }
            }

        } else {
            if (context != null) {
                context.onHandleResponse(responseType, 400);
            }
        }
    }

    public void callService(String notificationCriteria) {

        // The criteria string is appended unchanged after the trailing slash; for example, "abc"
        // loads BASE_URL + "/RegionAboutPushDataByID/abc".
        Builders.Any.B ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + notificationCriteria);


        ionInstance.addHeader("Content-Type", "application/json");
        ionInstance.addHeader("token", UtilHelpers.getToken());

        ionInstance.asString().withResponse().setCallback(this);

    }

}
