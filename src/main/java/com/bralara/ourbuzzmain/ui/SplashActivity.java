package com.bralara.ourbuzzmain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralara.ourbuzzmain.BuildConfig;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.CountyContentLoader;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.generic.PostcodeService;
import com.bralara.ourbuzzmain.services.regions.RegionsAllService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * Launcher. Without a logged-in user it stores the regions and postcodes sign-up checks against
 * and opens sign-up; an unverified user goes to email verification; a verified user's content is
 * loaded by the county or town loader, which opens the matching home screen.
 */
public class SplashActivity extends BaseActivity implements ServiceObserver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
        if (userModel == null) {
            // Postcodes are fetched whichever branch follows; no observer is passed, so nothing
            // waits for this call.
            new PostcodeService().callService();
            // RegionsAllService never calls back when offline, so sign-up opens at once then, as it
            // does when regions are already stored.
            if (RegionDataSource.newInstance().getAllPrimaryRegion(0).size() > 0 || !UtilHelpers.HAVENETWORKCONNECTION()) {
                // Called without an observer, so sign-up opens without waiting for the refresh.
                new RegionsAllService().callService();
                openSignUp();
            } else {
                // With no stored regions and a connection, sign-up waits for the reply;
                // onHandleResponse opens it.
                UtilHelpers.showProgressbar(this, UtilHelpers.REFRESHING);
                new RegionsAllService(this, "Region").callService();
            }
        } else {
            // dataPassKey is the region-about id from a push message and may be null.
            goOnAsAtStart(this, getIntent().getStringExtra("dataPassKey"));
        }
    }

    /**
     * A logged-in user goes on: unverified to email verification, verified to the county or town
     * content loader, which opens the home screen (a "dataPassKey" region-about id passed on).
     */
    static void goOnAsAtStart(Activity activity, String dataPassKey) {
        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
        // getLoggedInUser must not be null here, because getVerified is called on it directly.
        if (!userModel.getVerified()) {
            activity.startActivity(new Intent(activity, EmailVerificaitonActivity.class));
            activity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            activity.finish();
        } else if (userModel.getContentRegionID() == BuildConfig.COUNTY_ID) {
            new CountyContentLoader(activity, true, true);
        } else if (dataPassKey != null) {
            // dataPassKey must hold a decimal int, otherwise parseInt throws
            // NumberFormatException.
            new ContentLoader(activity, true, true, Integer.parseInt(dataPassKey));
        } else {
            new ContentLoader(activity, true, true);
        }
    }

    @Override
    public void onHandleResponse(String tag, int statusCode) {
        // Any status code opens sign-up, whether the region request failed or not.
        UtilHelpers.hideProgressbar();
        openSignUp();
    }

    private void openSignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
        overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        finish();
    }
}
