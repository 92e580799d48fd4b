/*
 * Downloads the deals for one category and region, with Ion mapping the body straight to
 * List<DealModel>. It saves them through DealDataSource and passes them, with the category id, to
 * a CategoryFilterObserver. callService records catID, shows a progress bar and starts the
 * request. onCompleted hides the bar, shows an alert on an exception, a missing response or a
 * non-200 status, and otherwise saves and notifies. Because catID is a single field, a second call
 * made before the first completes overwrites it.
 */
package com.bralara.ourbuzzmain.services.deals;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.CategoryFilterObserver;
import com.bralara.ourbuzzmain.models.DealModel;

import java.util.ArrayList;
import java.util.List;

public class DealsByCategoryService implements FutureCallback<Response<List<DealModel>>> {
    private String node = "/Deals/Category/";
    Context context;
    CategoryFilterObserver categoryFilterObserver;
    /**
     * Category id of the latest callService call, read back in onCompleted to tag the result; it
     * is 0 until the first call.
     */
    int catID = 0;

    public DealsByCategoryService(Context context, CategoryFilterObserver categoryFilterObserver) {
        this.context = context;
        this.categoryFilterObserver = categoryFilterObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<List<DealModel>> result) {
        UtilHelpers.LOG_RESPONSE(result);
        // Hidden before any check, so the bar is dismissed on every path, failures included.
        UtilHelpers.hideProgressbar();

        if (e != null || result == null) {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            return;
        }

        if (result.getHeaders().code() != 200) {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            return;
        }

        List<DealModel> deals = result.getResult();
        // A null body counts as an empty list, so the observer still receives onUpdate with zero
        // deals.
        if(deals == null) {
            deals = new ArrayList<DealModel>();
        }

        //Update Database if success
        DealDataSource dataSource = new DealDataSource();
        dataSource.createDeals(deals);

        // Runs only after the deals are saved.
        categoryFilterObserver.onUpdate(deals, catID);

    }

    public void callService(int catID, int regionId) {
        this.catID = catID;
        // Shown before the request starts and hidden only in onCompleted. The region travels as a
        // header, not in the path: for catID 5 and region 2 the request loads BASE_URL +
        // "/Deals/Category/5" with header regionId "2".
        UtilHelpers.showProgressbar(context,"Downloading content...");

        ((Builders.Any.B)((Builders.Any.B)Ion.with(context).load(UtilHelpers.BASE_URL + node + catID)
                .setHeader("Content-Type", "application/json")
                .setHeader("token", UtilHelpers.getToken()))
                .setHeader("regionId", String.valueOf(regionId))).as(new TypeToken<List<DealModel>>() {}).withResponse().setCallback(this);

    }
}
