/*
 * Lists the listers of one category in the logged-in user's content region and keeps them up to
 * date from the server. It draws the locally stored listers first, then always asks
 * ListersAllService to refresh. The service reports back through onHandleResponse, which reloads
 * from the local store. After each load it looks up a sponsored and a promoted ad for the category
 * and region and puts their listers at the top, fetching a missing lister's details once when
 * allowed. The list, the two flags and the adapter are shared across these callbacks, and
 * setListData must create the adapter before any updateList.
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
import com.bralara.ourbuzzmain.services.listers.ListersAllService;
import com.bralara.ourbuzzmain.services.listers.ListersDetailsService;

import java.util.List;

public class ListerFragment extends Fragment implements ServiceObserver {

    Activity context;
    UserModel userModel;
    RecyclerView lister_activity_recycler_view;
    /**
     * Category id taken from the arguments. With no arguments it stays 0.
     */
    int catID;
    ListersRecyclerViewAdapter listersAdapter;
    ListerCatMappingDataSource listerCatMappingDataSource;
    List<ListerModel> listerModelList;
    private static final String CAT_ID_EXTRA = "CAT_ID_EXTRA";
    AdPromotedModel adPromotedModel;
    AdSponsoredModel adSponsoredModel;

    /**
     * Set once an ad lister has been inserted. hasSponcered pushes the promoted lister to index 1
     * so the sponsored one stays first. Neither flag is ever reset.
     */
    boolean hasPromoted = false;
    boolean hasSponcered = false;

    public ListerFragment() {
    }

    public static ListerFragment newInstance(int catID) {
        ListerFragment fragment = new ListerFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_lister, container, false);
        context = getActivity();

        // Assumes a logged-in user, whose content region scopes every lookup and service call
        // below.
        userModel = UserDataSource.newInstance().getLoggedInUser();
        listerCatMappingDataSource = new ListerCatMappingDataSource();
        lister_activity_recycler_view = rootView.findViewById(R.id.lister_activity_recycler_view);

        setLocalLister();
        return rootView;
    }

    public void setLocalLister() {
        listerModelList = listerCatMappingDataSource.getListersByCategoryId(catID,
                userModel.getContentRegionID());

        // Builds the adapter with the current list, even an empty one, so later updateList calls
        // always have an adapter.
        setListData(listerModelList);
        if (listerModelList.size() > 0) {
            updateList(listerModelList);
            // Local data only (false), so no detail request is made before the category refresh
            // answers.
            checkForPromotedAndSponceredLister(false);
            // Fetch New Data
            new ListersAllService(this, "Listers").callService(catID, userModel.getContentRegionID());
        } else {
            // Load From API
            new ListersAllService(this, "Listers").callService(catID, userModel.getContentRegionID());
        }
    }

    /**
     * Sponsored is checked before promoted, so with list [A,B], sponsored S and promoted P both
     * stored locally, the list becomes [S,A,B] and then [S,P,A,B]. An id of -1 from either data
     * source means no ad.
     */
    private void checkForPromotedAndSponceredLister(boolean shouldsMakeAPICall) {
        adPromotedModel = new AdPromotedDataSource().getByCateoryIDandRegionID(catID, userModel.getContentRegionID());
        adSponsoredModel = new AdSponsoredDataSource().getByCateoryIDandRegionID(catID, userModel.getContentRegionID());
        if (adSponsoredModel.getAdSponsordID() != -1) {
            addSponsoredLister(shouldsMakeAPICall);
        }
        if (adPromotedModel.getAdPromotedID() != -1) {
            addPromotedLister(shouldsMakeAPICall);
        }
    }

    private void addPromotedLister(boolean shouldsMakeAPICall) {
        ListerModel listerModel = new ListerDataSource().getListerById(adPromotedModel.getListerID());
        // A null lister id means the lister is not stored locally. When allowed, its details are
        // requested and the response handler retries the insert.
        if (listerModel.getListerID() != null) {
            // Type id 1 here and 0 for the sponsored lister tell the two ad rows apart.
            listerModel.setListerTypeID(1);
            if (hasSponcered)
                listerModelList.add(1, listerModel);
            else
                listerModelList.add(0, listerModel);
            hasPromoted = true;
            updateList(listerModelList);
        } else {
            if (shouldsMakeAPICall)
                new ListersDetailsService(this, "RESPONCE_LISTERS_PROMOTED").callService(adPromotedModel.getListerID());
        }
    }

    private void addSponsoredLister(boolean shouldsMakeAPICall) {
        ListerModel listerModel = new ListerDataSource().getListerById(adSponsoredModel.getListerID());
        if (listerModel.getListerID() != null) {
            listerModel.setListerTypeID(0);
            listerModelList.add(0, listerModel);
            hasSponcered = true;
            updateList(listerModelList);
        } else {
            if (shouldsMakeAPICall)
                new ListersDetailsService(this, "RESPONCE_LISTERS_SPENCORED").callService(adSponsoredModel.getListerID());
        }
    }

    @Override
    public void onHandleResponse(String serviceMethodName, int response) {

        // After a successful refresh the list is reread from the local store, replacing the list
        // that held the inserted ads. Ads are then checked again, this time with detail requests
        // allowed. Any status other than 200 shows an error dialog.
        if (serviceMethodName.equalsIgnoreCase("Listers")) {
            if (response == 200) {
                listerModelList = listerCatMappingDataSource.getListersByCategoryId(catID,
                        userModel.getContentRegionID());
                updateList(listerModelList);
                checkForPromotedAndSponceredLister(true);
            } else {
                UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
            }
        }

        if (serviceMethodName.equalsIgnoreCase("RESPONCE_LISTERS_SPENCORED")) {
            if (response == 200) {
                // Retries with false, so a lister still missing locally does not trigger another
                // request.
                addSponsoredLister(false);
            }
        }
        if (serviceMethodName.equalsIgnoreCase("RESPONCE_LISTERS_PROMOTED")) {
            if (response == 200) {
                addPromotedLister(false);
            }
        }
    }

    public void setListData(List<ListerModel> listerModelList) {
        // Runs once per view, from setLocalLister. It sets the layout manager, adds a divider
        // decoration and creates the adapter that updateList later feeds.
        lister_activity_recycler_view.setHasFixedSize(true);
        NpaLinearLayoutManager horizontalLayoutaManagaer
                = new NpaLinearLayoutManager(context);
        horizontalLayoutaManagaer.setOrientation(LinearLayoutManager.VERTICAL);
        lister_activity_recycler_view.setLayoutManager(horizontalLayoutaManagaer);
        lister_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        listersAdapter = new ListersRecyclerViewAdapter(context, listerModelList, catID);
        lister_activity_recycler_view.setAdapter(listersAdapter);
    }

    public void updateList(List<ListerModel> listerModelList) {
        // Cached row views are dropped before the new list is handed to the adapter, so no view
        // recycled from the previous list is reused.
        lister_activity_recycler_view.getRecycledViewPool().clear();
        listersAdapter.updateList(listerModelList);
    }
}
