/*
 * Requests one post by id from the backend as an asynchronous GET whose string body is handed back
 * to this same object as the callback.
 */
package com.bralara.ourbuzzmain.services.posts;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class GetPostDetailsService implements FutureCallback {
    private String node = "/Posts";
    public void callService(int postId){
        // The URL is the base address, the posts path and the id, so post 42 is loaded from
        // BASE_URL + "/Posts/42".
        Builders.Any.B build = Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node+"/"+postId);
        build.addHeader("Content-Type", "application/json");
        build.addHeader("token", UtilHelpers.getToken());
        build.asString().setCallback(this);
    }

    @Override
    public void onCompleted(Exception e, Object result) {

    }
}
