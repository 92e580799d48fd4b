package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.ProfileActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * The logged-in user's details; ProfileActivityResources saves the edits and deletes the account.
 */
public class ProfileActivity extends BaseActivity {

    ProfileActivityResources profileActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        // The colours are applied before ProfileActivityResources builds the views.
        RegionColorHandler.setMainColors(this);

        profileActivityResources = new ProfileActivityResources(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves with exit_activity and no animation for the screen beneath.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
