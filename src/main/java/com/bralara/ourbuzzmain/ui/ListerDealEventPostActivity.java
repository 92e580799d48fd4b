/*
 * Shows a lister's deals, events and posts as three tabs. onCreate reads the lister ID and
 * starting tab from the intent and builds ListerDealEventPostActivityResources for that lister.
 * checkForDealsEventAndPost then fills each tab from the local stores and starts one service call
 * per kind. Each call answers onHandleResponse with its own tag, and a successful answer re-reads
 * that kind from the store and updates the resources. The three loaded flags track which calls
 * have answered.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.PostModel;
import com.bralara.ourbuzzmain.resources.ListerDealEventPostActivityResources;
import com.bralara.ourbuzzmain.services.listers.ListerDealsService;
import com.bralara.ourbuzzmain.services.listers.ListerEventsService;
import com.bralara.ourbuzzmain.services.listers.ListerPostsService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.net.HttpURLConnection;
import java.util.List;

public class ListerDealEventPostActivity extends BaseActivity implements ServiceObserver {
    /**
     * Set to -1 when the intent has no extras; every store query and service call uses it.
     */
    int lister_id;
    boolean isFromSubregion;
    ListerDealEventPostActivityResources listerDealEventPostActivityResources;

    // Flags when all the service call is done
    boolean dealsLoaded = false;
    boolean postsLoaded  = false;
    boolean eventsLoaded = false;
    /**
     * Set when any call answers with a status other than HTTP_OK. It is never cleared, so it stays
     * true for the rest of the activity.
     */
    boolean something = false;


    // Extra passing for specifying which tab to open
    public int tabToOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_lister_deal_event_post);
        RegionColorHandler.setMainColors(ListerDealEventPostActivity.this);
        if(getIntent().getExtras()!=null){
            lister_id = getIntent().getExtras().getInt("lister_id");
            // Bundle.getInt returns 0 for a missing key, so extras without this entry open the
            // deals tab, as does the no-extras branch. A value of 0 selects deals, 1 events and 2
            // posts, matching the checks in checkForDealsEventAndPost.
            tabToOpen = getIntent().getExtras().getInt("enhanced_lister_detail_extra");
        }else{
            lister_id = -1;
            tabToOpen = 0;
        }

        if (getIntent() != null) {
            isFromSubregion = getIntent().getBooleanExtra("isFromSubregion", false);
        } else {
            isFromSubregion = false;
        }

        ListerDataSource listerDataSource = new ListerDataSource();
        ListerModel listerModel = listerDataSource.getListerById(lister_id);
        listerDealEventPostActivityResources = new ListerDealEventPostActivityResources(ListerDealEventPostActivity.this, listerModel,tabToOpen,lister_id);
        checkForDealsEventAndPost();
        HomeIconHelperClass.newInstance(ListerDealEventPostActivity.this);
    }

    /**
     * Each of the three kinds follows the same steps. It reads the cached list for this lister. If
     * the list has items, it stores them and fills the tab when that tab is the one to open;
     * otherwise it disables the tab. It then starts the matching service in either case, so the
     * server is asked even when nothing is cached.
     */
    public void checkForDealsEventAndPost() {
        //Handling the deals part here.
        DealDataSource dealDataSource = new DealDataSource();
        List<DealModel> dealModelList = dealDataSource.getDealsFromListID(lister_id);

        // If there is deals then show the deals tab or disable deals tab.
        if(dealModelList.size() > 0){
            listerDealEventPostActivityResources.setDealModels(dealModelList);
            if(tabToOpen == 0){
                listerDealEventPostActivityResources.setDealsData(dealModelList);
            }
            new ListerDealsService(this, "Listers_Deals").callService(lister_id);
        }else{
            listerDealEventPostActivityResources.disableDeals();
            new ListerDealsService(this, "Listers_Deals").callService(lister_id);
        }

        //Handling the event part here.
        EventDataSource eventDataSource = new EventDataSource();
        List<EventModel> eventModelList = eventDataSource.getEventsByListerID(lister_id);

        // If there is events then show the events tab or disable events tab.
        if(eventModelList.size() > 0){
            listerDealEventPostActivityResources.setEventModels(eventModelList);
            if(tabToOpen == 1){
                listerDealEventPostActivityResources.setEventsData(eventModelList);
            }
            new ListerEventsService(this, "Listers_Events").callService(lister_id);
        }else{
            listerDealEventPostActivityResources.disableEvents();
            new ListerEventsService(this, "Listers_Events").callService(lister_id);
        }

        //Handling the post part here.
        PostDataSource postDataSource = new PostDataSource();
        List<PostModel> postModelList = postDataSource.getPostsByListerID(lister_id);

        // If there is posts then show the posts tab or disable posts tab.
        if(postModelList.size() > 0){
            listerDealEventPostActivityResources.setPostModels(postModelList);
            if(tabToOpen == 2){
                listerDealEventPostActivityResources.setPostsData(postModelList);
            }
            new ListerPostsService(this, "Listers_Posts").callService(lister_id);
        }else{
            listerDealEventPostActivityResources.disablePosts();
            new ListerPostsService(this, "Listers_Posts").callService(lister_id);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the exit animation override comes after
        // it.
        super.onBackPressed();
        overridePendingTransition(0,R.anim.exit_activity);
    }

    @Override
    public void onHandleResponse(String serviceTag, int status) {
        // Tags are matched ignoring case. On HTTP_OK the kind is read again from the local store,
        // so the list set here is whatever the store holds after the call, and the tab is refilled
        // only if it is the one that was opened. Any other status still marks that kind as loaded,
        // so one failure does not stop the progress bar from being hidden.
        if(serviceTag.equalsIgnoreCase("Listers_Deals")){
            if(status == HttpURLConnection.HTTP_OK){
                DealDataSource dealDataSource = new DealDataSource();
                List<DealModel> dealModelList = dealDataSource.getDealsFromListID(lister_id);
                listerDealEventPostActivityResources.setDealModels(dealModelList);
                if(tabToOpen == 0){
                    listerDealEventPostActivityResources.setDealsData(dealModelList);
                }
                dealsLoaded = true;
            }else{
                dealsLoaded = true;
                something = true;
            }
        }else if(serviceTag.equalsIgnoreCase("Listers_Events")){
            if(status == HttpURLConnection.HTTP_OK){
                EventDataSource eventDataSource = new EventDataSource();
                List<EventModel> eventModelList = eventDataSource.getEventsByListerID(lister_id);
                listerDealEventPostActivityResources.setEventModels(eventModelList);
                if(tabToOpen == 1){
                    listerDealEventPostActivityResources.setEventsData(eventModelList);
                }
                eventsLoaded = true;
            }else{
                eventsLoaded = true;
                something = true;
            }
        }else if(serviceTag.equalsIgnoreCase("Listers_Posts")){
            if(status == HttpURLConnection.HTTP_OK){
                PostDataSource postDataSource = new PostDataSource();
                List<PostModel> postModelList = postDataSource.getPostsByListerID(lister_id);
                listerDealEventPostActivityResources.setPostModels(postModelList);
                if(tabToOpen == 2){
                    listerDealEventPostActivityResources.setPostsData(postModelList);
                }
                postsLoaded = true;
            }else{
                postsLoaded = true;
                something = true;
            }
        }

        // The progress bar is hidden only after all three tags have answered, in any order; since
        // the flags are never reset, each later answer hides it again.
        if(dealsLoaded && postsLoaded && eventsLoaded){
            UtilHelpers.hideProgressbar();
        }

        // Checked after every response, so once any call has failed, that response and each later
        // one show the alert. For example, a failed deals call followed by a successful events
        // call shows it twice.
        if(something){
            UtilHelpers.AlertDialogMessage(ListerDealEventPostActivity.this, "Something went wrong. Please try again.");
        }
    }
}
