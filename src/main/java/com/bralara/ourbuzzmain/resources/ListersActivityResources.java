/*
 * Sets up the toolbar, title and a two-button toggle for the activity that lists listers of one
 * category. The toggle is hidden on creation; when its checked button changes, the choice is
 * passed on to the activity's showLocalLister or showLocalListerPlus. If no title is given, the
 * category's title is fetched by ID and placed in the toolbar once the service answers with code
 * 200.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.services.categories.CategoryDetailsService;
import com.bralara.ourbuzzmain.ui.ListersActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ListersActivityResources implements RadioGroup.OnCheckedChangeListener{
    private Toolbar toolbar;
    public SegmentedGroup segmentParent;
    TextView toolbar_title;
    protected RadioButton listerActivityToggleButtonLocal, listerActivityToggleButtonLocalp;
    RecyclerView lister_activity_recycler_view;
    ListersActivity context;
    /**
     * Default category ID, replaced by the constructor argument.
     */
    int categoryID=6;
    String title="";



    /**
     * CID is the category whose title is fetched when TITLE is empty; initToolbar runs first so
     * toolbar_title exists before checkTitle may write to it.
     */
    public ListersActivityResources(ListersActivity context,int CID,String TITLE) {
        this.context = context;
        this.categoryID=CID;
        this.title=TITLE;
        initToolbar();
        initVariables();
        setTypeFaceToText();
        checkTitle();
    }

    private void checkTitle() {
        // A non-empty title was already shown by initToolbar, so the service is called only when
        // it is empty.
        if(title.equals("")) {
            new CategoryDetailsService(new CategoryDetailsService.CategoryDetailResponceHandler() {
                @Override
                public void onHandleResponse(int serverResponseCode, CategoryModel singleCategoryDataJSON) {
                    // On any other code the title stays empty.
                    if (serverResponseCode == 200) {
                        toolbar_title.setText(singleCategoryDataJSON.getCategoryTitle());
                    }
                }
            }).callService(categoryID);
        }
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
        listerActivityToggleButtonLocal.setTypeface(UtilHelpers.getFont());
        listerActivityToggleButtonLocalp.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        lister_activity_recycler_view = (RecyclerView) context.findViewById(R.id.lister_activity_recycler_view);
        listerActivityToggleButtonLocal = (RadioButton) context.findViewById(R.id.lister_activity_toggle_button_local);
        listerActivityToggleButtonLocalp = (RadioButton) context.findViewById(R.id.lister_activity_toggle_button_localp);
        segmentParent = (SegmentedGroup) context.findViewById(R.id.segment_parent);
        segmentParent.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());
        // The right button is checked before the listener is attached, so setting this default
        // does not call into the activity.
        listerActivityToggleButtonLocalp.setChecked(true);
        segmentParent.setOnCheckedChangeListener(this);
        // The group is hidden but keeps its listener, so it still forwards choices if it is made
        // visible or checked from code.
        segmentParent.setVisibility(View.GONE);
    }

    private void initToolbar() {
        toolbar = (Toolbar) context.findViewById(R.id.lister_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);
        Drawable backIcon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(backIcon);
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
        if (i == R.id.lister_activity_toggle_button_local)
           context.showLocalLister();
        else if (i == R.id.lister_activity_toggle_button_localp)
            context.showLocalListerPlus();
    }
}
