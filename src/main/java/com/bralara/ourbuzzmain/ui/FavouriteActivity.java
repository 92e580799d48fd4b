/*
 * Shows the user's favourites through FavouriteActivityResources, with an info panel and a home
 * icon in its tab bar. The isFromSubregion extra, false when absent, is passed to the resources at
 * creation. The info icon toggles the panel, and tapping the panel hides it. When a screen started
 * with request code 1000 returns OK, the lister favourites are reloaded from FavouriteDataSource
 * and handed back to the resources.
 */
package com.bralara.ourbuzzmain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.resources.FavouriteActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.List;

public class FavouriteActivity extends BaseActivity implements View.OnClickListener {

    FavouriteActivityResources favouriteActivityResources;
    FrameLayout fav_info_text_frame;
    TextView fav_info_text_view;
    boolean isFromSubregion;
    private UserModel userModel;
    protected TextView iconInfo;
    protected TextView iconHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_favourite);
        RegionColorHandler.setMainColors(FavouriteActivity.this);
        // Read once here; the home icon handler later uses its content region ID.
        userModel = UserDataSource.newInstance().getLoggedInUser();

        if (getIntent() != null) {
            isFromSubregion = getIntent().getBooleanExtra("isFromSubregion", false);
        } else {
            isFromSubregion = false;
        }

        favouriteActivityResources = new FavouriteActivityResources(FavouriteActivity.this, isFromSubregion);

        fav_info_text_frame = (FrameLayout) findViewById(R.id.fav_info_text_frame);
        fav_info_text_view = (TextView) findViewById(R.id.fav_info_text_view);
        fav_info_text_view.setTypeface(UtilHelpers.getFont());
        // Tapping the panel itself is a second way to close it, alongside the info icon toggle.
        fav_info_text_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fav_info_text_frame.setVisibility(View.GONE);
            }
        });
        initView();
    }

    // Refreshes the favourite listers when returning with request code 1000
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The lister list is reloaded only when this extra is false or absent; a true value
            // leaves the current list as it is.
            boolean isRefresh = data.getBooleanExtra("favourite_result_extra_string", false);
            if(!isRefresh) {
                FavouriteDataSource favouriteDataSource = new FavouriteDataSource();
                List<UsersFavoriteModel> usersFavoriteModelList = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_LISTERS);
                favouriteActivityResources.setFavListerData(usersFavoriteModelList);
            }
        }
    }

    // Setting info and Home icon here
    private void initView() {
        iconInfo = (TextView) findViewById(R.id.icon_info);
        iconInfo.setOnClickListener(this);
        iconHome = (TextView) findViewById(R.id.icon_home);
        iconHome.setOnClickListener(this);
        // Both icons are glyphs drawn in the icon font. The info code comes from a string resource
        // and the home code is a literal; each is turned into text by getHexSpanned and tinted
        // with the region text color.
        iconInfo.setTypeface(UtilHelpers.getIconFont());
        iconInfo.setText(UtilHelpers.getHexSpanned(getString(R.string.info_icon_tab_bar_code)));
        iconInfo.setTextColor(RegionColorHandler.getTextColor());
        iconHome.setTypeface(UtilHelpers.getIconFont());
        iconHome.setText(UtilHelpers.getHexSpanned("f0f5"));
        iconHome.setTextColor(RegionColorHandler.getTextColor());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_info) {
            if (fav_info_text_frame.getVisibility() == View.GONE) {
                fav_info_text_frame.setVisibility(View.VISIBLE);
            } else {
                fav_info_text_frame.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.icon_home) {

            int intRegionId = userModel.getContentRegionID();

            // Both branches make the same GOHOME call, entering from the left and exiting with
            // exit_activity, so the region ID does not change where the user goes.
            if (intRegionId == 60) {
                UtilHelpers.GOHOME(this, R.anim.enter_activity_from_left, R.anim.exit_activity);
            } else {
                UtilHelpers.GOHOME(this, R.anim.enter_activity_from_left, R.anim.exit_activity);
            }
        }
    }
}
