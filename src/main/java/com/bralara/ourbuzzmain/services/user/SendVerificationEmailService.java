/*
 * Requests a verification email by posting the given name/value pairs as JSON, with a loading
 * dialog shown while the request runs. When the reply arrives the dialog is hidden. An HTTP 200
 * with Success true yields a toast. A 200 with Success false, or any other status, shows a generic
 * alert.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

import java.util.ArrayList;

public class SendVerificationEmailService implements FutureCallback<Response<String>> {
    String node = "/User/SendVerificationEmail";
    Context context;

    public SendVerificationEmailService(Context context) {
        this.context = context;
    }

    public void callService(ArrayList<NameValuePair> params) {
        // When offline only a toast appears: no dialog is shown, no request is sent, and
        // onCompleted is never reached.
        if (!UtilHelpers.HAVENETWORKCONNECTION()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();

        } else {
            UtilHelpers.showProgressDialog(context, "Loading...");
            Builders.Any.B task = Ion.with(context)
                    .load(UtilHelpers.BASE_URL + node);
            task.addHeader("Content-Type", "application/json");

            JsonObject json = new JsonObject();

            // Each pair becomes a string property; for duplicate names the last value wins.
            for (NameValuePair param : params) {
                json.addProperty(param.getName(), param.getValue());
            }
            task.setJsonObjectBody(json);

            task.asString().withResponse().setCallback(this);
        }
    }


    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        UtilHelpers.hideProgressbar();
        if (stringResponse != null && e == null) {
            if (stringResponse.getHeaders().code() == 200) {
                // The body must be a JSON object with a boolean Success member. A non-object body
                // or a missing key throws out of the callback instead of reaching either alert.
                JsonObject responce = new JsonParser().parse(stringResponse.getResult()).getAsJsonObject();
                if (responce.get("Success").getAsBoolean()) {
                    Toast.makeText(context, "An email has been sent to your account for verification.",
                            Toast.LENGTH_SHORT).show();

                } else {
                    UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
                }
            } else {
                UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            }


        } else {
            e.printStackTrace();
        }
    }
}
