/*
 * Shows one piece of region "about" content, chosen by the content type ID and title in the
 * launching intent. onCreate sets the layout and colours, reads the extras and builds
 * AboutRegionContentActivityResources with the type ID and title. It also loads the logged-in user
 * and adds the home icon. Back closes with the exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.AboutRegionContentActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class AboutRegionContentActivity extends BaseActivity{

    UserModel userModel;
    String    title;
    boolean   hasMap;

    /**
     * Defaults to 0 until onCreate reads the extra.
     */
    int contentTypeId = 0;

    AboutRegionContentActivityResources aboutRegionContentActivityResources;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_about_region_content);

        RegionColorHandler.setMainColors(this);

        // The intent must carry extras, or getExtras() returns null and these reads throw. A
        // missing int reads as 0, a missing boolean as false and a missing string as null.
        contentTypeId = getIntent().getExtras().getInt("about_content_type_id_extra");
        title = getIntent().getExtras().getString("about_title_extra");
        hasMap = getIntent().getExtras().getBoolean("about_content_has_map_extra");

        aboutRegionContentActivityResources = new AboutRegionContentActivityResources(this, contentTypeId, title);

        userModel = UserDataSource.newInstance().getLoggedInUser();

        //Home Icon...
        HomeIconHelperClass.newInstance(this);

    }

    @Override
    public void onBackPressed() {

        // Same close sequence as the other about screens: finish, the exit animation, then super.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();

    }

}
