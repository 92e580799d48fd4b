/*
 * Shows the about screen. onCreate sets the layout, applies the region colours, builds
 * AboutActivityResources for this activity and adds the home icon. Back closes the screen with the
 * exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.AboutActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class AboutActivity extends BaseActivity {

    AboutActivityResources aboutActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_about);

        RegionColorHandler.setMainColors(this);

        aboutActivityResources = new AboutActivityResources(this);

        //Home Icon...
        HomeIconHelperClass.newInstance(this);

    }

    @Override
    public void onBackPressed() {
        // finish comes first and overridePendingTransition right after, so the exit animation
        // replaces the default one before super.onBackPressed runs.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();

    }

}
