/*
 * Shows the sub-categories of one region "about" category, taken from the category ID and title in
 * the launching intent. onCreate sets the layout and colours, loads the logged-in user and reads
 * the extras. It then builds AboutRegionSubCatActivityResources with them and adds the home icon.
 * Back closes with the exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.AboutRegionSubCatActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class AboutRegionSubCatActivity extends BaseActivity{

    int aboutCatId = 0;
    String title;

    private UserModel userModel;

    AboutRegionSubCatActivityResources aboutRegionSubCatActivityResources;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_about_region_sub_cat);

        RegionColorHandler.setMainColors(this);

        userModel = UserDataSource.newInstance().getLoggedInUser();

        // getExtras() must be non-null; a missing ID reads as 0 and a missing title as null.
        aboutCatId = getIntent().getExtras().getInt("about_cat_id_extra");
        title = getIntent().getExtras().getString("about_title_extra");

        aboutRegionSubCatActivityResources = new AboutRegionSubCatActivityResources (this, aboutCatId, title);

        //Home Icon...
        HomeIconHelperClass.newInstance(this);

    }

    @Override
    public void onBackPressed() {

        // finish, then the exit animation, then super.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();

    }

}
