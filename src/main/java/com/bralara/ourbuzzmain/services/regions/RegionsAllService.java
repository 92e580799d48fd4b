/*
 * Downloads the whole region list as raw JSON, parses each element into a RegionModel with Gson,
 * and replaces the stored regions through RegionDataSource. callService first checks connectivity
 * and shows a toast instead of sending the request when offline. onCompleted reports to an
 * optional ServiceObserver with the caller's response type: 200 once storing succeeded, and 400
 * for a transport error, a non-200 status or any exception while parsing or storing.
 */
package com.bralara.ourbuzzmain.services.regions;

import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RegionsAllService implements FutureCallback<Response<String>> {
    private String node = "/Regions";
    ServiceObserver context = null;
    /**
     * Passed back to the observer as it is.
     */
    String responceType;

    public RegionsAllService() {
    }
    public RegionsAllService(ServiceObserver context,String responceType) {
        this.responceType =responceType;
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);
        if(e==null && result!=null){
            if(result.getHeaders().code()==200){
                try {
                    JSONArray regions;
                    List<RegionModel> regionList = new ArrayList<>();
                    regions = new JSONArray(result.getResult());
                    int length = regions.length();
                    for (int i = 0; i < length; i++) {
                        regionList.add(new GsonBuilder().create().fromJson(regions.get(i).toString(), RegionModel.class));
                    }
                    // deleteAllRegions runs only after the whole array has parsed, so a malformed
                    // body leaves the old regions in place.
                    RegionDataSource regionDataSource = RegionDataSource.newInstance();
                    regionDataSource.deleteAllRegions();
                    regionDataSource.createRegions(regionList);

                    if (context != null) {
                        context.onHandleResponse(responceType, 200);
                        // The return sits inside the observer branch, so with no observer the
                        // method simply runs to its end.
                        return;
                    }
                }catch (Exception ex){
                    // A parse or storage failure is reported as 400.
                    ex.printStackTrace();
                    if (context != null)
                        context.onHandleResponse(responceType, 400);
                }
            }else{
                if (context != null){
                    context.onHandleResponse(responceType, 400);
                }
            }
        }else{
            if (context != null)
                context.onHandleResponse(responceType, 400);
        }
    }

    public void callService() {
        boolean isConnected = UtilHelpers.HAVENETWORKCONNECTION();
        // When offline, the method ends here with no request and no callback, so the observer is
        // never told.
        if (!isConnected) {
            Toast.makeText(UtilHelpers.context, "Not internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        Builders.Any.B build = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        build.addHeader("Content-Type", "application/json");
        build.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        // This request sets no token header, and asString with withResponse gives onCompleted both
        // the raw body and the status code.
        build.asString().withResponse().setCallback(this);
    }
}
