/*
 * Lists the primary regions, sorted by name, for the user to choose from, and passes the guide
 * flag and register type from the intent to ChangeLocationActivityResources. If the local database
 * already holds regions, they are shown at once and refreshed by a RegionsAllService created
 * without this activity. Otherwise a progress bar is shown and a RegionsAllService bound to this
 * activity under "Region" downloads them. onHandleResponse then hides the bar and re-reads and
 * shows the list, whatever the response code.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.comparator.RegionsByNameComparator;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.resources.ChangeLocationActivityResources;
import com.bralara.ourbuzzmain.services.regions.RegionsAllService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.Collections;
import java.util.List;

//This activity lets user select general location
public class ChangeLocationActivity extends BaseActivity implements ServiceObserver {

    /**
     * Passed to getAllPrimaryRegion as the "no search" argument on every read.
     */
    private static final int NO_SEARCH_VALUE = 0;
    ChangeLocationActivityResources changeLocationActivityResources;

    boolean showGuide = false;
    RegionDataSource regionDataSource;
    List<RegionModel> regionModels;
    int resgisterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegionColorHandler.setMainColors(this);

        setContentView(R.layout.activity_change_location);

        //Get extras
        if (this.getIntent().getExtras() != null){

            showGuide = this.getIntent().getBooleanExtra("guide_extra_string", false);

            resgisterType = this.getIntent().getIntExtra("register_type_extra", 0);
        }

        changeLocationActivityResources = new ChangeLocationActivityResources(this, showGuide, resgisterType);

        regionDataSource = RegionDataSource.newInstance();
        regionModels = regionDataSource.getAllPrimaryRegion(NO_SEARCH_VALUE);

        //Populate initial regions.
        if (regionModels.size() > 0){

            this.setDataInitialRegion();

            //After we run service and update the new values.
           new RegionsAllService().callService();

        }else{

            //Initial data we need before proceed to initial screen...
            UtilHelpers.showProgressbar(this,"Downloading content...");
            RegionsAllService regionAllService = new RegionsAllService(this,"Region");
            regionAllService.callService();

        }

    }

    @Override
    public void onHandleResponse(String serviceName, int response) {

        UtilHelpers.hideProgressbar();
        //Reload...

        regionModels = regionDataSource.getAllPrimaryRegion(NO_SEARCH_VALUE);
        setDataInitialRegion();

    }

    public void setDataInitialRegion(){

        List<RegionModel> models = regionDataSource.getAllPrimaryRegion(NO_SEARCH_VALUE);
        // Sorted here with RegionsByNameComparator, so the display order does not depend on the
        // database order.
        Collections.sort(models, new RegionsByNameComparator());
        changeLocationActivityResources.setData(models);

    }

    public void onBackPressed()
    {
        // Unlike the other screens, super runs first and the exit animation is set after it.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.exit_activity);
    }

}
