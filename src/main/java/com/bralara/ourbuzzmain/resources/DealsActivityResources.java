/*
 * Drives the deals screen: it wires the toolbar, a drop-down list of category filters and a
 * pull-to-refresh deals list, and opens a deal's detail screen when a row is tapped. Deals are
 * shown first from the local database and then refreshed through region or category services.
 * Their results arrive in onHandleResponse or in the category observer, and each replaces the list
 * shown. The field dealModels is shared by every path that shows a list, and the click handler
 * indexes into it. The constructor's call order matters because later steps use views found by
 * earlier ones.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.DealsFilterListViewAdapter;
import com.bralara.ourbuzzmain.adapter.DealsListAdapter;
import com.bralara.ourbuzzmain.comparator.CategoryByNameComparator;
import com.bralara.ourbuzzmain.database.CatDealMappingDataSource;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.CategoryFilterObserver;
import com.bralara.ourbuzzmain.interfaces.DealsFilterCatObserver;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.CatDealMappingModel;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.deals.DealsByCategoryService;
import com.bralara.ourbuzzmain.services.deals.DealsByRegionService;
import com.bralara.ourbuzzmain.services.deals.DealsFilterCategoriesService;
import com.bralara.ourbuzzmain.ui.DealDetailActivity;
import com.bralara.ourbuzzmain.ui.DealsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for the filter toggle, its own observer for the region deals
 * service and its own pull-to-refresh listener; the tag passed with each region request decides
 * which branch of onHandleResponse runs.
 */
public class DealsActivityResources implements View.OnClickListener, ServiceObserver, SwipeRefreshLayout.OnRefreshListener {
    private DealsActivity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView deals_list_view, filter_list_view;
    private TextView toolbar_filter, empty_list_view;
    private FrameLayout filter_wrapper;
    /**
     * Position of the last tapped row in the filter list, or -1 before any tap; it is handed to
     * each new filter adapter so that a rebuilt list can keep the choice.
     */
    private int selected = -1;
    private UserModel userModel;
    private DealsListAdapter dealsListAdapter;
    /**
     * Deals currently shown; dealClickListener reads row i from this list, so every path that sets
     * a new adapter also sets this field to that adapter's list.
     */
    private List<DealModel> dealModels;
    /**
     * Categories from the last successful filter service call, sorted by title, with an extra
     * first row for all deals added later.
     */
    private List<CategoryModel> categoryModelChilds;

    public DealsActivityResources(DealsActivity activity, List<DealModel> dealModels) {
        this.activity = activity;
        this.userModel = UserDataSource.newInstance().getLoggedInUser();
        // Views must be found before they are used: initToolbar sets toolbar_filter and
        // initFilterList sets filter_list_view, and initFilterLayout touches both when the filter
        // service answers, so these run before callDealsFilterService.
        initVariables();
        initToolbar();
        initFilterList();
        callDealsFilterService();

        // The list passed in is shown as the first state of the screen, until a service result
        // replaces it.
        this.dealModels = dealModels;
        dealsListAdapter = new DealsListAdapter(activity, emptyCallBack, this.dealModels);
        deals_list_view.setAdapter(dealsListAdapter);
        // The adapter was given emptyCallBack, whose isEmpty shows or hides the no-deals text.
        dealsListAdapter.checkEmpty();
        deals_list_view.setOnItemClickListener(dealClickListener);
    }

    /**
     * Initialize the filters list drop down view.
     */
    private void initFilterList() {
        LinearLayout filter_button_layout = (LinearLayout) activity.findViewById(R.id.filter_button_layout);
        filter_wrapper = (FrameLayout) activity.findViewById(R.id.filter_list_wrapper);

        filter_wrapper.setOnClickListener(this);
        filter_list_view = (ListView) activity.findViewById(R.id.deals_filters_list_view);
        filter_list_view.setSelector(R.color.ColorPrimary);
        filter_list_view.setDividerHeight(0);
    }

