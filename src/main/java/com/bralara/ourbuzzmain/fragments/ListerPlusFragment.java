/*
 * Shows the listers of one category and the user's content region in a vertical list, filled first
 * from local data and then refreshed by a background service. setLocalPlusLister reads the local
 * list and binds the adapter; if the list is empty it shows a progress bar, and otherwise it shows
 * the sorted list at once and starts the same service quietly. onHandleResponse tells each service
 * result apart by its status tag, rereads local data and puts any sponsored and promoted lister on
 * top. The list, the ad models and the hasPromoted and hasSponcered flags are shared by these
 * steps, so handling sponsored before promoted decides the final positions.
 */
package com.bralara.ourbuzzmain.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.ListersRecyclerViewAdapter;
import com.bralara.ourbuzzmain.comparator.ListersByNameComparator;
import com.bralara.ourbuzzmain.database.AdPromotedDataSource;
import com.bralara.ourbuzzmain.database.AdSponsoredDataSource;
import com.bralara.ourbuzzmain.database.ListerCatMappingDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.NpaLinearLayoutManager;
import com.bralara.ourbuzzmain.helper.SimpleDividerItemDecoration;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AdPromotedModel;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.listers.ListersDetailsService;
import com.bralara.ourbuzzmain.services.listers.ListersPlusAllService;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

public class ListerPlusFragment extends Fragment implements ServiceObserver {
    Activity context;
    RecyclerView lister_activity_recycler_view;

    private static final String CAT_ID_EXTRA = "CAT_ID_EXTRA";

    /**
     * Category whose listers are shown; it is read from the arguments in onCreate and stays 0 if
     * none were set.
     */
    int catID;

    ListersRecyclerViewAdapter listersAdapter;

    UserModel userModel;
    ListerCatMappingDataSource listerCatMappingDataSource;
    List<ListerModel>listerPlusModelList;
    AdPromotedModel adPromotedModel;
    AdSponsoredModel adSponsoredModel;

    /**
     * Set once an ad lister has been inserted; addPromotedLister reads hasSponcered to place the
     * promoted entry below the sponsored one.
     */
    boolean hasPromoted = false;
    boolean hasSponcered = false;

