/*
 * Posts login credentials as a JSON object to the login endpoint. On a valid reply it saves the
 * returned token and starts a user-detail request with the remembered password. Every failure,
 * whether a transport error, an invalid login or a non-200 status, tells the hosting screen false
 * through ServiceObserverOld and shows an alert. The Context given to the constructor doubles as
 * that observer. callService must run first, because it stores the password that the callback
 * later forwards.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.models.UserLoginModel;

import java.util.ArrayList;

public class LoginService implements FutureCallback<Response<String>> {
    private String node = "/Login";
    Context context;
    /**
     * Kept between callService and onCompleted so that the follow-up UserDetailService call can
     * receive it.
     */
    String password;

    public LoginService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        if (stringResponse == null) {
            UtilHelpers.LOG_RESPONSE(e);
        } else {
            UtilHelpers.LOG_RESPONSE(stringResponse);
        }
        // The context must implement ServiceObserverOld or this cast throws ClassCastException.
        // The null checks below only cover a null context, which casts to null.
        ServiceObserverOld service = (ServiceObserverOld)context;
        if (stringResponse == null || e != null) {
            if (service != null) {
                service.notifyObserver(false, 0);
            }
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            return;
        }
        // Only HTTP 200 is parsed. Every other status code falls to the generic failure branch.
        switch (stringResponse.getHeaders().code()) {
            case 200:
                UserLoginModel response = new GsonBuilder().create().fromJson(stringResponse.getResult()
                        , UserLoginModel.class);
                // No success notification is sent from this class. On a valid login the flow is
                // handed to UserDetailService together with the stored password.
                if (response.isValid()) {
                    UtilHelpers.saveToken(response.getToken());
                    new UserDetailService(context).callService(password);
                }else{
                    if (service != null) {
                        service.notifyObserver(false, 0);
                    }
                    UtilHelpers.AlertDialogMessage(context, "Invalid email or password");

                }
                break;
            default:
                if (service != null) {
                    service.notifyObserver(false, 0);
                }
                UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
                break;

        }
    }

    public void callService( ArrayList<NameValuePair> params, String password) {
        this.password = password;
        // With no connection only a toast appears. No request is sent, so onCompleted never runs
        // and the observer is not notified.
        if (!UtilHelpers.HAVENETWORKCONNECTION()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();

        } else {
            Builders.Any.B task = (Ion.with(context)
                    .load(UtilHelpers.BASE_URL+node));
            task.addHeader("Content-Type", "application/json");
            task.setLogging("TAGEE", Log.VERBOSE);

            JsonObject json = new JsonObject();

            // Each pair becomes a string property. A repeated name overwrites the earlier value,
            // because JsonObject.addProperty replaces an existing member.
            for (NameValuePair param : params) {
                json.addProperty(param.getName(), param.getValue());
            }

            task.setJsonObjectBody(json);
            task.asString().withResponse().setCallback(this);
        }

    }
}
