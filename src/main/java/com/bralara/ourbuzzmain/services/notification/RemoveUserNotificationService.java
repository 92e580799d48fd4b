/*
 * Asks the server to remove one notification entry, and when the server answers 200 with
 * "Success": true, starts GetUserNotificationsService for the logged-in user so local storage
 * picks up the change. There is no observer: a failed request or a non-200 status ends silently, a
 * false Success flag does nothing, and a missing flag or bad JSON only logs a stack trace.
 */
package com.bralara.ourbuzzmain.services.notification;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveUserNotificationService implements FutureCallback<Response<String>> {

    private String node = "/User/Notifications/Remove";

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

                        // The follow-up fetch uses the no-argument constructor, so it updates the
                        // database silently; its user id comes from UserDataSource, not from this
                        // request.
                        new GetUserNotificationsService()
                                .callService(UserDataSource.newInstance().getLoggedInUser().getUserID());

                    }

                } catch (JSONException e1) {

                    e1.printStackTrace();

                }

            }
        }
    }

    public void callService(int currentNotiID) {

        Builders.Any.B ionInstance1 = (Builders.Any.B) Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);

        ionInstance1.addHeader("token", UtilHelpers.getToken());

        JsonParser parser = new JsonParser();
        // The id is wrapped as a one-element array of objects, for example 42 gives [{ "ListerID":
        // 42 }], then parsed into a Gson JsonArray for setJsonArrayBody.
        String jsonItem = "[{ \"ListerID\": " + currentNotiID + " }]";
        JsonArray array = parser.parse(jsonItem).getAsJsonArray();

        ionInstance1.setJsonArrayBody(array)
                .asString()
                .withResponse()
                .setCallback(this);

    }

}
