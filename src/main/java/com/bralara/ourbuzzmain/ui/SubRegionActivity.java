/*
 * Reads the parent region id, title and show-guide flag from the intent and passes them to
 * SubRegionActivityResources, which builds the list. Back finishes with the exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.resources.SubRegionActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * Lists the child regions of the parent region passed in the intent.
 */
public class SubRegionActivity extends BaseActivity {

    SubRegionActivityResources subRegionActivityResources;
    int regionParentId;
    String title;
    boolean showGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_region);
        RegionColorHandler.setMainColors(this);

        // A missing extra gives the defaults: parent id 0, showGuide false, and a null title,
        // since getStringExtra has no default.
        regionParentId = getIntent().getIntExtra(UtilHelpers.REGION_PARENT_ID_EXTRA, 0);
        title = getIntent().getStringExtra(UtilHelpers.REGION_TITLE_EXTRA);
        showGuide = getIntent().getBooleanExtra(UtilHelpers.REGION_SHOW_GUIDE_EXTRA, false);

        subRegionActivityResources = new SubRegionActivityResources(this, regionParentId, title, showGuide);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }

}
