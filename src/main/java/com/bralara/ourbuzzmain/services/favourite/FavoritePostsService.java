/*
 * Downloads the user's favourite posts, saves them through PostDataSource and hands them to an
 * optional listener. callService opens a progress dialog when a context is given and none is
 * already showing. It then starts an authenticated request decoded into a List<PostModel>, with
 * this object as the callback. onCompleted closes the dialog, stores the list and then notifies
 * the listener on status 200, or shows a generic error dialog on any failure.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.PostModel;

import java.util.List;

public class FavoritePostsService implements FutureCallback<Response<List<PostModel>>> {

	private String node = "/Posts/Favorites";

	UpdatePostFavoriteResponse updateFavoriteResponse;

	Context context;
	
	/**
	 * No context means no dialog, and results are only stored without notifying anyone.
	 */
	public FavoritePostsService() {
	}

	public FavoritePostsService(Context context, UpdatePostFavoriteResponse updateFavoriteResponse) {
		this.context = context;
		this.updateFavoriteResponse = updateFavoriteResponse;
	}

	@Override
	public void onCompleted(Exception e, Response<List<PostModel>> response) {
		UtilHelpers.LOG_RESPONSE(response);
		
		// Closes the dialog under the same condition that callService used to open it.
		if (context != null ) {
			UtilHelpers.hideProgressbar();
		}
		
		if (e == null && response != null) {
			if(response.getHeaders().code() == 200){

				// Runs before the listener, so the database already holds the posts when update is
				// called.
				new PostDataSource().createPosts(response.getResult());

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
		// Avoids stacking a dialog on top of one that is already showing.
		if (context != null && !UtilHelpers.isProgressbarShowing()) {
			UtilHelpers.showProgressbar(context, "Downloading content...");
		}


		Builders.Any.B loadFuture = Ion.with(UtilHelpers.context)
				.load(UtilHelpers.BASE_URL + node)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT);

		// The TypeToken subclass keeps the PostModel element type, so Gson deserializes typed
		// objects.
		Future<Response<List<PostModel>>> setCacheStyle = loadFuture.as(new TypeToken<List<PostModel>>(){})
				.withResponse();
		setCacheStyle.setCallback(this);
	}

	public interface UpdatePostFavoriteResponse{
		public void update(List<PostModel> favoritePosts);
	}
}
