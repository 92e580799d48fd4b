/*
 * Downloads the user's favourite events, saves them through EventDataSource and hands them to an
 * optional listener. callService opens a progress dialog when a context is set and none is
 * showing. It then makes an authenticated request that Ion decodes into a List<EventModel>, with
 * this object as the callback. onCompleted hides the dialog and, only on status 200, stores the
 * list and then notifies the listener. Any other outcome shows a generic error dialog.
 */
package com.bralara.ourbuzzmain.services.favourite;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.EventModel;

import java.util.List;

public class FavoriteEventsService implements FutureCallback<Response<List<EventModel>>>{

    String node = "/Events/Favorites";
    UpdateEventsFavoriteResponse updateFavoriteResponse;
    Context context;

    /**
     * With this constructor, context and listener stay null. No dialog is shown and results are
     * only stored, but failures still call AlertDialogMessage with a null context.
     */
    public FavoriteEventsService() {}

    public FavoriteEventsService(Context context, UpdateEventsFavoriteResponse updateFavoriteResponse){
        this.context = context;
        this.updateFavoriteResponse = updateFavoriteResponse;
    }
    
    @Override
    public void onCompleted(Exception e, Response<List<EventModel>> response) {
        UtilHelpers.LOG_RESPONSE(response);
        
        // Matches the condition under which callService opened the dialog.
        if (context != null)
        {
            UtilHelpers.hideProgressbar();
        }
        
        if (e == null && response != null) {
            if(response.getHeaders().code() == 200){
                // Storing first means the listener reads a database that already holds these
                // events.
                new EventDataSource().createEvents(response.getResult());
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
        // Skips opening the dialog when another request already has one showing.
        if (context != null && !UtilHelpers.isProgressbarShowing()) {
            UtilHelpers.showProgressbar(context, "Downloading content...");
        }

        Builders.Any.B loadFuture = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT);

        // The TypeToken keeps the List<EventModel> element type, so Gson can build EventModel
        // objects.
        Future<Response<List<EventModel>>> setCacheStyle = loadFuture.as(new TypeToken<List<EventModel>>(){})
                .withResponse();
        setCacheStyle.setCallback(this);
    }

    /**
     * Receives the stored favourite events, only after a 200 reply.
     */
    public interface UpdateEventsFavoriteResponse{
        void update(List<EventModel> favoriteEvents);
    }
}
