/*
 * Sets up the explore screen for one parent category: a toolbar in the region colours with the
 * given title, a back button that closes the screen, and a container layout for the child
 * categories. The constructor only prepares views. setData must be called afterwards to load the
 * children of categoryParentID from the local database, sort them by name and hand them, together
 * with the container, to an ExploreAdapter.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.ExploreAdapter;
import com.bralara.ourbuzzmain.comparator.CategoryByNameComparator;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.ui.ExploreActivity;

import java.util.Collections;
import java.util.List;

public class ExploreActivityResources {
    LinearLayout mListView;
    ExploreActivity exploreActivity;
    private Toolbar toolbar;
    ExploreAdapter exploreAdapter;
    TextView toolbar_title;
    String title;
    int categoryParentID;

    public ExploreActivityResources(ExploreActivity _exploreActivity, int categoryParentID,String _title) {
        this.exploreActivity = _exploreActivity;
        this.title = _title;
        this.categoryParentID = categoryParentID;
        initVariables();
        // initToolbar must run before setTypeFaceToText, which uses the toolbar_title view that
        // initToolbar looks up.
        initToolbar();
        setTypeFaceToText();
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        mListView = (LinearLayout) exploreActivity.findViewById(R.id.find_a_list_view);
    }

    private void initToolbar() {
        toolbar = (Toolbar) exploreActivity.findViewById(R.id.find_a_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        exploreActivity.setSupportActionBar(toolbar);
        exploreActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        exploreActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        exploreActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(this.title);
        // The back icon is recoloured with the region text colour so that it matches the title.
        Drawable d=RegionColorHandler.changeDrawableColor(R.drawable.back_icon,RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(d);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exploreActivity.finish();
                exploreActivity.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    public void setData(){
        CategoryDataSource categoryDataSource = new CategoryDataSource();
        List<CategoryModel> categoryModelChilds = categoryDataSource.getCategoriesByParentID(categoryParentID);
        // Children are sorted by name before the adapter gets them.
        Collections.sort(categoryModelChilds, new CategoryByNameComparator());
        // Each call builds a new adapter from a fresh database read, passing it the LinearLayout
        // container rather than a ListView, along with the parent ID.
        exploreAdapter = new ExploreAdapter(exploreActivity, categoryModelChilds, mListView,categoryParentID);
    }
}
