/*
 * Registers a new account by posting the given name/value pairs as JSON. An HTTP 200 reply without
 * an ErrorMessage triggers these steps: the returned user is stored locally and marked logged in,
 * a welcome message is requested, a GCM instance token is fetched on a background thread, and the
 * service token is saved. The hosting Context must implement ServiceObserverOld. It receives true
 * or false together with the registerType chosen at construction.
 */
package com.bralara.ourbuzzmain.services.user;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.models.UserModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterService implements FutureCallback<Response<String>> {
    String node = "/User/Register";
    /**
     * Passed back unchanged in every notifyObserver call. Nothing else in this class reads it.
     */
    int registerType;
    Context context;
    /**
     * Set by callService and copied into the parsed UserModel before storage, so the locally saved
     * user carries the password that was typed.
     */
    String password;

    public RegisterService(Context context, int registerType) {
        this.context = context;
        this.registerType = registerType;
    }

    public void callService(ArrayList<NameValuePair> params, String password) {
        this.password = password;
        if (!UtilHelpers.HAVENETWORKCONNECTION()) {
            Toast.makeText(UtilHelpers.context, "Not internet connection", Toast.LENGTH_SHORT).show();

        } else {
            Builders.Any.B task = Ion.with(context)
                    .load(UtilHelpers.BASE_URL + node);
            task.addHeader("Content-Type", "application/json");
            // A timeout from UtilHelpers.NETWORK_TIMEOUT applies to this request, which the login
            // request does not set.
            task.setTimeout(UtilHelpers.NETWORK_TIMEOUT);

            JsonObject json = new JsonObject();

            for (NameValuePair param : params) {
                json.addProperty(param.getName(), param.getValue());
            }
            task.setJsonObjectBody(json);


            task.asString().withResponse().setCallback(this);
        }
    }

    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        // The context must implement ServiceObserverOld or this cast throws ClassCastException.
        ServiceObserverOld service = (ServiceObserverOld)context;
        if (e != null || stringResponse == null) {
            e.printStackTrace();
            service.notifyObserver(false, registerType);
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            return;
        }
        switch (stringResponse.getHeaders().code()) {
            case 200:
                // A 200 reply can still carry an error. An ErrorMessage key stops the flow before
                // anything is stored. A body that is not a JSON object only prints a stack trace
                // here, and execution continues to Gson parsing.
                try {
                    JSONObject jsonObject = new JSONObject(stringResponse.getResult());
                    if (jsonObject.has("ErrorMessage")) {
                        service.notifyObserver(false, registerType);
                        UtilHelpers.AlertDialogMessage(context, jsonObject.getString("ErrorMessage"));
                        return;
                    }
                } catch (JSONException exe) {
                    exe.printStackTrace();
                }


                // Gson maps the same body onto UserModel. Order matters below: the password is set
                // before createUser so that it is saved, and the user is created before login
                // looks it up by email.
                UserModel userModel = new GsonBuilder().create()
                        .fromJson(stringResponse.getResult(), UserModel.class);

                userModel.setPassword(password);
                UserDataSource.newInstance().createUser(userModel);
                UserDataSource.newInstance().login(userModel.getEmail());
                Log.d("TAG", userModel.toString());
                new UserWelcomeMessageService().callService(userModel.getUserID());
                // InstanceID.getToken does blocking network work, so it runs on its own thread.
                // The token is only logged. The thread is not joined, so the observer is notified
                // without waiting for it.
                Thread networkThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        InstanceID instanceID = InstanceID.getInstance(context);
                        String token;
                        try {
                            token = instanceID.getToken(context.getResources().getString(R.string.ob_gcm_id),
                                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                            Log.d("Device", token);
                        } catch (IOException e) {
                            Log.d("Device", e.getMessage());
                        }

                    }
                });
                networkThread.start();
                // Saved once the local account exists, just before the observer hears of success.
                UtilHelpers.saveToken(userModel.getServiceToken());
                service.notifyObserver(true, registerType);
                break;

            // Any non-200 status reports failure first. The server's ErrorMessage is then shown if
            // the body holds one; otherwise no alert appears.
            default:
                service.notifyObserver(false, registerType);

                try {
                    JSONObject jsonObject = new JSONObject(stringResponse.getResult());
                    if (jsonObject.has("ErrorMessage")) {
                        service.notifyObserver(false, registerType);
                        UtilHelpers.AlertDialogMessage(context, jsonObject.getString("ErrorMessage"));
                        return;
                    }
                } catch (JSONException exe) {
                    exe.printStackTrace();
                }

                break;
        }
    }



}
