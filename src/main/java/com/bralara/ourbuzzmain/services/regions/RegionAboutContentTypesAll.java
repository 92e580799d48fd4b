/*
 * Fetches every content type used by region about entries and hands the decoded list to
 * ContentTypeDataSource. The request uses the context given to the constructor, and onCompleted on
 * this object stores the list unless the call failed.
 */
package com.bralara.ourbuzzmain.services.regions;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.database.ContentTypeDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.ContentTypeModel;

import java.util.List;

public class RegionAboutContentTypesAll implements FutureCallback<List<ContentTypeModel>>{
    Context context;
    public RegionAboutContentTypesAll(Context context) {
        this.context = context;
    }

    /**
     * Fixed path, because the request takes no id.
     */
    private String node = "/Regions/About/ContentTypes";

      public void callService(){
          // The anonymous TypeToken subclass keeps the generic List<ContentTypeModel> type, so Ion
          // can decode the JSON array directly.
          Ion.with(context)
                  .load(UtilHelpers.BASE_URL + node)
                  .setTimeout(UtilHelpers.NETWORK_TIMEOUT)
                  .setHeader("token", UtilHelpers.getToken())
                  .setHeader("Content-Type", "application/json")
                  .as(new TypeToken<List<ContentTypeModel >> () {}).setCallback(this);

      }

    @Override
    public void onCompleted(Exception e, List<ContentTypeModel> result) {
        // Either a null result or an exception skips storing; the trace is printed from e when it
        // is set.
        if(result==null || e!=null){
            if(e!=null) e.printStackTrace();
           return;
        }

        ContentTypeDataSource dataSource = new ContentTypeDataSource();
        // The list is stored as given, and no delete is issued before it.
        dataSource.createAll(result);

    }
}
