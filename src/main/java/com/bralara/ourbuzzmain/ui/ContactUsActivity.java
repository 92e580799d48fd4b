/*
 * Sets the contact-us layout and region colours, hands the views to ContactUsActivityResources and
 * adds the home icon through HomeIconHelperClass. Back finishes the screen with the exit
 * animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.ContactUsActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    ContactUsActivityResources contactUsActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        RegionColorHandler.setMainColors(this);

        contactUsActivityResources = new ContactUsActivityResources(this);

        //Home Icon...
        HomeIconHelperClass.newInstance(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The enter animation is 0 and the exit animation is R.anim.exit_activity; this call comes
        // after finish so it replaces the default transition.
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }

}