    /**
     * call the deals filter service.
     */
    private void callDealsFilterService() {
        new DealsFilterCategoriesService(new DealsFilterCatObserver() {
            @Override
            public void onUpdate(int statusCode, List<CategoryModel> categoryModelList) {
                // Any status other than 200 leaves the filter list and the toolbar filter icon as
                // they were.
                if (statusCode == 200) {
                    categoryModelChilds = categoryModelList;
                    Collections.sort(categoryModelChilds, new Comparator<CategoryModel>() {
                        @Override
                        public int compare(CategoryModel categoryModel, CategoryModel t1) {
                            return categoryModel.getCategoryTitle().compareTo(t1.getCategoryTitle());
                        }
                    });
                    // The same list object is passed on, so the all-deals row added there also
                    // ends up in categoryModelChilds.
                    initFilterLayout(categoryModelChilds);
                }
            }
        }).callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    /**
     * Initialize the filter layout with the categories.
     */
    private void initFilterLayout(List<CategoryModel> categoryModelList) {
        // With no categories the filter icon is hidden, but the list is still built, holding only
        // the all-deals row.
        if (categoryModelList.size() == 0) {
            toolbar_filter.setVisibility(View.GONE);
        } else {
            toolbar_filter.setVisibility(View.VISIBLE);
        }
        Collections.sort(categoryModelList, new CategoryByNameComparator());
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setCategoryID(-1);
        categoryModel.setCategoryTitle(activity.getString(R.string.deals_filter_all_deal_text));
        // A pseudo category with ID -1 is put at position 0, and the click handler below treats -1
        // as show all deals. For example, categories B and A from the service become the rows All,
        // A, B.
        categoryModelList.add(0, categoryModel);

        filter_list_view.setAdapter(new DealsFilterListViewAdapter(activity, categoryModelList, selected));
        filter_list_view.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        filter_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking any row closes the drop-down before the deals change.
                filter_wrapper.setVisibility(View.GONE);
                selected = i;
                view.setSelected(true);
                // The category ID is read from the row view's tag as text and parsed, so a tag
                // that is not a number would throw NumberFormatException here.
                int categoryId = Integer.valueOf(view.getTag().toString());
                if (categoryId == -1) {
                    showAllDeals();
                } else {
                    CatDealMappingDataSource catDealMappingDataSource = new CatDealMappingDataSource();
                    List<DealModel> dealModelList = catDealMappingDataSource.getDealsByCatId(categoryId);
                    // No cached mapping for this category means there is nothing to show yet, so
                    // the current list stays until categoryFilterObserver gets the service result.
                    if (dealModelList.size() == 0) {
                        // call service.
                        new DealsByCategoryService(activity, categoryFilterObserver)
                                .callService(categoryId, userModel.getContentRegionID());
                    } else {
                        // show the deal in the view and call service.
                        dealModels = dealModelList;
                        // Cached deals are shown at once and the service still runs, so the list
                        // may be replaced again when its result arrives.
                        dealsListAdapter = new DealsListAdapter(activity,
                                emptyCallBack, dealModelList);
                        deals_list_view.setAdapter(dealsListAdapter);
                        dealsListAdapter.checkEmpty();
                        new DealsByCategoryService(activity, categoryFilterObserver)
                                .callService(categoryId, userModel.getContentRegionID());
                    }
                }
            }
        });
    }


    /**
     * Shows stored deals, filtered to non-expired ones, then asks the region service for fresh
     * data in both branches; with an empty store it shows a progress bar instead of an empty list
     * while waiting.
     */
    private void showAllDeals() {
        DealDataSource dealDataSource = new DealDataSource();
        dealModels = dealDataSource.getAllDeals();
        if (dealModels.size() > 0) {
            dealModels = DealsActivity.getNonExpiredDeals(dealModels);
            notifyDataSetChanged(dealModels);
            // The tag Deals_Backend routes the answer to the branch of onHandleResponse that
            // reloads from the database and updates the current adapter in place.
            new DealsByRegionService(this, "Deals_Backend")
                    .callService(UserDataSource.newInstance().getLoggedInUser()
                            .getContentRegionID());
        } else {
            // onHandleResponse hides this progress bar whatever the status code.
            UtilHelpers.showProgressbar(activity, "Downloading content...");
            new DealsByRegionService(this, "Deals_Backend")
                    .callService(UserDataSource.newInstance().getLoggedInUser()
                            .getContentRegionID());
        }


    }

    /**
     * Initializing toolbar and its variables
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.deals_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setTextColor(RegionColorHandler.getTextColor());
        title.setText(R.string.deals_title_text);
        title.setTypeface(UtilHelpers.getFont());
        toolbar_filter = (TextView) toolbar.findViewById(R.id.toolbar_filter);
        toolbar_filter.setClickable(true);
        toolbar_filter.setTypeface(UtilHelpers.getIconFont());
        toolbar_filter.setText(UtilHelpers.getHexSpanned("F149"));
        toolbar_filter.setTextColor(RegionColorHandler.getTextColor());
        toolbar_filter.setOnClickListener(this);

        toolbar.setNavigationIcon(RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler
                .getTextColor()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                activity.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    /**
     * initializing variables of the Activity
     */
    public void initVariables() {
        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        deals_list_view = (ListView) activity.findViewById(R.id.deals_list_view);
        empty_list_view = (TextView) activity.findViewById(R.id.no_deals_text);
    }

    @Override
    public void onClick(View view) {
        // Both the toolbar icon and the wrapper behind the drop-down toggle it, so tapping outside
        // the list while it is open closes it.
        switch (view.getId()) {
            case R.id.toolbar_filter:
            case R.id.filter_list_wrapper:
                // Only GONE counts as closed; any other visibility is turned into GONE.
                if (filter_wrapper.getVisibility() == View.GONE) {
                    filter_wrapper.setVisibility(View.VISIBLE);
                } else {
                    filter_wrapper.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Replaces the adapter's data with the given deals.
     */
    public void notifyDataSetChanged(List<DealModel> dealModelList) {
        this.dealModels = dealModelList;
        // The current adapter is refilled in place rather than replaced, so the ListView keeps the
        // same adapter and click listener.
        dealsListAdapter.clear();
        dealsListAdapter.addAll(dealModels);
        dealsListAdapter.notifyDataSetChanged();
        dealsListAdapter.checkEmpty();
    }

    @Override
    public void onHandleResponse(String service, int statusCode) {
        // The progress bar and the refresh spinner are stopped before the tag is checked, since
        // either request may have started one.
        UtilHelpers.hideProgressbar();
        swipeRefreshLayout.setRefreshing(false);
        if (service.equalsIgnoreCase("Deals_Backend")) {
            if (statusCode == 200) {
                DealDataSource dealDataSource = new DealDataSource();
                dealModels = dealDataSource.getAllDeals();
                dealModels = DealsActivity.getNonExpiredDeals(dealModels);
                notifyDataSetChanged(dealModels);
            } else {
                // On failure the list on screen is left unchanged and only an alert is shown.
                UtilHelpers.AlertDialogMessage(activity, "Something went wrong. Please try again.");
            }
        } else if (service.equalsIgnoreCase("Deals")) {
            // "Deals" comes from pull-to-refresh. On failure the current list is kept, and the
            // filter categories are fetched again in both cases.
            if (statusCode == 200) {
                DealDataSource dealDataSource = new DealDataSource();
                dealModels = dealDataSource.getAllDeals();
                dealModels = DealsActivity.getNonExpiredDeals(dealModels);
            }
            // As in the "Deals_Backend" branch, getNonExpiredDeals drops expired deals and sorts
            // the rest.
            dealsListAdapter = new DealsListAdapter(activity, emptyCallBack, dealModels);
            // A new adapter replaces the old one here, unlike the in-place update in
            // notifyDataSetChanged, and the click listener is set again with it.
            deals_list_view.setAdapter(dealsListAdapter);
            dealsListAdapter.checkEmpty();
            deals_list_view.setOnItemClickListener(dealClickListener);
            // Fetching the filter categories again rebuilds the drop-down, with a fresh all-deals
            // row in the new list.
            callDealsFilterService();
        }
    }

    /**
     * Shows the no-deals text when told the list is empty and hides it otherwise.
     */
    private DealsListAdapter.EmptyCallBack emptyCallBack = new DealsListAdapter.EmptyCallBack() {
        @Override
        public void isEmpty(boolean isEmpty) {
            if (isEmpty) {
                empty_list_view.setVisibility(View.VISIBLE);
            } else {
                empty_list_view.setVisibility(View.GONE);
            }
        }
    };

    private CategoryFilterObserver categoryFilterObserver = new CategoryFilterObserver() {
        @Override
        public void onUpdate(List<DealModel> dealModelList, int catId) {
            // An empty result only shows a toast; the deals on screen stay, even if they belong to
            // another category.
            if (dealModelList.size() == 0) {
                Toast.makeText(activity, "No result found.", Toast.LENGTH_SHORT).show();
            } else {


                dealModels = dealModelList;

                dealsListAdapter = new DealsListAdapter(activity, emptyCallBack, dealModelList);

                // Each returned deal becomes one mapping row from this category ID to the deal ID.
                List<CatDealMappingModel> catDealMappingModelList = new ArrayList<>();
                for (DealModel dealModel : dealModelList) {
                    CatDealMappingModel catDealMappingModel = new CatDealMappingModel();
                    catDealMappingModel.setCatID(catId);
                    catDealMappingModel.setDealID(dealModel.getDealID());
                    catDealMappingModelList.add(catDealMappingModel);
                }

                CatDealMappingDataSource catDealMappingDataSource = new CatDealMappingDataSource();
                // Old mappings for the category are removed before the new ones are written, so
                // the cache read on the next filter tap holds exactly this result. For example,
                // with category 7 and deals 11 and 12, the old rows for 7 are deleted and the rows
                // (7, 11) and (7, 12) are stored.
                catDealMappingDataSource.removeMappings(catId);
                catDealMappingDataSource.createMapping(catDealMappingModelList);

                deals_list_view.setAdapter(dealsListAdapter);
                dealsListAdapter.checkEmpty();
            }
        }
    };

    @Override
    public void onRefresh() {
        // The tag Deals routes the answer to the refresh branch of onHandleResponse, which also
        // reloads the filter categories.
        new DealsByRegionService(this, "Deals")
                .callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    // Opens the detail screen of the clicked deal.
    private AdapterView.OnItemClickListener dealClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(activity, DealDetailActivity.class);

            // Position i indexes dealModels directly, which is why that field must match the
            // adapter's list.
            DealModel dealModel = dealModels.get(i);

            Bundle bundle = new Bundle();
            bundle.putInt("deal_bundle_id", dealModel.getDealID());
            bundle.putString(UtilHelpers.DEAL_BUNDLE_TITLE, dealModel.getDealTitle());
            bundle.putString(UtilHelpers.DEAL_BUNDLE_LISTER_TITLE, dealModel.getListerTitle());
            bundle.putString(UtilHelpers.DEAL_BUNDLE_URL, dealModel.getImage());
            bundle.putString("deal_link", dealModel.getDealURL());
            bundle.putString(UtilHelpers.DEAL_BUNDLE_DESCRIPTION, dealModel.getDescription());

            String start_date = "",end_date = "";
            // Stored dates are expected as dd/MM/yyyy. If parsing fails, the exception is only
            // logged, and the stored text is shown as it is.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date startDate = null, endDate = null;
            try {
                startDate = dateFormat.parse(dealModel.getStartDate());
                // Both dates share one try, so if the start date fails to parse, the end date is
                // not parsed either and also falls back to its raw text.
                endDate = dateFormat.parse(dealModel.getEndDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Parsed dates are reformatted as short weekday, two-digit day, short month name and
            // year in the device locale, then prefixed with the starts or ends label.
            dateFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.getDefault());
            start_date = activity.getString(R.string.starts_text)
                    + (startDate != null ? dateFormat.format(startDate) : dealModel.getStartDate());
            end_date = activity.getString(R.string.ends_text)
                    + (endDate != null ? dateFormat.format(endDate) : dealModel.getEndDate());

            bundle.putString(UtilHelpers.DEAL_BUNDLE_START_DATE, start_date);
            bundle.putString(UtilHelpers.DEAL_BUNDLE_END_DATE, end_date);
            Log.d("TAG", dealModel.getDealURL() + "");
            bundle.putString("share_url", dealModel.getShareUrl());
            bundle.putInt("lister_id",dealModel.getListerID()); //add lister ID
            // All values travel as one nested bundle under the extra key deal_datea rather than as
            // separate extras.
            intent.putExtra("deal_datea", bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }
    };
}
