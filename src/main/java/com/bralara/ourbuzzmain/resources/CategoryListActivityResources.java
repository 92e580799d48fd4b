/*
 * Drives a screen that lists the child categories of one parent category. The constructor only
 * resolves the list container and the toolbar; the list itself is filled when the activity calls
 * setData. updateData reuses the adapter that setData creates, so setData has to run first. When
 * the title passed in is empty, checkTitle asks CategoryDetailsService for the parent's details
 * and writes the returned title into the toolbar, but only when the status is 200.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.CategoryListAdapter;
import com.bralara.ourbuzzmain.comparator.CategoryByNameComparator;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.categories.CategoryDetailsService;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;

import java.util.Collections;
import java.util.List;

public class CategoryListActivityResources {


    UserModel userModel;
    CategoryListActivity categoryListActivity;
    LinearLayout mListView;
    /**
     * Created by setData and null until then; updateData calls into it and therefore depends on
     * setData having run.
     */
    CategoryListAdapter categoryListAdapter;
    TextView toolbar_title;
    /**
     * Parent id used for the local category query, for the adapter, and for the title lookup.
     */
    int categoryParentID;
    String title;

    private Toolbar toolbar;

    public CategoryListActivityResources(CategoryListActivity activity, int catParentID, String t) {
        this.categoryListActivity = activity;
        this.title = t;
        this.categoryParentID = catParentID;
        userModel = UserDataSource.newInstance().getLoggedInUser();
        initVariables();
        initToolbar();

        setTypeFaceToText();

        // checkTitle runs last because its callback writes into toolbar_title, which initToolbar
        // assigns.
        checkTitle();
    }

    private void checkTitle() {
        // Only an empty title triggers the remote lookup; any other title passed in stays as the
        // toolbar text.
        if (title.equals("")) {
            CategoryDetailsService categoryDetailsService = new CategoryDetailsService(new CategoryDetailsService.CategoryDetailResponceHandler() {
                @Override
                public void onHandleResponse(int status, CategoryModel categoryModel) {
                    // Any status other than 200 leaves the toolbar showing the empty title. For
                    // example, a 404 response changes nothing.
                    if (status == 200) {
                        toolbar_title.setText(categoryModel.getCategoryTitle());
                    }
                }
            });
            // The request is keyed by the parent id; its result arrives later through the handler
            // above.
            categoryDetailsService.callService(categoryParentID);
        }
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        mListView = categoryListActivity.findViewById(R.id.catgory_list_view);
    }

    private void initToolbar() {
        toolbar = categoryListActivity.findViewById(R.id.lister_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        categoryListActivity.setSupportActionBar(toolbar);
        categoryListActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        categoryListActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        categoryListActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);


        // Add Navigation Back Button
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        // Back closes the screen. The 0 in overridePendingTransition means no enter animation for
        // the screen underneath, while exit_activity animates the one closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryListActivity.finish();
                categoryListActivity.overridePendingTransition(0, R.anim.exit_activity);
            }
        });

    }

    /**
     * Loads the children of the parent id from local storage, sorts them by name and builds the
     * adapter that fills mListView.
     */
    public void setData() {
        CategoryDataSource categoryDataSource = new CategoryDataSource();
        List<CategoryModel> categoryModels = categoryDataSource.getCategoriesByParentID(categoryParentID);

        Collections.sort(categoryModels, new CategoryByNameComparator());

        categoryListAdapter = new CategoryListAdapter(categoryListActivity, categoryModels, mListView, categoryParentID);
    }

    /**
     * Reloads the same query and gives the new list to the existing adapter instead of creating a
     * new one; calling this before setData would hit a null adapter.
     */
    public void updateData() {
        CategoryDataSource categoryDataSource = new CategoryDataSource();
        List<CategoryModel> categoryModels = categoryDataSource.getCategoriesByParentID(categoryParentID);


        // The same name comparator as setData keeps the order consistent between the first fill
        // and later refreshes.
        Collections.sort(categoryModels, new CategoryByNameComparator());

        categoryListAdapter.updateData(categoryModels, mListView);
    }
}
