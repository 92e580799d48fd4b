/*
 * Downloads the current user's notification settings, parses them into UserNotificationModel
 * objects, and replaces that user's stored notifications through NotificationDataSource.
 * callService records the user id that onCompleted later uses for the delete, so the id is set
 * before the callback runs. The outcome goes to an optional ServiceObserver as 200 or 400 together
 * with the responseType from the constructor; the no-argument constructor, which the update and
 * remove services use, refreshes storage without notifying anyone.
 */
package com.bralara.ourbuzzmain.services.notification;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.NotificationDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UserNotificationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetUserNotificationsService implements FutureCallback<Response<String>> {

    private String node = "/User/Notifications";
    ServiceObserver context;
    /**
     * Never sent to the server: the URL carries no user id, and only the token header goes with
     * the request. The id only picks which stored rows are deleted.
     */
    private int userId;
    String responseType = "";


    public GetUserNotificationsService() {
        context = null;
    }

    public GetUserNotificationsService(String responseType, ServiceObserver context) {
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

                    // Parsed in full before storage changes, so malformed JSON leaves the stored
                    // notifications as they were and reports 400.
                    List<UserNotificationModel> notis = new ArrayList<>();

                    JSONArray ja = new JSONArray(resultStr.getResult());
                    int size = ja.length();
                    for (int i = 0; i < size; i++) {
                        Gson gson = new GsonBuilder().create();
                        UserNotificationModel m = gson.fromJson(ja.get(i).toString(), UserNotificationModel.class);
                        notis.add(m);
                    }

                    NotificationDataSource ds = new NotificationDataSource();
                    // Delete then insert, so rows from earlier refreshes for this user are cleared
                    // before the new list is written.
                    ds.deleteUserNotification(userId);
                    ds.createAllNotifications(notis);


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


    /**
     * The user argument is not part of the request; it is kept for the delete step in onCompleted.
     */
    public void callService(int user) {
        this.userId = user;
        Builders.Any.B ionInstance = (Builders.Any.B) Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node);

        ionInstance.addHeader("Content-Type", "application/json");
        ionInstance.addHeader("token", UtilHelpers.getToken());

        ionInstance.asString().withResponse().setCallback(this);
    }

}
