/*
 * Fetches the favourites of one type from the server and parses them into UsersFavoriteModel
 * objects, which it wraps in a UserFavoriteListModel. callService adds the type as a path segment
 * and asks Ion for the plain string body, with this object as the callback. onCompleted returns
 * early on an error or null body and otherwise parses the array.
 */
package com.bralara.ourbuzzmain.services.favourite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserFavoriteListModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoritesByType implements FutureCallback<String> {

    private String node = "/Favorites";

    @Override
    public void onCompleted(Exception e, String response) {
        // A null body with no exception also returns silently.
        if (e != null || response == null) {
            if (e != null) {
                e.printStackTrace();
            }
            return;
        }
        try {

            List<UsersFavoriteModel> listuer = new ArrayList<UsersFavoriteModel>();
            // The body must be a JSON array; anything else is caught below and only printed.
            JSONArray jArray = new JSONArray(response);

            for (int i = 0, count = jArray.length(); i < count; i++)
            {
                Object jsonObj = null;
                jsonObj = jArray.get(i);
                Gson gson = new GsonBuilder().create();
                UsersFavoriteModel favoriteModel = gson.fromJson( jsonObj.toString(), UsersFavoriteModel.class );
                listuer.add(favoriteModel);
            }

            UserFavoriteListModel userFavoriteListModel = new UserFavoriteListModel(listuer);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }


    public void callService(String type){

        Builders.Any.B loadFuture = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + "/" + type);
        loadFuture.addHeader("Content-Type", "application/json");
        loadFuture.addHeader("token", UtilHelpers.getToken());
        // Without withResponse() only the body reaches onCompleted, so the HTTP status is never
        // checked.
        loadFuture.asString().setCallback(this);
    }
}
