/*
 * Fetches the current user's details from the server's details endpoint and, on a 200 reply,
 * stores them locally as the logged-in user. callService checks connectivity, keeps the password
 * in a field and sends an asynchronous request carrying the session token, with this object as its
 * callback. onCompleted parses the reply into a UserModel, adds the password and token, writes the
 * user and logs them in, then starts a background push registration. Finally it tells the context,
 * cast to ServiceObserverOld, whether the call succeeded. With the no-arg constructor the context
 * is null, and no one is notified.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.models.UserModel;

import java.io.IOException;

public class UserDetailService implements FutureCallback<Response<String>> {

    String node = "/User/Details";
    String password;
    Context context = null;

    public UserDetailService() {

    }

    public UserDetailService(Context context) {
        this.context = context;
    }

    public void callService(String password) {

        // Kept in a field because onCompleted only receives the server reply; it is copied onto
        // the parsed model there.
        this.password = password;

        // Without a connection a toast is shown and no request is sent, so the observer is never
        // notified.
        if (UtilHelpers.HAVENETWORKCONNECTION() == false) {

            Toast.makeText(UtilHelpers.context, "Not internet connection", Toast.LENGTH_SHORT).show();
            return;

        }

        // The request uses the shared UtilHelpers.context rather than this instance's context, so
        // it can be built even when the field is null.
        Builders.Any.B b = (com.koushikdutta.ion.builder.Builders.Any.B) Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node);
        b.addHeader("Content-Type", "application/json");
        b.addHeader("token", UtilHelpers.getToken());
        b.setTimeout(UtilHelpers.NETWORK_TIMEOUT);
        b.asString().withResponse().setCallback(this);

    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {

        UtilHelpers.LOG_RESPONSE(result);

        // On an exception the stack trace is printed and the observer is told of the failure.
        if (e == null && result != null) {

            // Only status 200 counts as success; any other code notifies the observer with false.
            if (result.getHeaders().code() == 200) {

                Gson gson = new GsonBuilder().create();
                UserModel m = gson.fromJson(result.getResult(), UserModel.class);
                m.setPassword(password);

                UserDataSource ds = UserDataSource.newInstance();

                // The token comes from UtilHelpers rather than the reply, so it is stored with the
                // user record that createUser writes next.
                m.setServiceToken(UtilHelpers.getToken());

                ds.createUser(m);

                Log.d("TAG", m.getEmail());
                // login runs after createUser, so the record it looks up by email already exists.
                ds.login(m.getEmail());
                m.toString();

                // Register the device for push messages in the background
                Thread t = new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // InstanceID.getToken does network I/O and must not run on the main
                        // thread, so it runs on this new thread.
                        InstanceID instanceID = InstanceID.getInstance(UtilHelpers.context);

                        try {
                            instanceID.getToken(context.getResources().getString(R.string.ob_gcm_id),
                                    "GCM", null);
                            Log.d("Device", "Device token received");
                        } catch (IOException ex) {
                            Log.d("Device", ex.getMessage());
                        }
                    }
                });

                t.start();

                // The context must implement ServiceObserverOld, or this cast throws
                // ClassCastException.
                if (null != context) {
                    ((ServiceObserverOld) context).notifyObserver(true, 0);
                }

            } else {
                if (null != context) {
                    ((ServiceObserverOld) context).notifyObserver(false, 0);
                }
            }
        } else {
            // e can be null here when only the result is missing, so it is checked before
            // printing.
            if (null != e) {
                e.printStackTrace();
            }
            if (null != context) {
                ((ServiceObserverOld) context).notifyObserver(false, 0);
            }
        }
    }

}
