// Stand-in for Google Play services' Instance ID library (not served here): InstanceID, which
// hands out this app install's id and tokens. The id is generated locally (a random UUID kept in
// the app's SharedPreferences) and a token is derived from it and the sender/scope asked for;
// no network.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * The real class also has deleteToken and deleteInstanceID; this stub has neither.
 */
public class InstanceID {

    private static final String PREFS = "stand_in_instance_id";
    private static final String KEY_ID = "id";

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The install's id, made once and then kept.
     */
    private String getId() {
        synchronized (InstanceID.class) {
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return id;
        }
    }

    /**
     * A token for this install, the given sender and scope: the same arguments give the same
     * token until the app's data is cleared.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        String seed = getId() + ":" + authorizedEntity + ":" + scope;
        return getId() + ":" + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}
