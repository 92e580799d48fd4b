/*
 * Downloads the user's favourite deals, saves them locally and passes them to a listener.
 * callService may open a progress dialog, then starts an authenticated request that Ion decodes
 * straight into a List<DealModel>, with this object as the callback. onCompleted hides the dialog
 * and, on status 200, stores the list through DealDataSource before handing the same list to
 * UpdatsDealsFavoriteResponse. Otherwise it shows a generic error dialog.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.List;

public class FavoriteDealsService implements FutureCallback<Response<List<DealModel>>> {
	private String node = "/Deals/Favorites";

	UpdatsDealsFavoriteResponse updateFavoriteResponse;
	Context context;


	public FavoriteDealsService(Context context, UpdatsDealsFavoriteResponse updateFavoriteResponse){
		this.context = context;
		this.updateFavoriteResponse = updateFavoriteResponse;
	}
	
	@Override
	public void onCompleted(Exception e, Response<List<DealModel>> response) {
		UtilHelpers.LOG_RESPONSE(response);
		
		// The dialog is opened only when a context exists, so hiding it uses the same condition.
		if (context != null) {
			UtilHelpers.hideProgressbar();
		}
		
		if (e == null && response != null) {
			if(response.getHeaders().code() == 200){
				// Stored before the listener runs, so the listener already sees these deals in the
				// database.
				new DealDataSource().createDeals(response.getResult());
				
				if (updateFavoriteResponse != null) {
					updateFavoriteResponse.update(response.getResult());
				}
			}else{
				UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
			}
		}else{
			UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
		}
		
		
	}
	
	public void callService() {
		// Does not open a second dialog when one is already showing.
		if (context != null && !UtilHelpers.isProgressbarShowing()) {
			UtilHelpers.showProgressbar(context, "Downloading content...");
		}

		Builders.Any.B loadFuture = Ion.with(UtilHelpers.context)
				.load(UtilHelpers.BASE_URL + node)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT);

		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// DealModel objects rather than untyped maps.
		Future<Response<List<DealModel>>> setCacheStyle = loadFuture.as(new TypeToken<List<DealModel>>(){})
				.withResponse();
		setCacheStyle.setCallback(this);
	}

	/**
	 * Called only on status 200, after the deals are stored.
	 */
	public interface UpdatsDealsFavoriteResponse{
		public void update(List<DealModel> favoriteDeals);
	}
}
