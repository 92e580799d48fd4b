/*
 * Downloads news for one category, optionally narrowed to a region, lets Ion decode the body
 * straight into a List<NewsModel>, stores it through NewsDataSource, and passes it to the
 * NewsCategoryFilterObserver with the category id. callService records the category id and shows a
 * progress bar before sending, and onCompleted hides that bar first, so each call pairs one show
 * with one hide. A failed request, a null response or any status other than 200 shows the same
 * alert dialog and skips both storage and the observer.
 */
package com.bralara.ourbuzzmain.services.news;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.NewsCategoryFilterObserver;
import com.bralara.ourbuzzmain.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsByCategoryService implements FutureCallback<Response<List<NewsModel>>> {

    Context context;
    private String node = "/News/Category/";


    NewsCategoryFilterObserver newsCategoryFilterObserver;

    /**
     * Set by callService and read back in onCompleted, so it holds the id from the latest
     * callService call at the moment the callback runs.
     */
    int catID = 0;

    public NewsByCategoryService(Context context, NewsCategoryFilterObserver newsCategoryFilterObserver) {
        this.context = context;
        this.newsCategoryFilterObserver = newsCategoryFilterObserver;
    }

    @Override
    public void onCompleted(Exception e, Response<List<NewsModel>> resultStr) {

        UtilHelpers.LOG_RESPONSE(resultStr);
        UtilHelpers.hideProgressbar();

        if (e == null && resultStr != null) {

            int code = resultStr.getHeaders().code();

            if (code == 200) {

                List<NewsModel> news = resultStr.getResult();

                // An absent body becomes an empty list, so on a 200 response the store and the
                // observer always receive a non-null list.
                if (news == null) {
                    news = new ArrayList<>();
                }

                NewsDataSource ds = new NewsDataSource();
                ds.createNews(news);

                newsCategoryFilterObserver.onUpdate(news, catID);

            } else {
                UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            }

        } else {
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
        }
    }

    public void callService(int catId, Integer regionId) {

        this.catID = catId;
        UtilHelpers.showProgressbar(context, "Downloading content...");

        Builders.Any.B ionInstance;

        // For example, regionId 60 and catId 5 load BASE_URL + "/News/Category/5", while regionId
        // 3 with the same category loads BASE_URL + "/News/Category/5/Region/3".
        if (regionId == 60) {
            //60 = ALL
            ionInstance = (Builders.Any.B) Ion.with(context)
                    .load(UtilHelpers.BASE_URL + node + catId);
        } else {
            //condition for categories by regions
            ionInstance = (Builders.Any.B) Ion.with(context)
                    .load(UtilHelpers.BASE_URL + node + catId + "/Region/" + regionId);
        }


        ionInstance.setHeader("Content-Type", "application/json");
        ionInstance.setHeader("token", UtilHelpers.getToken());

        // The anonymous TypeToken subclass keeps the generic List<NewsModel> type so Ion can
        // deserialize the array directly, and withResponse exposes the HTTP status that
        // onCompleted checks.
        ionInstance.as(new TypeToken<List<NewsModel>>() {
        })
                .withResponse()
                .setCallback(this);
    }

}
