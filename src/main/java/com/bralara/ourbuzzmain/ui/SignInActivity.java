/*
 * onCreate sets the sign-in layout and region colours and hands the form to
 * SignInActivityResources. When a service reports, notifyObserver hides the progress view. On
 * success it calls SplashActivity.goOnAsAtStart, which sends the now logged-in user to email
 * verification or to the content loader. The type argument is not read. Back finishes with the
 * exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.resources.SignInActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * The sign-in form. LoginService and UserDetailService report back through notifyObserver.
 */
public class SignInActivity extends BaseActivity implements ServiceObserverOld {

    SignInActivityResources signInActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);

        RegionColorHandler.setMainColors(this);

        signInActivityResources = new SignInActivityResources(this);
    }

    /**
     * The progress view is hidden first; on failure the service has already shown its message.
     */
    @Override
    public void notifyObserver(boolean success, int type) {
        UtilHelpers.hideProgressbar();
        if (success) {
            // A null dataPassKey makes the loader open the home screen without a particular
            // region-about id.
            SplashActivity.goOnAsAtStart(this, null);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
