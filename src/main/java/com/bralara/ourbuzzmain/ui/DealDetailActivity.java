/*
 * Shows a deal from the Bundle stored under "deal_datea" in the launching intent. It adds whether
 * the deal is a favourite, hands the bundle to DealDetailActivityResources and reports the view
 * through TrackDeal. On back it returns the favourite flag to the caller under
 * "favourite_result_extra_string" with RESULT_OK.
 */
package com.bralara.ourbuzzmain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.resources.DealDetailActivityResources;
import com.bralara.ourbuzzmain.services.tracking.TrackDeal;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class DealDetailActivity extends BaseActivity{

    int dealId;
    boolean isFavourite;
    int lister_id;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_deal_detail);

        RegionColorHandler.setMainColors(this);

        Intent intent = this.getIntent();
        // The intent must carry this bundle, or the reads below throw NullPointerException.
        Bundle dealBundle = intent.getBundleExtra("deal_datea");

        lister_id = dealBundle.getInt("lister_id");
        // -1 marks a missing deal ID; then the favourite lookup is skipped, isFavourite stays
        // false, and TrackDeal is still called with -1.
        dealId = dealBundle.getInt("deal_bundle_id", -1);

        if (dealId != -1){
            isFavourite = new FavouriteDataSource().isFavorite(dealId,FavouriteType.FAV_DEALS);
        }

        // Written into the same bundle that DealDetailActivityResources receives next, so it sees
        // the favourite state.
        dealBundle.putBoolean("isFavourite",isFavourite);

        new DealDetailActivityResources(this, this, dealBundle);

        //Home Icon...
        HomeIconHelperClass.newInstance(this);

        TrackDeal.newInstance().callService(dealId);

    }


    @Override
    public void onBackPressed() {
        Intent intent = this.getIntent();
        // The launching intent is reused as the result data, with the favourite flag added.
        intent.putExtra("favourite_result_extra_string",isFavourite);

        // When this activity runs inside a parent, the result is set on the parent so it reaches
        // the caller.
        if(this.getParent() == null) {
            setResult(Activity.RESULT_OK,intent);
        } else {
            this.getParent().setResult(Activity.RESULT_OK,intent);
        }

        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();

    }

}
