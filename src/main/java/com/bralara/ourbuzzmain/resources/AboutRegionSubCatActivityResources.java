/*
 * Builds the screen listing the entries of one "about region" category for the logged-in user's
 * content region, and sets up its toolbar. The constructor stores the activity, category id and
 * title, and reads the logged-in user. It then runs initVariables, which loads, sorts and filters
 * the entries and hands them to the adapter, followed by initToolbar and setTypeFaceToText.
 * setTypeFaceToText must come after initToolbar, because only initToolbar assigns toolbar_title.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.AboutRegionSubCatAdapter;
import com.bralara.ourbuzzmain.comparator.RegionSubCategoryComparator;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.AboutRegionSubCatActivity;

import java.util.Collections;
import java.util.List;

public class AboutRegionSubCatActivityResources {

    UserModel userModel;
    AboutRegionSubCatActivity aboutRegionSubCatActivity;
    LinearLayout about_region_sub_cat_list_view;
    TextView toolbar_title;
    /**
     * Category whose entries are queried; it is combined with the user's content region in
     * initVariables.
     */
    int aboutcatID;
    String title;

    private Toolbar toolbar;

    public AboutRegionSubCatActivityResources(AboutRegionSubCatActivity activity, int aboutCat, String t)
    {
        aboutRegionSubCatActivity = activity;
        title = t;
        aboutcatID = aboutCat;


        // The user must be read before initVariables runs, because the query there uses the user's
        // content region id.
        userModel = UserDataSource.newInstance().getLoggedInUser();
        // initiate variables
        initVariables();
        initToolbar();
        setTypeFaceToText();
    }

    private void setTypeFaceToText()
    {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        about_region_sub_cat_list_view = aboutRegionSubCatActivity.findViewById(R.id.about_region_sub_cat_list_view);
        RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();

        // Entries are limited to both this category and the region the user currently has
        // selected.
        List<RegionAboutModel> regionAboutModels = regionAboutDataSource.getRegionAboutAllByCatID(aboutcatID, userModel.getContentRegionID());


        // Sorting happens before the filter below, so the adapter receives the remaining entries
        // already in comparator order.
        Collections.sort(regionAboutModels, new RegionSubCategoryComparator());

        // Remove News Hub
        RegionAboutModel newsFeedRegionAboutModel = null;
        // Titles are compared case-insensitively, so "news hub" also matches. If several entries
        // match, the variable ends up holding the last one, and only that single entry is removed.
        for (RegionAboutModel r : regionAboutModels)
        {
            if (r.getTitle().equalsIgnoreCase("News Hub"))
            {
                newsFeedRegionAboutModel = r;
            }
        }
        if (newsFeedRegionAboutModel != null)
        {
            regionAboutModels.remove(newsFeedRegionAboutModel);
        }
        // The adapter receives the filtered list together with the container it fills; no
        // reference to the adapter is kept here.
        new AboutRegionSubCatAdapter(aboutRegionSubCatActivity, regionAboutModels, about_region_sub_cat_list_view);
    }

    /**
     * Installs the layout's toolbar as the support action bar and colours it from
     * RegionColorHandler. The title shown is the passed-in string, placed in the custom
     * toolbar_title view rather than in the action bar's own title.
     */
    private void initToolbar() {
        toolbar = aboutRegionSubCatActivity.findViewById(R.id.about_region_sub_cat_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        aboutRegionSubCatActivity.setSupportActionBar(toolbar);
        // The built-in title is hidden so it does not appear alongside the custom toolbar_title
        // text.
        aboutRegionSubCatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        aboutRegionSubCatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        aboutRegionSubCatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);


        // Add Navigation Back Button
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        // The back icon is tinted with the same text colour as the title, so both match the
        // region's colour scheme.
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Back is delegated to the activity's own back handling, so no exit animation is
                // set here, unlike the other screens' toolbars.
                aboutRegionSubCatActivity.onBackPressed();
            }
        });

    }

}
