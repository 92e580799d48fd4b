/*
 * Opens an explore screen for the parentID and title passed in the intent, hands both to
 * ExploreActivityResources and fills it with setData before adding the home icon. A missing
 * parentID becomes 0 and a missing title becomes null. Back finishes with the exit_activity
 * animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.ExploreActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class ExploreActivity extends BaseActivity {
    ExploreActivityResources exploreActivityResources;
    int parentId;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        RegionColorHandler.setMainColors(ExploreActivity.this);
        parentId = getIntent().getIntExtra("parentID",0);
        title = getIntent().getStringExtra("title");
        exploreActivityResources = new ExploreActivityResources(ExploreActivity.this, parentId, title);
        exploreActivityResources.setData();
        HomeIconHelperClass.newInstance(ExploreActivity.this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
