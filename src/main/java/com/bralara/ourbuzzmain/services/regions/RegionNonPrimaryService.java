/*
 * Downloads the non-primary listers of a region and stores them with ListerDataSource, showing a
 * progress bar while the request runs. callService shows the bar, and onCompleted hides it first
 * on every outcome. A failure shows the generic error dialog on the constructor's context.
 */
package com.bralara.ourbuzzmain.services.regions;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ListerModel;

import java.util.List;
import java.util.concurrent.TimeoutException;

public class RegionNonPrimaryService  implements FutureCallback<List<ListerModel>> {
    private String node = "/Listers/Region/NonPrimary/";
    Context context;

    public RegionNonPrimaryService(Context context){
        this.context = context;
    }
    @Override
    public void onCompleted(Exception e, List<ListerModel> result) {
        UtilHelpers.hideProgressbar();
        // Because && binds tighter than ||, this reads as "a timeout exception, or a null result",
        // and either case shows the dialog.
        if(e!=null && e instanceof TimeoutException || result==null){
            UtilHelpers.AlertDialogMessage(context, UtilHelpers.ERROR_MESSAGE);
          return;
        }

        if (result != null) {
            new ListerDataSource().createListers(result);
        }
    }

    public void callService(int regionId) {
        UtilHelpers.showProgressbar(context, "Downloading content...");
        // The path already ends in a slash, so the id is appended directly: region 7 loads
        // BASE_URL + "/Listers/Region/NonPrimary/7".
        Ion.with(context)
                .load(UtilHelpers.BASE_URL+node+regionId )
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken())
                .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                .as(new TypeToken<List<ListerModel>>() {}).setCallback(this);
    }
}
