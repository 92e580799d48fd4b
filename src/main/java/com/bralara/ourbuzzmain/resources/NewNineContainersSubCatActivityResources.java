/*
 * Builds the screen's content once, from the constructor: it stores the activity, category id and
 * title, loads the logged-in user, then fills the list and sets up the toolbar. The list is the
 * stored region-about rows for this category and the user's content region. They are sorted with
 * RegionSubCategoryComparator, any row titled "News Hub" is dropped, and
 * NewNineContainersSubCatAdapter fills the linear layout with the rest. The toolbar takes its
 * colours from RegionColorHandler, and its back arrow calls the activity's onBackPressed.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.NewNineContainersSubCatAdapter;
import com.bralara.ourbuzzmain.comparator.RegionSubCategoryComparator;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.NewContainersSubCatActivity;

import java.util.Collections;
import java.util.List;

/**
 * Builds the nine-containers sub-category screen for one category, listing the entries of the
 * logged-in user's content region under the region-coloured toolbar.
 */
public class NewNineContainersSubCatActivityResources {

    UserModel userModel;
    NewContainersSubCatActivity newContainersSubCatActivity;
    LinearLayout new_nine_containers_sub_cat_list_view;
    TextView toolbar_title;
    int aboutcatID;
    String title;

    private Toolbar toolbar;

    public NewNineContainersSubCatActivityResources(NewContainersSubCatActivity activity, int aboutCat, String t)
    {
        newContainersSubCatActivity = activity;
        title = t;
        aboutcatID = aboutCat;

        // The user must be loaded before initVariables, which reads its content region id; a null
        // logged-in user would throw there.
        userModel = UserDataSource.newInstance().getLoggedInUser();
        initVariables();
        // initToolbar must run before setTypeFaceToText, because toolbar_title is assigned only
        // inside initToolbar.
        initToolbar();
        setTypeFaceToText();
    }

    private void setTypeFaceToText()
    {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        new_nine_containers_sub_cat_list_view = newContainersSubCatActivity.findViewById(R.id.new_nine_containers_sub_cat_list_view);
        RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();

        List<RegionAboutModel> regionAboutModels = regionAboutDataSource.getRegionAboutAllByCatID(aboutcatID, userModel.getContentRegionID());

        // Sorting happens before the "News Hub" row is taken out, and removing one row leaves the
        // others in sorted order.
        Collections.sort(regionAboutModels, new RegionSubCategoryComparator());

        // Remove News Hub
        RegionAboutModel newsFeedRegionAboutModel = null;
        // The loop only records the match, and the removal follows it, because removing from the
        // list inside a for-each would throw ConcurrentModificationException. If several titles
        // match, ignoring case, only the last one found is removed.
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

        // The adapter instance is not kept; constructing it with the layout is all that is used.
        new NewNineContainersSubCatAdapter(newContainersSubCatActivity, regionAboutModels, new_nine_containers_sub_cat_list_view);
    }

    private void initToolbar() {
        toolbar = newContainersSubCatActivity.findViewById(R.id.new_nine_containers_sub_cat_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        newContainersSubCatActivity.setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because the custom toolbar_title TextView shows the
        // title instead.
        newContainersSubCatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        newContainersSubCatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        newContainersSubCatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);

        // Add Navigation Back Button
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the activity's onBackPressed, so it leaves the
                // screen the same way as the device back key.
                newContainersSubCatActivity.onBackPressed();
            }
        });

    }

}
