/*
 * Changes a user's region on the server and mirrors the change locally. A successful reply is
 * parsed as a UserModel, and its email and region update both the user's region and content region
 * in UserDataSource. RegionColorHandler is then reinitialized. The result goes to the
 * UpdateRegionResponse passed at construction as a bare status, 200 or 400.
 */
package com.bralara.ourbuzzmain.services.user;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;

public class UpdateUserRegionService implements FutureCallback<Response<String>> {
    private String node = "/User/Region/Update";
    UpdateRegionResponse updateRegionResponse;

    /**
     * Receives the result: 200 when the server returned HTTP 200 and the local data was updated,
     * and 400 for every other outcome, including no network.
     */
    public interface UpdateRegionResponse {
        void handleResponse(int status);
    }

    public UpdateUserRegionService(UpdateRegionResponse updateRegionResponse) {
        this.updateRegionResponse = updateRegionResponse;
    }

    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        if (e == null && stringResponse != null) {
            switch (stringResponse.getHeaders().code()) {

                // The local update uses the email and region from the server's reply, not the
                // arguments of callService. RegionColorHandler is reinitialized only after both
                // database writes.
                case 200:
                    UserModel response =
                            new GsonBuilder().create().fromJson(stringResponse.getResult(), UserModel.class);
                    UserDataSource.newInstance().updateUserRegion(response.getEmail(), response.getRegionID());
                    UserDataSource.newInstance().updateUserContentRegion(response.getEmail(), response.getRegionID());
                    RegionColorHandler.initVariables();
                    updateRegionResponse.handleResponse(200);
                    break;
                default:
                    updateRegionResponse.handleResponse(400);
                    break;
            }
        } else {
            updateRegionResponse.handleResponse(400);
        }
    }

    public void callService(int userID, int regionID) {

        // The offline case is reported synchronously as 400 before any request is made, so
        // handleResponse can run inside callService itself.
        if (!UtilHelpers.HAVENETWORKCONNECTION()) {
            updateRegionResponse.handleResponse(400);
            return;
        }
        // Added as numeric properties, so the body carries JSON numbers: userID 5 and regionID 2
        // give {"UserID":5,"RegionID":2}.
        JsonObject params = new JsonObject();
        params.addProperty("UserID", userID);
        params.addProperty("RegionID", regionID);

        String text = "{ \"UserID\": " + userID + ", \"RegionID\": "+ regionID + " }";
        Builders.Any.B task = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        task.addHeader("Content-Type", "application/json");
        task.addHeader("token", UtilHelpers.getToken());
        task.setTimeout(UtilHelpers.NETWORK_TIMEOUT);

        task.setJsonObjectBody(params);
        task.asString().withResponse().setCallback(this);
    }
}
