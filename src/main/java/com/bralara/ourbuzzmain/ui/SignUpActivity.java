package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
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
            // Passing null means there is no region-about id, so a verified town user gets the
            // plain ContentLoader.
            SplashActivity.goOnAsAtStart(this, null);
        }
    }
}
