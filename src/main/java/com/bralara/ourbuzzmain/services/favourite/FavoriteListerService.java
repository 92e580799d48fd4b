/*
 * Downloads the user's favourite listers, stores them through ListerDataSource and passes them to
 * an optional listener. callService sends an authenticated request that Ion decodes into a
 * List<ListerModel>, with this object as the callback. onCompleted stores and forwards the list
 * only on status 200 and shows a generic error dialog otherwise. No progress dialog is opened or
 * closed.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.List;

public class FavoriteListerService implements FutureCallback<Response<List<ListerModel>>> {


	UpdateListersFavoriteResponse updateFavoriteResponse = null;
	Context context;
	private String node = "/Listers/Favorites";

	/**
	 * Leaves context and listener null, so results are only stored and error dialogs receive a
	 * null context.
	 */
	public FavoriteListerService() {
	}

	public FavoriteListerService(Context context, UpdateListersFavoriteResponse updateFavoriteResponse) {
		this.context = context;
		this.updateFavoriteResponse = updateFavoriteResponse;
	}

	@Override
	public void onCompleted(Exception e, Response<List<ListerModel>> response) {

		UtilHelpers.LOG_RESPONSE(response);

		if (e == null && response != null) {
			if (response.getHeaders().code() == 200) {
				// Stored before the listener is called, so the listener sees the saved rows.
				new ListerDataSource().createListers(response.getResult());
				if (updateFavoriteResponse != null) {
					updateFavoriteResponse.update(response.getResult());
				}
			} else {
				UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
			}
		} else {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
		}
	}

	/**
	 * This request runs without showing any progress dialog.
	 */
	public void callService() {

		Builders.Any.B loadFuture = Ion.with(UtilHelpers.context)
				.load(UtilHelpers.BASE_URL + node)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT);

		// The anonymous TypeToken keeps the ListerModel element type for Gson.
		Future<Response<List<ListerModel>>> setCacheStyle = loadFuture.as(new TypeToken<List<ListerModel>>() {
		})
				.withResponse();
		setCacheStyle.setCallback(this);
	}

	/**
	 * Called only after a 200 reply has been stored.
	 */
	public interface UpdateListersFavoriteResponse {
		public void update(List<ListerModel> favoriteListers);
	}

}
