/*
 * Posts changed user fields to the server's update endpoint and, on success, refreshes the stored
 * user and reloads content. callService shows a progress bar, then sends the name/value pairs as
 * form fields with the session token. onCompleted hides the bar on every outcome. On a 200 reply
 * it writes the returned UserModel over the local record through UpdateUser(m, true) and then
 * constructs a ContentLoader for the activity. Errors and other status codes leave local data
 * unchanged and show nothing.
 */
package com.bralara.ourbuzzmain.services.user;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;

import java.util.List;

public class UserUpdateService implements FutureCallback<Response<String>> {
    private String node = "/User/Update";

    /**
     * An Activity rather than a plain Context, because it is passed to ContentLoader and to the
     * progress bar.
     */
    Activity context;

    public UserUpdateService(Activity context){
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        UtilHelpers.hideProgressbar();

        if (result != null && e == null){
            if (result.getHeaders().code() == 200){
                // getLoggedInUser must return a user here, or the region comparison throws
                // NullPointerException.
                UserModel mm = UserDataSource.newInstance().getLoggedInUser();
                // Both branches parse the reply and call UpdateUser(m, true) the same way, so
                // whether the region and content region IDs match does not change the result.
                if (mm.getRegionID() == mm.getContentRegionID()) {
                    Gson gson = new GsonBuilder().create();
                    UserModel m = gson.fromJson(result.getResult(), UserModel.class);
                    UserDataSource.newInstance().UpdateUser(m, true);
                }else{
                    Gson gson = new GsonBuilder().create();
                    UserModel m = gson.fromJson(result.getResult(), UserModel.class);
                    UserDataSource.newInstance().UpdateUser(m, true);
                }

                // Constructed only after the local user record has been updated, and only on a 200
                // reply.
                new ContentLoader(context,true,false);

            }
        }
    }

    public void callService(List<NameValuePair> params){

        // Shown before the request is built; onCompleted hides it whatever the outcome.
        UtilHelpers.showProgressbar(context,"Updating ...");
        Builders.Any.B b = (com.koushikdutta.ion.builder.Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        b.addHeader("Content-Type", "application/x-www-form-urlencoded");
        b.addHeader("token", UtilHelpers.getToken());

        for (NameValuePair pair : params){
            b.setBodyParameter(pair.getName(), pair.getValue());
        }

        b.asString().withResponse().setCallback(this);

    }

}
