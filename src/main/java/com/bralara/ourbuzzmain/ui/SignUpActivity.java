package com.bralara.ourbuzzmain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralara.ourbuzzmain.BuildConfig;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.CountyContentLoader;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.SignUpActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * The logged-out entry point: the registration form. RegisterService reports back through
 * notifyObserver.
 */
public class SignUpActivity extends BaseActivity implements ServiceObserverOld {

    SignUpActivityResources signUpActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);

        RegionColorHandler.setMainColors(this);

        signUpActivityResources = new SignUpActivityResources(this);
    }

    /**
     * The progress view is hidden first; on failure the service has already shown its message.
     */
    @Override
    public void notifyObserver(boolean success, int type) {
        UtilHelpers.hideProgressbar();
        if (success) {
            goOnAsAtStart(this);
        }
    }

    /**
     * The newly logged-in user goes on as SplashActivity sends a stored one: unverified to email
     * verification, verified to the county or town content loader, which opens the home screen.
     */
    static void goOnAsAtStart(Activity activity) {
        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
        if (!userModel.getVerified()) {
            activity.startActivity(new Intent(activity, EmailVerificaitonActivity.class));
            activity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            activity.finish();
        } else if (userModel.getContentRegionID() == BuildConfig.COUNTY_ID) {
            new CountyContentLoader(activity, true, true);
        } else {
            new ContentLoader(activity, true, true);
        }
    }
}
