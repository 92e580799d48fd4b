/*
 * Adds one item to the user's favourites on the server and copies the server's reply into local
 * storage. callService sends a one-element JSON array to the add endpoint with the session token,
 * and registers this object as the callback. When the reply arrives, onCompleted parses it into
 * UsersFavoriteModel objects and saves them through FavouriteDataSource. It then reports
 * "SuccessAdd" or an empty string to the FavouriteResponceHandler.
 */
package com.bralara.ourbuzzmain.services.favourite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddFavouriteService implements FutureCallback<Response<String>> {
    /**
     * Appended to UtilHelpers.BASE_URL to form the request address.
     */
    private String node = "/User/Favorites/Add";	
    FavouriteResponceHandler context;
    public AddFavouriteService(FavouriteResponceHandler context) {
		this.context = context;
	}

	
	@Override
	public void onCompleted(Exception e, Response<String> response) {
		UtilHelpers.LOG_RESPONSE(response);
		
		// A transport error or missing response, a non-200 status, and a body that is not a JSON
		// array all produce the same empty-string report, so the handler cannot tell them apart.
		if (e == null && response != null) {
			try {
				if(response.getHeaders().code() == 200){
					
					List<UsersFavoriteModel> listuer = new ArrayList<UsersFavoriteModel>();
	        		// Each array element is turned back into text and handed to Gson. An empty
	        		// array gives an empty list, which is still passed to createFavourites.
	        		JSONArray jArray = new JSONArray(response.getResult());
					for (int i = 0, count = jArray.length(); i < count; i++)
	        		{
	        		    Object jsonObj = null;
	        			jsonObj = jArray.get(i);
	        			Gson gson = new GsonBuilder().create();
	        			UsersFavoriteModel favoriteModel = gson.fromJson( jsonObj.toString(), UsersFavoriteModel.class );
	        			listuer.add(favoriteModel);
	        		}
					
					FavouriteDataSource favouriteUserDataDB=new FavouriteDataSource();
	        		favouriteUserDataDB.createFavourites(listuer);
					
					// instanceof is false only when context is null, so this works as a null check
					// before notifying.
					if (context instanceof FavouriteResponceHandler) {
						context.favouriteResponce("SuccessAdd");
					}
				}else{
					if (context instanceof FavouriteResponceHandler) {
						context.favouriteResponce("");
					}
				}
			} catch (JSONException e1) {
				if (context instanceof FavouriteResponceHandler) {
					context.favouriteResponce("");
				}
				e1.printStackTrace();
			}
		}else{
			if (context instanceof FavouriteResponceHandler) {
				context.favouriteResponce("");
			}
		}
		
	}
	
	public void callService(int favouriteId,String favouriteType) {
		
		// With id 42 and type 3 the text becomes [{ "ItemID": 42, "ItemType": 3 }]. favouriteType
		// is inserted without added quotes, so it must itself be a valid JSON value or the parse
		// throws.
		JsonArray ja = new JsonParser().parse("[{ \"ItemID\": "+favouriteId+", \"ItemType\": "+favouriteType+" }]").getAsJsonArray();
		
		Builders.Any.F loadFuture=Ion.with(UtilHelpers.context)
		.load(UtilHelpers.BASE_URL+node).addHeader("token",UtilHelpers.getToken())
		.setJsonArrayBody(ja);
			        					
			        	// withResponse() keeps the HTTP status available to onCompleted, which
			        	// this object receives when the request finishes.
			        	Future<Response<String>> setCacheStyle = loadFuture.asString().withResponse();
			        	setCacheStyle.setCallback(this);
	}
}
