/*
 * Sends a list of notification-setting changes as a JSON body, and when the server answers 200
 * with "Success": true, refreshes the stored notifications for the same user through
 * GetUserNotificationsService. callService saves the user id before sending because onCompleted
 * needs it for that refresh. Nothing is reported back to the caller, and errors only reach the
 * log.
 */
package com.bralara.ourbuzzmain.services.notification;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserNotificationUpdateModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserNotificationsService implements FutureCallback<Response<String>> {

    private String node = "/User/Notifications/AddUpdate";
    /**
     * Stays zero until callService runs, and onCompleted reads it to choose whose notifications to
     * refresh.
     */
    private int userID;

    @Override
    public void onCompleted(Exception e, Response<String> resultStr) {


        UtilHelpers.LOG_RESPONSE(resultStr);

        if (e == null && resultStr != null) {

            int code = resultStr.getHeaders().code();

            if (code == 200) {

                try {

                    JSONObject jo = new JSONObject(resultStr.getResult());
                    boolean success = jo.getBoolean("Success");
                    if (success) {

                        GetUserNotificationsService getNotificationService = new GetUserNotificationsService();
                        // The refresh uses the no-argument constructor, so it rewrites storage
                        // without notifying any observer.
                        getNotificationService.callService(this.userID);

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }
    }

    public void callService(int userId, List<UserNotificationUpdateModel> models) {

        this.userID = userId;

        Builders.Any.B ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);

        ionInstance.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        ionInstance.addHeader("Content-Type", "application/json");
        ionInstance.addHeader("token", UtilHelpers.getToken());

        Gson gson = new GsonBuilder().create();
        // The whole list is serialized at once, so an empty list is sent as [] and a null list as
        // the text null.
        String x = gson.toJson(models);
        ionInstance.setStringBody(x)
                .asString()
                .withResponse()
                .setCallback(this);
    }

}