    public ListerPlusFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the category in the arguments bundle so it survives fragment recreation; use this
     * rather than the empty constructor.
     */
    public static ListerPlusFragment newInstance(int catID) {
        ListerPlusFragment fragment = new ListerPlusFragment();
        Bundle args = new Bundle();
        args.putInt(CAT_ID_EXTRA, catID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catID = getArguments().getInt(CAT_ID_EXTRA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lister_plus, container, false);

        // The activity and the logged-in user are captured here, so setLocalPlusLister and the
        // response handler can only run after the view is created.
        context = getActivity();
        userModel = UserDataSource.newInstance().getLoggedInUser();
        listerCatMappingDataSource = new ListerCatMappingDataSource();

        lister_activity_recycler_view = (RecyclerView) view.findViewById(R.id.lister_activity_recycler_view);

        setLocalPlusLister();
        return view;
    }

    public void setLocalPlusLister(){
        UserModel u = UserDataSource.newInstance().getLoggedInUser();
        listerPlusModelList = listerCatMappingDataSource.getListersPlusByCategoryId(catID,u.getContentRegionID());
        // The adapter is bound before the size check, so the list exists even when empty and later
        // updateList calls have an adapter to update.
        setListData(listerPlusModelList);

        // With cached data the list shows at once and ad listers come only from local data (false
        // means no remote fetch); the service then refreshes in the background.
        if(listerPlusModelList.size() > 0){
            Collections.sort(listerPlusModelList,new ListersByNameComparator());
            updateList(listerPlusModelList);
            checkForPromotedAndSponceredLister(false);


             // Call service on the background without showing progress
            new ListersPlusAllService(this,"RESPONCE_LISTERS_PLUS").callService(catID,u.getContentRegionID());
        }else{
            // Show progressbar
            UtilHelpers.showProgressbar(context,"Downloading content...");
            new ListersPlusAllService(this,"RESPONCE_LISTERS_PLUS").callService(catID,u.getContentRegionID());
        }
    }

    /**
     * Looks up the sponsored and promoted ad for this category and region, where an ID of -1 means
     * none. Sponsored is handled first so that a promoted lister lands at index 1 beneath it. When
     * serviceCall is true, a lister missing locally is fetched remotely and added when that
     * response arrives.
     */
    private void checkForPromotedAndSponceredLister(boolean serviceCall){
        AdPromotedDataSource adPromotedDataSource = new AdPromotedDataSource();
        adPromotedModel = adPromotedDataSource.getByCateoryIDandRegionID(catID,userModel.getContentRegionID());

        AdSponsoredDataSource adSponsoredDataSource = new AdSponsoredDataSource();
        adSponsoredModel = adSponsoredDataSource.getByCateoryIDandRegionID(catID,userModel.getContentRegionID());

        if(adSponsoredModel.getAdSponsordID() != -1) addSponsoredLister(serviceCall);
        if(adPromotedModel.getAdPromotedID() != -1) addPromotedLister(serviceCall);
    }

    private void addPromotedLister(boolean serviceCall) {
        ListerDataSource listerDataSource = new ListerDataSource();
        // With a sorted list [A, B] and a sponsored S already at index 0, adding promoted P gives
        // [S, P, A, B]; without a sponsor it gives [P, A, B].
        ListerModel promotedLister =  listerDataSource.getListerById(adPromotedModel.getListerID());
        if(promotedLister.getListerID() != null){
            // Type 1 marks the entry as promoted; addSponsoredLister uses type 0 for sponsored.
            promotedLister.setListerTypeID(1);
            if(hasSponcered){
                listerPlusModelList.add(1,promotedLister);
            }else{
                listerPlusModelList.add(0,promotedLister);
            }
            hasPromoted = true;
            updateList(listerPlusModelList);
        }else{
            // Lister is not available get remotely
            if(serviceCall){
                // The response handler calls back with false, so a lister still missing locally
                // after this fetch is not requested again.
                new ListersDetailsService(this,"RESPONCE_LISTERS_PROMOTED").callService(adPromotedModel.getListerID());
            }
        }
    }

    private void addSponsoredLister(boolean serviceCall) {
        ListerDataSource listerDataSource = new ListerDataSource();
        ListerModel sponsoredLister =  listerDataSource.getListerById(adSponsoredModel.getListerID());
        if(sponsoredLister.getListerID() != null){
            sponsoredLister.setListerTypeID(0);
            // A sponsored lister always goes to index 0, ahead of any promoted lister and the
            // sorted listers.
            listerPlusModelList.add(0,sponsoredLister);
            hasSponcered = true;
            updateList(listerPlusModelList);
        }else{
            // Lister is not available get remotely
            if(serviceCall){
                new ListersDetailsService(this,"RESPONCE_LISTERS_SPENCORED").callService(adSponsoredModel.getListerID());
            }
        }
    }


    /**
     * Every response hides the progress bar, whether or not one was shown; the status tag tells
     * which of the three service calls answered.
     */
    @Override
    public void onHandleResponse(String status,int statusCode) {
        // Hide Progress bar
        UtilHelpers.hideProgressbar();

        if(status.equalsIgnoreCase("RESPONCE_LISTERS_PLUS")){
            if(statusCode == HttpURLConnection.HTTP_OK){
                // The list is reread from the local data source rather than taken from the
                // response, which also drops ad entries inserted earlier before they are added
                // again.
                listerPlusModelList = listerCatMappingDataSource.getListersPlusByCategoryId(catID,userModel.getContentRegionID());
                Collections.sort(listerPlusModelList,new ListersByNameComparator());
                updateList(listerPlusModelList);
                checkForPromotedAndSponceredLister(true);
            }else{
                // Only the main list reports failure; failed ad lister lookups leave the list as
                // it is.
                UtilHelpers.AlertDialogMessage(context,"Something went wrong. Please try again.");
            }
        }
        if(status.equalsIgnoreCase("RESPONCE_LISTERS_SPENCORED")){
           if(statusCode == HttpURLConnection.HTTP_OK){
               addSponsoredLister(false);
           }
        }

        if(status.equalsIgnoreCase("RESPONCE_LISTERS_PROMOTED")){
            if(statusCode == HttpURLConnection.HTTP_OK){
                addPromotedLister(false);
            }
        }

    }

    /**
     * Sets up the layout manager, divider and a new adapter; it runs once per view creation, from
     * setLocalPlusLister.
     */
    public void setListData(List<ListerModel> listerModelList){
        lister_activity_recycler_view.setHasFixedSize(true);
        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lister_activity_recycler_view.setLayoutManager(layoutManager);
        lister_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));

        listersAdapter = new ListersRecyclerViewAdapter(context, listerModelList,catID);
        lister_activity_recycler_view.setAdapter(listersAdapter);
    }

    public void updateList(List<ListerModel> newlist){
        // Clears pooled view holders so none kept from the previous list are reused for the new
        // one.
        lister_activity_recycler_view.getRecycledViewPool().clear();
        listersAdapter.updateList(newlist);
    }

}
