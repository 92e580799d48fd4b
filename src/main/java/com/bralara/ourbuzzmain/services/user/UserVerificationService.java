/*
 * Asks the server's details endpoint whether the current user's email is verified and reports the
 * answer through the VerifyEmail callback. Instances come only from newInstance, which stores the
 * context and the callback. callService checks the network, shows a progress dialog and sends a
 * token-authorised request with this object as listener. onCompleted hides the progress bar and
 * parses the reply. A verified user is marked verified locally by email before the callback gets
 * true. A non-200 reply or an unverified user yields false.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;

/**
 * This is the service used to check if the user email address has been verified
 */
public class UserVerificationService implements FutureCallback<Response<String>> {

    String node = "/User/Details";
    Context context;
    VerifyEmail verifyEmail;

    /**
     * Private, so newInstance is the only way to build one.
     */
    private UserVerificationService(Context context, VerifyEmail verifyEmail) {
        this.verifyEmail = verifyEmail;
        this.context = context;
    }

    /**
     * Receives true only after the local record has been marked verified.
     */
    public interface VerifyEmail{

        void isVerified(boolean result);
    }

    public static UserVerificationService newInstance(Context context, VerifyEmail verifyEmail) {
        return new UserVerificationService(context, verifyEmail);
    }

    public void callService() {

        // Offline, a toast is shown and isVerified is never called.
        if (UtilHelpers.HAVENETWORKCONNECTION() == false) {
            Toast.makeText(UtilHelpers.context, "Not internet connection", Toast.LENGTH_SHORT).show();
            return;
        }

        UtilHelpers.showProgressDialog(context, "Loading...");
        Builders.Any.B b = (com.koushikdutta.ion.builder.Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        b.addHeader("Content-Type", "application/json");
        b.addHeader("token", UtilHelpers.getToken());
        b.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        b.asString().withResponse().setCallback(this);

    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        UtilHelpers.LOG_RESPONSE(result);

        UtilHelpers.hideProgressbar();

        if (e == null && result != null) {

            if (result.getHeaders().code() == 200) {

                Gson gson = new GsonBuilder().create();
                UserModel m = gson.fromJson(result.getResult(), UserModel.class);

                // Only a verified reply touches the database; the unverified path just reports
                // false.
                if(m.getVerified()){
                    UserDataSource.newInstance().setVerified(m.getEmail());
                    verifyEmail.isVerified(m.getVerified());
                }else{
                    verifyEmail.isVerified(false);
                }

            }else{
                verifyEmail.isVerified(false);
            }

        } else {
            e.printStackTrace();
        }

    }

}
