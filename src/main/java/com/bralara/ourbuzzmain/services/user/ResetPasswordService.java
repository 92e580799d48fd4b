/*
 * Asks the server to send a password-reset email for one address. A "Sending" progress indicator
 * shows while the form-encoded request is in flight and is hidden when the reply arrives. Ion
 * parses the reply as a JSON object. Only an HTTP 200 leads to an alert: a confirmation when
 * Success is true, otherwise the server's ErrorMessage text.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class ResetPasswordService implements FutureCallback<Response<JsonObject>> {
    private Context context;
    private String node = "/ResetPassword";

    public ResetPasswordService(Context context) {
        this.context = context;
    }

    public void callService(String email) {
        NameValuePair params = new NameValuePair("EmailAddress", email);

        UtilHelpers.showProgressbar(context, "Sending");
        Builders.Any.B task = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        task.addHeader("Content-Type", "application/x-www-form-urlencoded");
        task.setTimeout(UtilHelpers.NETWORK_TIMEOUT);

        // Sent as a form field to match the x-www-form-urlencoded header above.
        task.setBodyParameter("EmailAddress", email);
        task.asJsonObject().withResponse().setCallback(this);
    }


    @Override
    public void onCompleted(Exception e, Response<JsonObject> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        // Hidden before any early return, so the indicator is cleared on failures as well.
        UtilHelpers.hideProgressbar();
        if (e != null) {
            e.printStackTrace();
        }
        // A missing response or a null result ends the call with no message to the user. Non-200
        // statuses are also silent, through the empty default branch.
        if (stringResponse == null || stringResponse.getResult() == null) {
            return;
        }
        switch (stringResponse.getHeaders().code()) {
            case 200:
                if (stringResponse != null){
                    if(stringResponse.getResult().get("Success").getAsBoolean()){
                        UtilHelpers.AlertDialogMessage(context, "Please check your email");
                    }else {
                        UtilHelpers.AlertDialogMessage(context, stringResponse.getResult().get("ErrorMessage").getAsString());
                    }
                }
                break;
            default:
                break;
        }
    }
}
