/*
 * Runs the location-choice screen. A number picker lists region titles behind a placeholder at
 * index 0, a status line reports the pick, and a toolbar done button is shown only when a real
 * region is selected. The picker starts with one blank entry until setData receives the regions.
 * setData then rebuilds the array and replaces the value listener with one that records regionId
 * and regionTitle. Pressing done wipes locally stored deals, events and categories, saves the
 * chosen region as the user's content region, re-initialises RegionColorHandler and starts a
 * ContentLoader.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.OurBuzzNumberPicker;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.ChangeLocationActivity;

import java.util.List;

public class ChangeLocationActivityResources {

    ChangeLocationActivity context;
    private Toolbar toolbar;
    TextView toolbar_done;
    ImageView toolbar_logo;
    TextView toolbar_title;
    TextView change_location_activity_status_text_view;

    /**
     * Index 0 holds a placeholder label; index i holds the title of region i-1 from the list given
     * to setData.
     */
    String[] numberPickerArray;
    OurBuzzNumberPicker numberPicker;
    String regionTitle;
    /**
     * -1 means no region is selected; it is set by the listener that setData installs.
     */
    int regionId = -1;
    boolean showGuide;
    /**
     * Compared with 200 in setData to choose which placeholder text heads the picker.
     */
    int registerType;


    public ChangeLocationActivityResources(ChangeLocationActivity activity, boolean showGuide, int registerType)
    {
        context = activity;
        this.showGuide = showGuide;
        this.registerType = registerType;
        // initiate variables
        initToolbar();
        // initVariables and initClickListener both touch toolbar_done, which exists only after
        // initToolbar has run on the line before.
        initVariables();
        initClickListener();

        setTypeFaceToText();
    }

    private void initVariables()
    {
        change_location_activity_status_text_view = context.findViewById(R.id.change_location_activity_status_text_view);
        // One blank entry gives the picker a valid range of 0..0 before any regions arrive.
        numberPickerArray = new String[1];
        numberPickerArray[0] = "";

        numberPicker = context.findViewById(R.id.numberPicker);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                change_location_activity_status_text_view.setVisibility(View.VISIBLE);
                // With only one entry the new value can only be 0, so until setData runs this
                // listener just shows the prompt.
                if (newVal == 0) {
                    toolbar_done.setVisibility(View.GONE);
                    change_location_activity_status_text_view.setText("Please select a location");
                } else {
                    toolbar_done.setVisibility(View.VISIBLE);
                    change_location_activity_status_text_view.setText("You have selected: " + numberPickerArray[newVal]);
                }
            }
        });
        numberPicker.setMinValue(0);
        // Turning wrapping off makes scrolling stop at the placeholder and at the last region
        // instead of cycling.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setMaxValue(numberPickerArray.length - 1);
        numberPicker.setDisplayedValues(numberPickerArray);
    }

    private void initClickListener() {

        // Done is visible only after a non-zero index is picked, and at that point setData's
        // listener has already set regionId to that region.
        toolbar_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Local deals, events and categories are all deleted before the user's content
                // region is changed.
                DealDataSource dealDataSource = new DealDataSource();
                dealDataSource.deleteAllDeals();
                EventDataSource eventDataSource = new EventDataSource();
                eventDataSource.deleteAllEvents();
                CategoryDataSource categoryDataSource = new CategoryDataSource();
                categoryDataSource.deleteAllCategories();


                UserDataSource userDataSource = UserDataSource.newInstance();
                UserModel userModel = userDataSource.getLoggedInUser();

                // Check region, sub-region
                whwSubRegionHandler(userDataSource, userModel);
            }
        });
    }

    /**
     * Order matters here. The stored content region is updated first, then RegionColorHandler is
     * re-initialised, and only then is the ContentLoader started for this activity with both flags
     * true.
     */
    private void whwSubRegionHandler(UserDataSource userDataSource, UserModel userModel) {
        userDataSource.updateUserContentRegion(userModel.getEmail(), regionId);
        RegionColorHandler.initVariables();
        new ContentLoader(context, true, true);
    }

    private void setTypeFaceToText() {
        toolbar_done.setTypeface(UtilHelpers.getFont());
        change_location_activity_status_text_view.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    /**
     * Sets up the toolbar before anything else reads toolbar_done or toolbar_title. The done
     * button starts hidden so nothing can be confirmed before a selection is made.
     */
    private void initToolbar() {
        toolbar = context.findViewById(R.id.change_location_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Add Navigation Back Button
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.change_location_title_text);


        toolbar_done = toolbar.findViewById(R.id.toolbar_done);
        toolbar_done.setText(R.string.change_location_done_text);
        toolbar_done.setTextColor(RegionColorHandler.getTextColor());
        // Hidden until the picker moves to a real region.
        toolbar_done.setVisibility(View.GONE);

    }

    public void setData(List<RegionModel> regionModels) {
        // One extra slot holds the placeholder. For example, 3 regions give an array of length 4,
        // [placeholder, r0, r1, r2], and a picker maximum of 3.
        numberPickerArray = new String[regionModels.size() + 1];

        int regionArrayIndex = 1;

        // Register type 200 takes the placeholder from a string resource; every other type uses
        // the literal "Select".
        if (registerType == 200) {
            // Start setting data for register
            numberPickerArray[0] = context.getResources().getString(R.string.choose_primary_location);

        } else {
            numberPickerArray[0] = "Select";
        }
        for (int i = 0; i < regionModels.size(); i++) {
            numberPickerArray[regionArrayIndex] = regionModels.get(i).getRegionTitle();
            regionArrayIndex++;

        }

        // The picker is looked up again and given a new listener, which replaces the one installed
        // by initVariables.
        numberPicker = context.findViewById(R.id.numberPicker);


        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                change_location_activity_status_text_view.setVisibility(View.VISIBLE);
                if (newVal == 0) {
                    toolbar_done.setVisibility(View.GONE);
                    // Display a message
                    change_location_activity_status_text_view.setText("Please select");
                    // Moving back to the placeholder clears the selection, so regionId returns to
                    // -1.
                    regionId = -1;
                } else {
                    toolbar_done.setVisibility(View.VISIBLE);
                    change_location_activity_status_text_view.setText("You have selected: " + numberPickerArray[newVal]);
                    // The status text turns black only once a real region is picked; the
                    // placeholder branch leaves its colour unchanged.
                    change_location_activity_status_text_view.setTextColor(ContextCompat.getColor(context, R.color.Black));
                    // The picker index is one ahead of the list index. For example, picking index
                    // 2 reads regionModels.get(1).
                    regionId = regionModels.get(newVal - 1).getRegionID();
                    regionTitle = regionModels.get(newVal - 1).getRegionTitle();
                }

            }
        });
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(numberPickerArray);
        numberPicker.setMaxValue(numberPickerArray.length - 1);

    }
}
