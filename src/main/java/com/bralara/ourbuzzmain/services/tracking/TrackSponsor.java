/*
 * Logs a sponsored item on the server by sending a token-authenticated request through Ion. The
 * response is written to the log and nothing else. Each instance is its own completion callback.
 * Callers get one from newInstance and call callService, and no result reaches them.
 */
package com.bralara.ourbuzzmain.services.tracking;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class TrackSponsor implements FutureCallback<Response<String>> {
    private String node = "/Tracking/Log/Sponsered";

    private TrackSponsor() {
    }

    public static TrackSponsor newInstance() {
        return new TrackSponsor();
    }

    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);

    }

    /**
     * The path puts bannerID before regionID, the reverse of the parameter order: callService(2,
     * 15) requests BASE_URL + "/Tracking/Log/Sponsered/15/2".
     */
    public void callService(int regionID, int bannerID) {
        Builders.Any.B task = Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + this.node + "/" + bannerID + "/" + regionID);
        task.addHeader("Content-Type", "application/json");
        task.addHeader("token", UtilHelpers.getToken());
        task.asString().withResponse()
                .setCallback(this);
    }
}
