/*
 * Removes one favourite on the server and reports the outcome to a FavouriteResponceHandler.
 * callService optionally opens a progress dialog and sends the favourite id as a one-element JSON
 * array with the session token, with this object as the callback. onCompleted closes the dialog if
 * it was opened. It reports "SuccessRemove" only when the reply is 200 and its JSON body has
 * Success set to true, and then starts a FavoritesAllService to rebuild the local favourites.
 * Every other outcome reports an empty string.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveFavouriteService implements FutureCallback<Response<String>> {
    private String node = "/User/Favorites/Remove";
    /**
     * Called on every path of onCompleted without a null check, so it must not be null.
     */
    FavouriteResponceHandler responceHandler;
    /**
     * Controls both opening the dialog in callService and closing it in onCompleted; the
     * two-argument constructor sets it to false.
     */
    boolean showDialog;
    Context context;

    public RemoveFavouriteService(FavouriteResponceHandler responceHandler, Context context) {

        this.responceHandler = responceHandler;
        this.showDialog = false;
        this.context = context;
    }

    public RemoveFavouriteService(FavouriteResponceHandler responceHandler, Context context, boolean showDialog) {

        this.responceHandler = responceHandler;
        this.showDialog = showDialog;
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        UtilHelpers.LOG_RESPONSE(response);
        if (showDialog == true) {
            UtilHelpers.hideProgressbar();
        }

        if (e == null && response != null) {
            if (response.getHeaders().code() == 200) {
                try {
                    Log.d("TAG", response.getResult().toString());
                    // A 200 status is not enough on its own. If the body is not a JSON object or
                    // has no boolean Success key, JSONException is thrown and reported as a
                    // failure.
                    if (new JSONObject(response.getResult()).getBoolean("Success")) {
                        // The handler is told of success before the local re-sync starts, so local
                        // storage may still hold the removed favourite when the handler runs.
                        responceHandler.favouriteResponce("SuccessRemove");
                        // Re-sync the local favourites after a successful removal
                        FavoritesAllService favoritesAllService = new FavoritesAllService();
                        // With the no-argument constructor, the re-sync opens no dialog and calls
                        // no listener; it replaces the stored favourites once its own request
                        // completes.
                        favoritesAllService.callService();

                        Log.d("TAG", response.toString());
                    } else {
                        responceHandler.favouriteResponce("");
                    }


                } catch (JSONException e1) {
                    responceHandler.favouriteResponce("");
                    e1.printStackTrace();
                }

            } else {
                responceHandler.favouriteResponce("");
            }
        } else {
            // Covers both transport errors and a missing response.
            responceHandler.favouriteResponce("");
            Log.d("TAG", "null");
        }
    }

    public void callService(int FavouriteID) {

        if (showDialog == true) {
            UtilHelpers.showProgressbar(context, "Removing Favourite ...");
        }

        // An id of 7 gives [{ "FavouritesID": 7 }]. An int always forms a valid JSON number, so
        // this parse cannot fail.
        JsonArray ja = new JsonParser().parse("[{ \"FavouritesID\": " + FavouriteID + " }]").getAsJsonArray();

        Builders.Any.F loadFuture = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node).addHeader("token", UtilHelpers.getToken())
                .setJsonArrayBody(ja);

        // withResponse() makes the status code available for the 200 check in onCompleted.
        Future<Response<String>> setCacheStyle = loadFuture.asString().withResponse();
        setCacheStyle.setCallback(this);
    }
}
