/*
 * Sends a token-authenticated request to the user-removal endpoint and turns the outcome into a
 * two-value status for a ServiceObserver. The observer gets 200 when the server answers HTTP 200
 * with Success true, and 400 in the other handled cases. The responceType string given at
 * construction is passed back with each status. The no-argument constructor leaves the observer
 * null: the request still runs, but no one is notified.
 */
package com.bralara.ourbuzzmain.services.user;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveUserService implements FutureCallback<Response<String>> {

    private String node = "/User/Remove";
    String responceType;
    ServiceObserver serviceObserver;

    int listerID;

    public RemoveUserService() {
    }

    public RemoveUserService(String responceType, ServiceObserver serviceObserver) {
        this.responceType = responceType;
        this.serviceObserver = serviceObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<String> stringReponse) {
        UtilHelpers.LOG_RESPONSE(stringReponse);
        if (stringReponse == null || e != null) {
            if (serviceObserver != null) {
                serviceObserver.onHandleResponse(responceType, 400);
            }
            return;
        }
        // Only a 200 whose JSON has Success true yields 200. A 200 with Success false, any other
        // status, an exception or a null response all map to 400.
        switch (stringReponse.getHeaders().code()) {
            case 200:
                JSONObject responce = null;
                try {
                    responce = new JSONObject(stringReponse.getResult());
                    if (responce.getBoolean("Success")) {
                        if (serviceObserver != null) {
                            serviceObserver.onHandleResponse(responceType, 200);
                        }
                    } else {
                        if (serviceObserver != null) {
                            serviceObserver.onHandleResponse(responceType, 400);
                        }
                    }
                } catch (JSONException exe) {
                    exe.printStackTrace();
                }


                break;
            default:
                if (serviceObserver != null) {
                    serviceObserver.onHandleResponse(responceType, 400);
                }
                break;
        }
    }

    /**
     * No body or ID is sent; the token header is the only data beside the content type.
     */
    public void callService() {
        Builders.Any.B task = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        task.addHeader("Content-Type", "application/json");
        task.addHeader("token", UtilHelpers.getToken());
        task.setTimeout(UtilHelpers.NETWORK_TIMEOUT);

        task.asString().withResponse().setCallback(this);
    }
}
