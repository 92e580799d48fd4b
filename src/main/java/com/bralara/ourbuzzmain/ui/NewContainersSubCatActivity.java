/*
 * Hosts a sub-category screen whose content NewNineContainersSubCatActivityResources builds
 * entirely from the category id and title in the launching intent, with region colours and the
 * home icon applied around it.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.NewNineContainersSubCatActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class NewContainersSubCatActivity extends BaseActivity {
    NewNineContainersSubCatActivityResources aboutRegionSubCatActivityResources;
    String title;
    int aboutCatId = 0;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_nine_containers_sub_cat);
        RegionColorHandler.setMainColors(this);
        userModel = UserDataSource.newInstance().getLoggedInUser();
        // Requires the intent to carry extras. A missing id key yields 0 and a missing title key
        // yields null, and both are passed on unchanged.
        aboutCatId = getIntent().getExtras().getInt("about_cat_id_extra");
        title = getIntent().getExtras().getString("about_title_extra");

        aboutRegionSubCatActivityResources = new NewNineContainersSubCatActivityResources(this, aboutCatId, title);
        HomeIconHelperClass.newInstance(this);
    }

    @Override
    public void onBackPressed() {
        // Closes with an exit-only transition before the default back handling runs.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();


    }
}
