/*
 * Shows a dialog with a number picker of region titles, sorted by name after a leading placeholder
 * entry, and a confirm button. The constructor inflates the layout, sizes the window, finds the
 * views, loads the regions and wires the button, in that order. Moving the picker updates the
 * selected id and title and reports them through RegionCallback at once. The button reports the
 * current pair again and closes the dialog.
 */
package com.bralara.ourbuzzmain.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.comparator.RegionsByNameComparator;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.OurBuzzNumberPicker;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.Collections;
import java.util.List;

public class PrimaryRegionDialog extends Dialog {

    Context context;

    Button primary_region_button;

    OurBuzzNumberPicker primary_region_picker;

    String[] numberPickerArray;
    RegionCallback regionCallback;
    /**
     * -1 together with the placeholder title means no region is selected; the callback gets this
     * pair if the picker was never moved.
     */
    int regionId = -1;
    String regionTitle = "Choose Primary Location";


    public PrimaryRegionDialog(Context context, RegionCallback regionCallback_) {
        super(context);
        this.context = context;
        this.regionCallback = regionCallback_;
        // Replaces the literal default with the localised placeholder, so it matches entry 0 of
        // the picker.
        regionTitle = context.getResources().getString(R.string.choose_primary_location);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_primary_region);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        // The window takes 85% of the device width; for example, 1080 px gives 918.
        lp.width = (int) (UtilHelpers.getDeviceWidth(context) * 0.85);
        getWindow().setAttributes(lp);

        // Must follow setContentView, since the views are looked up in that layout.
        initResources();
        setDataInitialRegions();

        setListeners();
    }

    private void initResources() {
        primary_region_picker = findViewById(R.id.primary_region_picker);
        primary_region_button = findViewById(R.id.primary_region_button);
    }

    public void setDataInitialRegions() {
        List<RegionModel> temp = RegionDataSource.newInstance().getAllPrimaryRegion(0);
        Collections.sort(temp, new RegionsByNameComparator());
        setData(temp);
    }

    public void setData(List<RegionModel> regionModels) {
        // Entry 0 is the placeholder and region i sits at entry i + 1, so three regions give an
        // array of four.
        numberPickerArray = new String[regionModels.size() + 1];
        numberPickerArray[0] = context.getResources().getString(R.string.choose_primary_location);
        for (int i = 0, pos = 1; i < regionModels.size(); i++, pos++)
            numberPickerArray[pos] = regionModels.get(i).getRegionTitle();

        primary_region_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                if (newVal == 0) {
                    regionId = -1;
                    regionTitle = context.getResources().getString(R.string.choose_primary_location);
                    regionCallback.regionChanged(regionId, regionTitle);

                } else {
                    // Picker value n maps back to regionModels index n - 1; for example, value 2
                    // selects the second region.
                    regionId = regionModels.get(newVal - 1).getRegionID();
                    regionTitle = regionModels.get(newVal - 1).getRegionTitle();
                    regionCallback.regionChanged(regionId, regionTitle);

                }
            }
        });

        primary_region_picker.setMinValue(0);
        // With wrapping off, the wheel stops at the placeholder and at the last region; the
        // maximum is the last array index, so every entry is reachable.
        primary_region_picker.setWrapSelectorWheel(false);
        primary_region_picker.setDisplayedValues(numberPickerArray);
        primary_region_picker.setMaxValue(numberPickerArray.length - 1);
    }

    private void setListeners() {
        primary_region_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionCallback.regionChanged(regionId, regionTitle);
                dismiss();
            }
        });
    }

    public interface RegionCallback {
        void regionChanged(int regionId, String regionTile);
    }

}
