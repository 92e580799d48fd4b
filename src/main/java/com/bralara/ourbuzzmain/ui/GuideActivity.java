/*
 * Sets the guide layout and region colours, and GuideActivityResources builds the pages. Back is
 * not overridden, so it keeps AppCompatActivity's default behaviour.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.GuideActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

/**
 * Six guide pages; Done goes to the home screen.
 */
public class GuideActivity extends BaseActivity {

    GuideActivityResources guideActivityResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        RegionColorHandler.setMainColors(this);

        guideActivityResources = new GuideActivityResources(this);
    }

}
