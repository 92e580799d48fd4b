/*
 * Requests the posts of one region by id as an asynchronous GET and delivers the string body back
 * to this object as the callback.
 */
package com.bralara.ourbuzzmain.services.posts;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class PostsByRegionService implements FutureCallback {
    private String node = "/Posts/Region";
    public void callService(int regionId){
        // The region id is appended after a slash, so region 5 loads BASE_URL + "/Posts/Region/5".
        Builders.Any.B build = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node+"/"+regionId);
        build.addHeader("Content-Type", "application/json");
        build.addHeader("token", UtilHelpers.getToken());
        build.asString().setCallback(this);
    }

    @Override
    public void onCompleted(Exception e, Object result) {

    }
}
