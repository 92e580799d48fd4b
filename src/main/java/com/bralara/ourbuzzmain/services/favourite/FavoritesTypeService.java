/*
 * Downloads the list of favourite types and stores it through FavoriteTypeDataSource. callService
 * sends an authenticated request for the raw string body, with this object as the callback. On
 * status 200, onCompleted parses each array element into a FavoriteTypeModel and saves the list.
 * On every path it then calls refreshed() on the context when one was given.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.FavoriteTypeDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.FavoriteTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoritesTypeService implements FutureCallback<Response<String>> {
    String node = "/Favorites/Types";
    Context context;

    /**
     * With a null context, types are stored but no one is told the refresh finished.
     */
    public FavoritesTypeService() {
        context = null;
    }

    /**
     * The context must implement ServiceRefreshing, because onCompleted casts it; any other type
     * throws ClassCastException.
     */
    public FavoritesTypeService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> response) {
        UtilHelpers.LOG_RESPONSE(response);
        // Declared outside the try block, so the elements parsed before an error are kept.
        List<FavoriteTypeModel> favoriteTypeModelList = new ArrayList<>();
        if (e == null && response != null) {

            if (response.getHeaders().code() == 200) {

                try {
                    // If the body is not a JSON array, this throws at once and the list stays
                    // empty.
                    JSONArray jArray = new JSONArray(response.getResult());

                    for (int i = 0, count = jArray.length(); i < count; i++){

                        Object jsonObj;
                        jsonObj = jArray.get(i);
                        Gson gson = new GsonBuilder().create();
                        FavoriteTypeModel typeModel = gson.fromJson(jsonObj.toString(), FavoriteTypeModel.class);
                        favoriteTypeModelList.add(typeModel);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Runs even after a parse error, storing whatever was converted. For example, if
                // the third element fails, the first two are saved, and if the array itself fails,
                // an empty list is saved.
                FavoriteTypeDataSource dataSource= new FavoriteTypeDataSource();
                dataSource.createFavoriteTypes(favoriteTypeModelList);

                // The success, non-200 and error paths all end with refreshed(), so the caller
                // learns the refresh ended in every case.
                if (context != null)
                    ((ServiceRefreshing)context).refreshed();

            }else{
                if (context != null)
                    ((ServiceRefreshing)context).refreshed();
            }
        }else{
            if (context != null)
                ((ServiceRefreshing)context).refreshed();
        }
    }

    public void callService() {

        Builders.Any.B loadFuture = Ion.with(UtilHelpers.context).
                load(UtilHelpers.BASE_URL+node);

        loadFuture.addHeader("Content-Type","application/json");
        loadFuture.addHeader("token", UtilHelpers.getToken());

        loadFuture.asString().withResponse().setCallback(this);
    }
}
