/*
 * Sets the events layout and constructs WhatsOnActivityResources without keeping the instance.
 * Unlike the other screens, it does not call RegionColorHandler.setMainColors, and back keeps the
 * default behaviour.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.resources.WhatsOnActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * Screen listing the region's events; WhatsOnActivityResources drives its views.
 */
public class WhatsOnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_on);
        new WhatsOnActivityResources(this);
    }
}
