/*
 * Wires the search screen of SearchActivity. It colours the toolbar with the region colours, sets
 * up a two-button segmented toggle, and swaps either a listing fragment or a category fragment
 * into search_activity_fragment_container when the toggle changes. Both fragments are given the
 * lists held here. Callers fill those lists through the setters and then push them to the visible
 * fragment with updateData, while clearFragments starts both lists empty again. Every view is
 * looked up by id in the constructor, so the activity's layout must already be set when it runs.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.fragments.SearchCategoryFragment;
import com.bralara.ourbuzzmain.fragments.SearchListerFragment;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.ui.SearchActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityResources implements RadioGroup.OnCheckedChangeListener {
    protected SegmentedGroup segmentParent;
    protected RadioButton searchActivityToggleButtonLeft;
    protected RadioButton searchActivityToggleButtonRight;

    FragmentTransaction fragmentTransaction;
    SearchCategoryFragment searchCategoryFragment;
    SearchListerFragment searchListerFragment;
    List<CategoryModel> categoryModels;
    List<ListerModel> listerModelList;

    /**
     * Tells updateData and the is*Selected checks which tab is active: 0 for the listing, 1 for
     * the category. It starts at 0 as an int field and this class only reads it, so callers must
     * set it.
     */
    public int selected;
    SearchActivity context;
    private Toolbar toolbar;
    public TextView toolbar_title;

    public SearchActivityResources(SearchActivity context) {
        this.context = context;
        // initToolbar runs first because setTypeFaceToText uses toolbar_title. initVariables must
        // also run before it, because it looks up the two toggle buttons.
        initToolbar();
        initVariables();
        setTypeFaceToText();
    }

    private void initVariables() {
        searchActivityToggleButtonLeft = (RadioButton) context.findViewById(R.id.search_activity_toggle_button_left);
        searchActivityToggleButtonRight = (RadioButton) context.findViewById(R.id.search_activity_toggle_button_right);
        segmentParent = (SegmentedGroup) context.findViewById(R.id.segment_parent);

        // The listener is attached before the left button is checked below. If that check changes
        // the group's state, it goes through onCheckedChanged.
        segmentParent.setOnCheckedChangeListener(this);
        segmentParent.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());

        // Starting with empty lists means the first fragment gets a non-null list before any data
        // arrives.
        categoryModels = new ArrayList<>();
        listerModelList = new ArrayList<>();

        addListingFragment();
        searchActivityToggleButtonLeft.setChecked(true);
    }

    private void setTypeFaceToText() {
        searchActivityToggleButtonLeft.setTypeface(UtilHelpers.getFont());
        searchActivityToggleButtonRight.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initToolbar() {
        toolbar = context.findViewById(R.id.search_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());

        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.search_title_text);

        Drawable upArrow = RegionColorHandler.changeDrawableColor(R.drawable.back_icon,
                RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(upArrow);

        // The up arrow closes the activity and plays the exit animation instead of the default
        // transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button. Any other id leaves the current fragment in
        // place.
        if (i == R.id.search_activity_toggle_button_left) {
            addListingFragment();
        } else if (i == R.id.search_activity_toggle_button_right) {
            addCategoryFragment();
        }
    }


    /**
     * Each call builds a new fragment and replaces whatever the container holds. It passes the
     * listerModelList reference as it is at that moment.
     */
    private void addListingFragment() {
        fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        searchListerFragment = new SearchListerFragment();
        searchListerFragment.setListerModelList(listerModelList);
        fragmentTransaction.replace(R.id.search_activity_fragment_container, searchListerFragment);
        fragmentTransaction.commit();
    }

    private void addCategoryFragment() {
        fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        searchCategoryFragment = new SearchCategoryFragment();
        searchCategoryFragment.setCategoryModels(categoryModels);
        fragmentTransaction.replace(R.id.search_activity_fragment_container, searchCategoryFragment);
        fragmentTransaction.commit();
    }


    /**
     * Pushes the current list to the fragment for the selected tab. It assumes that fragment was
     * already created by the matching add call. A selected value other than 0 or 1 does nothing.
     */
    public void updateData() {
        if (selected == 1) {
            searchCategoryFragment.refresh(context, categoryModels);
        } else if (selected == 0) {
            searchListerFragment.refresh(context, listerModelList);
        }
    }

    public List<CategoryModel> getCategoryModels() {
        return categoryModels;
    }

    /**
     * Replaces only the reference. A fragment already on screen keeps the old list until
     * updateData passes this one to refresh.
     */
    public void setCategoryModels(List<CategoryModel> categoryModels) {
        this.categoryModels = categoryModels;
    }

    public List<ListerModel> getListerModelList() {
        return listerModelList;
    }

    public void setListerModelList(List<ListerModel> listerModelList) {
        this.listerModelList = listerModelList;
    }

    public boolean isListingSelected() {
        return selected == 0;
    }

    public boolean isCategorySelected() {
        return selected == 1;
    }

    /**
     * Swaps in fresh empty lists and rebuilds the fragment for the current tab so the fragment
     * receives them. Any selected value other than 0 rebuilds the category fragment.
     */
    public void clearFragments(){
        listerModelList = new ArrayList<>();
        categoryModels = new ArrayList<>();

        if(isListingSelected()){
            addListingFragment();
        }else {
            addCategoryFragment();
        }
    }
}
