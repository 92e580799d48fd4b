/*
 * Sends a form-encoded update of user settings to the server's update endpoint and stores the
 * returned notification setting locally. callService shows a progress bar, adds the token header,
 * turns each NameValuePair into a form field and posts asynchronously with this object as
 * callback. onCompleted hides the progress bar on every outcome. Only on a 200 reply does it parse
 * the body into a UserModel and pass it to UpdateMasterNotification. On failure the local data
 * stay as they were and the caller is not told.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;

import java.util.List;

public class UserUpdateGlobalNotificationService implements FutureCallback<Response<String>> {
    private String node = "/User/Update";

    Context context;

    public UserUpdateGlobalNotificationService(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        // Hidden before any checks so the bar also clears on errors and non-200 replies.
        UtilHelpers.hideProgressbar();

        if (result != null && e == null) {
            if (result.getHeaders().code() == 200) {
                Gson gson = new Gson();
                UserModel m = gson.fromJson(result.getResult(), UserModel.class);
                UserDataSource.newInstance().UpdateMasterNotification(m);

            }

        }

    }

    public void callService(List<NameValuePair> params) {

        UtilHelpers.showProgressbar(context, "Updating ...");
        Builders.Any.B b = (com.koushikdutta.ion.builder.Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        b.addHeader("Content-Type", "application/x-www-form-urlencoded");
        b.addHeader("token", UtilHelpers.getToken());
        // Each pair becomes one form body field, in list order.
        for (NameValuePair pair : params) {
            b.setBodyParameter(pair.getName(), pair.getValue());
        }

        b.asString().withResponse().setCallback(this);

    }
}
