/*
 * Fetches a GCM registration token for the sender id in R.string.ob_gcm_id on the IntentService
 * worker thread and only writes it to the log.
 */
package com.bralara.ourbuzzmain.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.bralara.ourbuzzmain.R;

import java.io.IOException;

public class RegisterationIntentService extends IntentService {
    public RegisterationIntentService() {
        super("RegisterationIntentService");
    }

    public RegisterationIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        InstanceID instanceID = InstanceID.getInstance(this);

        String token = null;
        try {
            // getToken blocks on network I/O, which is allowed here because onHandleIntent runs
            // off the main thread. On IOException the token stays null and null is what gets
            // logged.
            token = instanceID.getToken(getApplicationContext().getResources().getString(R.string.ob_gcm_id),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        } catch (IOException e) {
            Log.d("TAG", e.getMessage());
        }

        Log.i("TAG", "GCM Registration Token: " + token);
    }
}
