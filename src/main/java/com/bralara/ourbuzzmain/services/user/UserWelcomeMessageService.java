/*
 * Asks the server to send a welcome message to a given user ID and only logs the outcome, without
 * notifying anyone. It sends no token, does not check connectivity and sets no timeout.
 */
package com.bralara.ourbuzzmain.services.user;

import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class UserWelcomeMessageService implements FutureCallback<Response<String>> {

    public void callService(int userId) {

        // Every "DataService1" in the base URL is removed, so a base ending in ".../DataService1"
        // becomes ".../". For userId 42 the request then loads
        // ".../Users/SendUserWelcomeMessage/42".
        String MESSAGE_URL = UtilHelpers.BASE_URL.replace("DataService1", "");
        Builders.Any.B b = (com.koushikdutta.ion.builder.Builders.Any.B) Ion.with(UtilHelpers.context).load(MESSAGE_URL + "Users/SendUserWelcomeMessage/" + userId);
        b.asString().withResponse().setCallback(this);
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {

        UtilHelpers.LOG_RESPONSE(result);
        // Any reply without an exception is logged as sent, whatever its status code.
        if (e == null && result != null) {

            Log.d("MessageService","onCompleted: send"+result);

        } else {
            Log.d("MessageService","onCompleted: failed");
        }

    }

}
