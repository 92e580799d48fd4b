/*
 * Downloads the full list of the user's favourites and replaces the local copy with it.
 * callService may open a progress dialog, then sends an authenticated request for the raw string
 * body, with this object as the callback. onCompleted closes the dialog and, on status 200, parses
 * the JSON array into UsersFavoriteModel objects. It deletes the stored favourites, writes the new
 * ones and then calls FavouriteInterface.onDone.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoritesAllService implements FutureCallback<Response<String>>{
	private String node = "/Favorites";
	FavouriteInterface favouriteInterface;
	Context context;
	
	/**
	 * This is how RemoveFavouriteService re-syncs favourites in the background: with no context
	 * and no interface, no dialog opens and no completion is reported.
	 */
	public FavoritesAllService() {
		favouriteInterface = null;
		context = null;
	}
	
	public interface FavouriteInterface {
		public void onDone ();
	}
	
	public FavoritesAllService(Context context, FavouriteInterface favouriteInterface) {
		this.favouriteInterface = favouriteInterface;
		this.context = context;
	}
	
	@Override
	public void onCompleted(Exception e, Response<String> response) {
		UtilHelpers.LOG_RESPONSE(response);
		
		if (context != null) {
			UtilHelpers.hideProgressbar();
		}
		// A failed request or a non-200 status leaves the local favourites unchanged and never
		// calls onDone.
		if (e == null && response != null) {
			if(response.getHeaders().code() == 200){

				try {

					
					List<UsersFavoriteModel> listuer = new ArrayList<UsersFavoriteModel>();
            		// If the body is not a JSON array, this throws before anything is deleted.
            		JSONArray jArray = new JSONArray(response.getResult());
            		
					for (int i = 0, count = jArray.length(); i < count; i++){

						Object jsonObj = null;
            		    jsonObj = jArray.get(i);
            			Gson gson = new GsonBuilder().create();
            			UsersFavoriteModel favoriteModel = gson.fromJson( jsonObj.toString(), UsersFavoriteModel.class );
            			listuer.add(favoriteModel);

            		}
					
					// Replace the locally stored favourites with the server's list
					FavouriteDataSource favouriteUserDataDB=new FavouriteDataSource();
					// Deletion runs only after every element has been parsed, so a malformed reply
					// keeps the old rows. An empty array clears all stored favourites.
					favouriteUserDataDB.deleteAllFavorites();
            		favouriteUserDataDB.createFavourites(listuer);
				

				} catch (JSONException e1) {

					e1.printStackTrace();
				}

				// Also reached after a JSONException, so onDone signals that the request finished,
				// not that it succeeded.
				if (favouriteInterface != null)
					favouriteInterface.onDone();
			}
		}
		
		
	}	
	
	public void callService() {
		
		if (context != null && !UtilHelpers.isProgressbarShowing()) {
			UtilHelpers.showProgressbar(context, "Downloading content...");
		}
		
		
		Builders.Any.B loadFuture = Ion.with(UtilHelpers.context).
		load(UtilHelpers.BASE_URL+node);
		
		loadFuture.addHeader("Content-Type","application/json");
		loadFuture.addHeader("token", UtilHelpers.getToken());

		// withResponse() exposes the status code that onCompleted checks.
		loadFuture.asString().withResponse().setCallback(this);
	}
}
