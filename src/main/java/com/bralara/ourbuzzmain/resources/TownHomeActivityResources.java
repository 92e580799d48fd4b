/*
 * Builds the town home screen for the activity passed in. The constructor sets up the toolbar,
 * shows a progress dialog and starts three region downloads for news, events and deals. When all
 * three callbacks have arrived, the class looks up the views, starts the slide and sponsor
 * downloads and fills a two-column grid of category cards built from local data sources.
 * getCategoryModels builds that card list, with fixed head cards first and a name-sorted tail
 * after them, and onCategoryClicked routes a tapped card to another screen by its homeTypes and
 * title. Pull-to-refresh empties the grid, fetches sponsors and region-about content again, and
 * rebuilds the grid when the "Root" answer arrives.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.CategoryGridViewAdapter;
import com.bralara.ourbuzzmain.adapter.MainViewPagerAdapter;
import com.bralara.ourbuzzmain.adapter.RegionSponsorRecyclerViewAdapter;
import com.bralara.ourbuzzmain.comparator.AppSlidebBySortOrderComparator;
import com.bralara.ourbuzzmain.comparator.CategoryByNameComparator;
import com.bralara.ourbuzzmain.database.AppSlideSource;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.CategoriesGvDecorator;
import com.bralara.ourbuzzmain.helper.HomeTypes;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.StaticContainerHelper;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.EventsObserver;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.RegionSponsorModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.deals.DealsByRegionService;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.services.generic.AppSlideService;
import com.bralara.ourbuzzmain.services.news.NewsByRegionService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.services.regions.RegionSponsored;
import com.bralara.ourbuzzmain.ui.AboutRegionContentActivity;
import com.bralara.ourbuzzmain.ui.AboutRegionSubCatActivity;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;
import com.bralara.ourbuzzmain.ui.DealsActivity;
import com.bralara.ourbuzzmain.ui.ExploreActivity;
import com.bralara.ourbuzzmain.ui.ListersActivity;
import com.bralara.ourbuzzmain.ui.NewContainersSubCatActivity;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.bralara.ourbuzzmain.ui.WhatsOnActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class is the grid's click listener, the observer for the tagged News, Deals and Root service
 * calls, and the swipe-refresh listener, so all three callback paths land in this one object and
 * share its fields.
 */
public class TownHomeActivityResources implements CategoryGridViewAdapter.CategoryItemClickListener,
        ServiceObserver, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Activity that owns every view looked up here and that starts the next screens; every
     * findViewById, getString and startActivity call goes through it.
     */
    private TownHomeActivity context;
    /**
     * Supplies the content region ID passed to the events, sponsor, slide, region-about and Root
     * calls and to every local region query.
     */
    private UserModel userModel;
    /**
     * Scratch holder that each region-about query in getCategoryModels and getRegionAboutCatModels
     * overwrites. After a full rebuild it holds the result of the last query run, and onRefresh
     * clears it.
     */
    private List<RegionAboutModel> regionAboutModels;
    /**
     * Set by the News answer. Together with the next two flags it gates checkAndInitVariables, and
     * none of the three is reset anywhere in this class.
     */
    private boolean newsResponseReceived = false;
    private boolean dealsResponseReceived = false;
    private boolean whatsOnResponseReceived = false;

    /**
     * These view fields stay null until initVariables runs, so anything that touches them must
     * only be reachable after all three downloads have answered.
     */
    private RecyclerView main_activity_category_gridview;
    private RecyclerView sponsers_recycler_view;
    private ImageView region_icon_image;
    private TextView region_text_tv;
    /**
     * Last list built by getCategoryModels. hasChildren searches it, so it must be built before
     * any DYNAMIC card is clicked.
     */
    private ArrayList<CategoryModel> categoryModels;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The three downloads run side by side. Each callback marks its own flag and calls
     * checkAndInitVariables, so the screen is built by whichever answer arrives last, in any
     * order. The progress dialog shown here is hidden in initVariables.
     */
    public TownHomeActivityResources(TownHomeActivity context, UserModel userModel) {
        this.context = context;
        this.userModel = userModel;
        regionAboutModels = new ArrayList<>();
        initToolbar();
        UtilHelpers.showProgressbar(context, "Downloading content...");
        // The news and deals calls read the region from the logged-in user in UserDataSource,
        // while the events call uses the userModel passed in. The tag string given here is what
        // onHandleResponse matches on.
        new NewsByRegionService(this, "News").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        // Events report through their own observer rather than through onHandleResponse, so their
        // flag is set here. Neither the code nor the event list is inspected, so a failed events
        // call still counts as answered.
        new EventsByRegionService(new EventsObserver() {
            @Override
            public void handleResponse(int code, List<EventModel> events) {
                whatsOnResponseReceived = true;
                checkAndInitVariables();
            }
        }).callService(userModel.getContentRegionID());
        new DealsByRegionService(this, "Deals").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    // The screen is built only after news, deals and events have all answered
    private void checkAndInitVariables() {
        // For example, if Deals answers first, then Events, then News, the first two calls fall
        // through and the News call builds the screen. A later call made while all flags are
        // already true builds it again.
        if (newsResponseReceived && dealsResponseReceived && whatsOnResponseReceived) {
            initVariables();
            loadRegionImage();
        }
    }

    /**
     * Installs the layout's toolbar as the action bar and hides its title. The null check covers
     * an activity that ends up with no support action bar.
     */
    private void initToolbar() {
        Toolbar toolbar = context.findViewById(R.id.main_activity_toolbar);
        context.setSupportActionBar(toolbar);
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onHandleResponse(String tag, int code) {
        // Tags are compared case-insensitively. News and Deals only mark their flag, whatever the
        // code, while Root is the answer to a refresh; any other tag is ignored.
        if (tag.equalsIgnoreCase("News")) {
            newsResponseReceived = true;
            checkAndInitVariables();
        } else if (tag.equalsIgnoreCase("Deals")) {
            dealsResponseReceived = true;
            checkAndInitVariables();
        } else if (tag.equalsIgnoreCase("Root")) {
            // The grid and refreshLayout are set only in initVariables. Root is started only from
            // onRefresh, which is registered there, so both are non-null here. The spinner stops
            // whether the call succeeded or not.
            refreshLayout.setRefreshing(false);
            // Only 200 counts as success, yet both branches rebuild the grid from the local stores
            // through getCategoryModels. On failure the user still sees whatever is stored
            // locally, plus an alert.
            if (code == 200) {
                CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(context, getCategoryModels(), this);
                main_activity_category_gridview.setAdapter(adapter);

            } else {
                main_activity_category_gridview.setAdapter(new CategoryGridViewAdapter(context, getCategoryModels(), this));
                UtilHelpers.AlertDialogMessage(context, "Something went wrong");
            }
        }
    }

    /**
     * Hides the progress dialog, starts the slide download for the pager, configures the category
     * grid and then asks for sponsors. Both lists turn off nested scrolling so they scroll with
     * their parent.
     */
    private void initVariables() {
        UtilHelpers.hideProgressbar();
        region_icon_image = context.findViewById(R.id.region_icon_image);
        region_text_tv = context.findViewById(R.id.region_text_tv);
        refreshLayout = context.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        getMainViewPagerFragmentList();
        main_activity_category_gridview = context.findViewById(R.id.main_activity_category_gridview);
        // Two cards per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        main_activity_category_gridview.setLayoutManager(layoutManager);
        main_activity_category_gridview.setNestedScrollingEnabled(false);
        sponsers_recycler_view = context.findViewById(R.id.ads_recycler);
        sponsers_recycler_view.setNestedScrollingEnabled(false);
        // getCategoryModels also stores its result in categoryModels, which hasChildren depends on
        // later.
        CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(context, getCategoryModels(), this);
        main_activity_category_gridview.setAdapter(adapter);
        // Added once here. Refresh and the Root branch swap only the adapter, so the spacing
        // stays; calling addItemDecoration again would apply a second copy of the spacing.
        main_activity_category_gridview.addItemDecoration(new CategoriesGvDecorator(16));
        // Sponsor results come back through sponsorHandler.
        new RegionSponsored(sponsorHandler).callService(userModel.getContentRegionID());
    }

    /**
     * A field initializer runs before the constructor body, so this handler already exists when
     * initVariables and onRefresh pass it on. A success with an empty list leaves visibility
     * unchanged, and only a failure sets GONE.
     */
    private RegionSponsored.RegionSponsorHandler sponsorHandler = new RegionSponsored.RegionSponsorHandler() {
        @Override
        public void onSuccess(List<RegionSponsorModel> models) {
            // After onRefresh has set the row INVISIBLE, only a non-empty result makes it visible
            // again.
            if (models.size() > 0) {
                sponsers_recycler_view.setVisibility(View.VISIBLE);
                RegionSponsorRecyclerViewAdapter adapter = new RegionSponsorRecyclerViewAdapter(context, models);
                // Each success sets a new horizontal layout manager and adapter, replacing the
                // ones from a previous load.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                sponsers_recycler_view.setLayoutManager(layoutManager);
                sponsers_recycler_view.setAdapter(adapter);
            }
        }

        @Override
        public void onFailure() {
            // GONE, unlike the INVISIBLE used on refresh, also gives up the row's space in the
            // layout.
            sponsers_recycler_view.setVisibility(View.GONE);
        }
    };

    /**
     * Reads the region from the local RegionDataSource by content region ID, so it must be called
     * after initVariables has set both views. The same placeholder drawable is shown while loading
     * and on error.
     */
    private void loadRegionImage() {
        RegionModel regionModel = RegionDataSource.newInstance().getRegionDetail(userModel.getContentRegionID());
        Picasso.get().load(regionModel.getIconImage()).error(R.drawable.region_image_place_holder).
                placeholder(R.drawable.region_image_place_holder).into(region_icon_image);
        region_text_tv.setText(regionModel.getRegionTitle());
    }

    /**
     * Uses only the first region-about entry in the map category. The map app opens only if that
     * entry's URL passes URLUtil.isValidUrl; otherwise the tap does nothing.
     */
    private void openMap(CategoryModel categoryModel) {
        RegionAboutDataSource dataSource = new RegionAboutDataSource();
        List<RegionAboutModel> aboutModels =
                dataSource.getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE_MAP, userModel.getContentRegionID());
        if (aboutModels.size() > 0) {
            RegionAboutModel regionAboutModel = aboutModels.get(0);
            if (URLUtil.isValidUrl(regionAboutModel.getURL())) {
                UtilHelpers.openMapApp(context, regionAboutModel.getURL());
            }
        } else {
            // With no map entry stored, the tapped card's own ID, title and URL go to the web view
            // instead.
            openWebViewActivity(categoryModel.getCategoryID(), categoryModel.getCategoryTitle(), categoryModel.getUrl());
        }
    }

    /**
     * The about_* extra keys are shared by the open helpers and must match what the target
     * activities read. Each helper calls overridePendingTransition right after startActivity,
     * which is when the enter/hold animation pair takes effect.
     */
    private void openWebViewActivity(int catID, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("about_cat_id_extra", catID);
        intent.putExtra("about_title_extra", title);
        intent.putExtra("about_url_extra", url);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Receives a fixed category constant chosen in onCategoryClicked, not the card's own ID.
     */
    private void openAboutRegionSubCatActivity(int catID, String title) {
        Intent intent = new Intent(context, AboutRegionSubCatActivity.class);
        intent.putExtra("about_cat_id_extra", catID);
        intent.putExtra("about_title_extra", title);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Same extras as openAboutRegionSubCatActivity, but it opens NewContainersSubCatActivity,
     * which most static region-about cards use.
     */
    private void openNineNewContainersSubCatActivity(int catID, String title) {
        Intent intent = new Intent(context, NewContainersSubCatActivity.class);
        intent.putExtra("about_cat_id_extra", catID);
        intent.putExtra("about_title_extra", title);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Passes a content type ID instead of a category ID and always marks the screen as having a
     * map. Of the cards, only About Here reaches this helper.
     */
    private void openAboutRegionContentActivity(int contentTypeID, String title) {
        Intent intent = new Intent(context, AboutRegionContentActivity.class);
        intent.putExtra("about_content_type_id_extra", contentTypeID);
        intent.putExtra("about_title_extra", title);
        intent.putExtra("about_content_has_map_extra", true);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Finds the first entry in the last built list that equals the tapped model and reports
     * whether its child count is non-zero. A model not found counts as childless, which sends a
     * DYNAMIC click to ListersActivity.
     */
    private boolean hasChildren(CategoryModel categoryModel) {
        for (int i = 0; i < categoryModels.size(); i++) {
            if (categoryModels.get(i).equals(categoryModel)) {
                return categoryModels.get(i).getChildCategoryCount() != 0;
            }
        }
        return false;
    }

    /**
     * Works from local data only. Up to six head cards (About Here, Explore, News, Info, What's
     * On, Deals) go into models in that fixed order, each only when its source is non-empty. Every
     * other card collects in tempModels, which is sorted by name and appended, and the result is
     * also stored in categoryModels.
     */
    private ArrayList<CategoryModel> getCategoryModels() {
        ArrayList<CategoryModel> models = new ArrayList<>();
        ArrayList<CategoryModel> tempModels = new ArrayList<>();
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE, userModel.getContentRegionID());
        CategoryModel aboutCategoryModel;
        // A static region-about card appears only when the region has at least one entry in that
        // category. The entries themselves are not attached to the card.
        if (regionAboutModels.size() > 0) {
            aboutCategoryModel = new CategoryModel();
            aboutCategoryModel.setCategoryTitle(context.getString(R.string.main_category_about_here_text));
            // STATIC cards are dispatched by title in onCategoryClicked, so each title here must
            // match a branch there.
            aboutCategoryModel.homeTypes = HomeTypes.STATIC;
            aboutCategoryModel.setIconCode(context.getString(R.string.about_icon_code));
            models.add(aboutCategoryModel);
        }
        CategoryModel exploreCategoryModel;
        CategoryDataSource categoryDataSource = new CategoryDataSource();
        // Explore reuses the first root category (parent ID 0) rather than a new model. Its
        // category ID and child count stay for the click extras, while its title, icon and
        // homeTypes are overwritten on that object.
        List<CategoryModel> exploreModels = categoryDataSource.getCategoriesByParentID(0);
        if (exploreModels.size() > 0) {
            exploreCategoryModel = exploreModels.get(0);
            exploreCategoryModel.setCategoryTitle(context.getString(R.string.main_category_explore_text));
            exploreCategoryModel.setIconCode("f0ba");
            exploreCategoryModel.homeTypes = HomeTypes.STATIC;
            models.add(exploreCategoryModel);
        }
        // News card
        NewsDataSource newsDataSource = new NewsDataSource();
        // News, What's On and Deals only check whether anything is stored locally. They do not
        // look at the codes returned by the earlier downloads.
        List<?> newsModels = newsDataSource.getAllNews();
        if (newsModels.size() > 0) {
            CategoryModel newsCategoryModel = new CategoryModel();
            newsCategoryModel.setCategoryTitle(context.getString(R.string.main_category_news));
            newsCategoryModel.setIconCode("f16f");
            newsCategoryModel.homeTypes = HomeTypes.STATIC;
            models.add(newsCategoryModel);
        }
        // Info card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_INFO, userModel.getContentRegionID());
        CategoryModel infoCategoryModel;
        if (regionAboutModels.size() > 0) {
            infoCategoryModel = new CategoryModel();
            infoCategoryModel.setCategoryTitle(context.getString(R.string.main_category_info_text));
            infoCategoryModel.homeTypes = HomeTypes.STATIC;
            infoCategoryModel.setIconCode(context.getString(R.string.info_icon_code));
            models.add(infoCategoryModel);
        }
        // WhatsOn card
        EventDataSource eventDataSource = new EventDataSource();
        List<EventModel> eventModels = eventDataSource.getAllEvents();
        if (eventModels.size() > 0) {
            CategoryModel whatsOncardModel = new CategoryModel();
            whatsOncardModel.setCategoryTitle(context.getString(R.string.main_category_whatson_text));
            whatsOncardModel.setIconCode("f0d4");
            whatsOncardModel.homeTypes = HomeTypes.STATIC;
            models.add(whatsOncardModel);
        }
        // Deals card
        DealDataSource dealDataSource = new DealDataSource();
        List<?> dealModels = dealDataSource.getAllDeals();
        // Like the news check, this counts every stored deal without filtering by region here.
        if (dealModels.size() > 0) {
            CategoryModel dealCategoryModel = new CategoryModel();
            dealCategoryModel.setCategoryTitle(context.getString(R.string.main_category_deals_text));
            dealCategoryModel.setIconCode("f184");
            dealCategoryModel.homeTypes = HomeTypes.STATIC;
            models.add(dealCategoryModel);
        }
        // Get Social card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SOCIAL, userModel.getContentRegionID());
        CategoryModel socialCategoryModel;
        if (regionAboutModels.size() > 0) {
            socialCategoryModel = new CategoryModel();
            socialCategoryModel.setCategoryTitle(context.getString(R.string.main_category_get_social_text));
            socialCategoryModel.homeTypes = HomeTypes.STATIC;
            socialCategoryModel.setIconCode("f0d6");
            // From this card on, cards go into tempModels, so their final position comes from the
            // name sort, not from the order they are added.
            tempModels.add(socialCategoryModel);
        }
        // Travel card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TRAVEL, userModel.getContentRegionID());
        CategoryModel travelCategoryModel;
        if (regionAboutModels.size() > 0) {
            travelCategoryModel = new CategoryModel();
            travelCategoryModel.setCategoryTitle(context.getString(R.string.main_category_tavel_text));
            travelCategoryModel.homeTypes = HomeTypes.STATIC;
            travelCategoryModel.setIconCode("f08c");
            tempModels.add(travelCategoryModel);
        }

        // Commercial card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMMERCIAL, userModel.getContentRegionID());
        CategoryModel commercialCategoryModel;
        if (regionAboutModels.size() > 0) {
            commercialCategoryModel = new CategoryModel();
            commercialCategoryModel.setCategoryTitle(context.getString(R.string.main_category_commercial));
            commercialCategoryModel.homeTypes = HomeTypes.STATIC;
            commercialCategoryModel.setIconCode("f011");
            tempModels.add(commercialCategoryModel);
        }

        // Competitions card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMPETITIONS, userModel.getContentRegionID());
        CategoryModel competitionsCategoryModel;
        if (regionAboutModels.size() > 0) {
            competitionsCategoryModel = new CategoryModel();
            competitionsCategoryModel.setCategoryTitle(context.getString(R.string.main_category_competitions));
            competitionsCategoryModel.homeTypes = HomeTypes.STATIC;
            competitionsCategoryModel.setIconCode("f165");
            tempModels.add(competitionsCategoryModel);
        }

        // Fans card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_FANS, userModel.getContentRegionID());
        CategoryModel fansCategoryModel;
        if (regionAboutModels.size() > 0) {
            fansCategoryModel = new CategoryModel();
            fansCategoryModel.setCategoryTitle(context.getString(R.string.main_category_fans));
            fansCategoryModel.homeTypes = HomeTypes.STATIC;
            fansCategoryModel.setIconCode("f08f");
            tempModels.add(fansCategoryModel);
        }

        // News Feed card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_NEWS_FEED, userModel.getContentRegionID());
        CategoryModel newsFeedCategoryModel;
        if (regionAboutModels.size() > 0) {
            newsFeedCategoryModel = new CategoryModel();
            newsFeedCategoryModel.setCategoryTitle(context.getString(R.string.main_category_news_feed));
            newsFeedCategoryModel.homeTypes = HomeTypes.STATIC;
            newsFeedCategoryModel.setIconCode("f096");
            tempModels.add(newsFeedCategoryModel);
        }

        // Scores & Fixtures card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES, userModel.getContentRegionID());
        CategoryModel scoreFixturesCategoryModel;
        if (regionAboutModels.size() > 0) {
            scoreFixturesCategoryModel = new CategoryModel();
            scoreFixturesCategoryModel.setCategoryTitle(context.getString(R.string.main_category_scores_fixtures));
            scoreFixturesCategoryModel.homeTypes = HomeTypes.STATIC;
            scoreFixturesCategoryModel.setIconCode("f0fb");
            tempModels.add(scoreFixturesCategoryModel);
        }

        // Teams & Squads card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS, userModel.getContentRegionID());
        CategoryModel teamsSquadsCategoryModel;
        if (regionAboutModels.size() > 0) {
            teamsSquadsCategoryModel = new CategoryModel();
            teamsSquadsCategoryModel.setCategoryTitle(context.getString(R.string.main_category_teams_squads));
            teamsSquadsCategoryModel.homeTypes = HomeTypes.STATIC;
            teamsSquadsCategoryModel.setIconCode("f0a2");
            tempModels.add(teamsSquadsCategoryModel);
        }

        // Tickets & Stadium card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM, userModel.getContentRegionID());
        CategoryModel ticketsStadiumCategoryModel;
        if (regionAboutModels.size() > 0) {
            ticketsStadiumCategoryModel = new CategoryModel();
            ticketsStadiumCategoryModel.setCategoryTitle(context.getString(R.string.main_category_tickets_stadium));
            ticketsStadiumCategoryModel.homeTypes = HomeTypes.STATIC;
            ticketsStadiumCategoryModel.setIconCode("f0a5");
            tempModels.add(ticketsStadiumCategoryModel);
        }

        // Video & Audio card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO, userModel.getContentRegionID());
        CategoryModel videoAudioCategoryModel;
        if (regionAboutModels.size() > 0) {
            videoAudioCategoryModel = new CategoryModel();
            videoAudioCategoryModel.setCategoryTitle(context.getString(R.string.main_category_video_audio));
            videoAudioCategoryModel.homeTypes = HomeTypes.STATIC;
            videoAudioCategoryModel.setIconCode("f12e");
            tempModels.add(videoAudioCategoryModel);
        }

        // Community Football Hub card
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB, userModel.getContentRegionID());
        CategoryModel communityFootballHubCategoryModel;
        if (regionAboutModels.size() > 0) {
            communityFootballHubCategoryModel = new CategoryModel();
            communityFootballHubCategoryModel.setCategoryTitle(context.getString(R.string.main_category_community_football_hub));
            communityFootballHubCategoryModel.homeTypes = HomeTypes.STATIC;
            communityFootballHubCategoryModel.setIconCode("f011");
            tempModels.add(communityFootballHubCategoryModel);
        }

        // Adds a CHANNEL card for each remaining region-about entry that no static card covers.
        tempModels.addAll(getRegionAboutCatModels());

        // Children of the Explore category are added too. Only those whose getAppTopLevel is true
        // are kept, and they keep whatever homeTypes the data source gave them.
        if (!(exploreModels.size() == 0)) {
            List<CategoryModel> mModels = new CategoryDataSource().getCategoriesByParentID(exploreModels.get(0).getCategoryID());
            // Indices are collected in ascending order, which the offset arithmetic below relies
            // on.
            ArrayList<Integer> positions = new ArrayList<>();
            int difference = 0;
            for (int i = 0; i < mModels.size(); i++) {
                if (!mModels.get(i).getAppTopLevel()) {
                    positions.add(i);
                }
            }
            // Each removal shifts the following indices down by one
            for (Integer i : positions) {
                // Because i - difference is an int, remove(int) by index is called, not
                // remove(Object). Example: children [A, B, C, D] with B and D not top level give
                // positions [1, 3]. Index 1 is removed first, leaving [A, C, D], and then index 3
                // - 1 = 2 removes D, leaving [A, C].
                mModels.remove(i - difference);
                difference++;
            }
            // This sort is overridden by the later sort of all of tempModels, which sets their
            // final place.
            Collections.sort(mModels, new CategoryByNameComparator());
            tempModels.addAll(mModels);
        }


        // Spare containers
        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1, userModel.getContentRegionID());
        // The five spare containers and the mental health card follow the same rule as the cards
        // above. The spare containers take both title and icon code from string resources.
        CategoryModel spareContainer1Container;
        if (regionAboutModels.size() > 0) {
            spareContainer1Container = new CategoryModel();
            spareContainer1Container.setCategoryTitle(context.getString(R.string.main_category_spare_container_1_text));
            spareContainer1Container.homeTypes = HomeTypes.STATIC;
            spareContainer1Container.setIconCode(context.getString(R.string.spare_container_1_icon_code));
            tempModels.add(spareContainer1Container);
        }

        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2, userModel.getContentRegionID());
        CategoryModel spareContainer2Container;
        if (regionAboutModels.size() > 0) {
            spareContainer2Container = new CategoryModel();
            spareContainer2Container.setCategoryTitle(context.getString(R.string.main_category_spare_container_2_text));
            spareContainer2Container.homeTypes = HomeTypes.STATIC;
            spareContainer2Container.setIconCode(context.getString(R.string.spare_container_2_icon_code));
            tempModels.add(spareContainer2Container);
        }

        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3, userModel.getContentRegionID());
        CategoryModel spareContainer3Container;
        if (regionAboutModels.size() > 0) {
            spareContainer3Container = new CategoryModel();
            spareContainer3Container.setCategoryTitle(context.getString(R.string.main_category_spare_container_3_text));
            spareContainer3Container.homeTypes = HomeTypes.STATIC;
            spareContainer3Container.setIconCode(context.getString(R.string.spare_container_3_icon_code));
            tempModels.add(spareContainer3Container);
        }

        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4, userModel.getContentRegionID());
        CategoryModel spareContainer4Container;
        if (regionAboutModels.size() > 0) {
            spareContainer4Container = new CategoryModel();
            spareContainer4Container.setCategoryTitle(context.getString(R.string.main_category_spare_container_4_text));
            spareContainer4Container.homeTypes = HomeTypes.STATIC;
            spareContainer4Container.setIconCode(context.getString(R.string.spare_container_4_icon_code));
            tempModels.add(spareContainer4Container);
        }


        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5, userModel.getContentRegionID());
        CategoryModel spareContainer5Container;
        if (regionAboutModels.size() > 0) {
            spareContainer5Container = new CategoryModel();
            spareContainer5Container.setCategoryTitle(context.getString(R.string.main_category_spare_container_5_text));
            spareContainer5Container.homeTypes = HomeTypes.STATIC;
            spareContainer5Container.setIconCode(context.getString(R.string.spare_container_5_icon_code));
            tempModels.add(spareContainer5Container);
        }


        regionAboutModels =
                new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES, userModel.getContentRegionID());
        CategoryModel mentalHealthResourcesCategoryModel;
        if (regionAboutModels.size() > 0) {
            mentalHealthResourcesCategoryModel = new CategoryModel();
            mentalHealthResourcesCategoryModel.setCategoryTitle(context.getString(R.string.main_category_mental_health_resources_text));
            mentalHealthResourcesCategoryModel.homeTypes = HomeTypes.STATIC;
            mentalHealthResourcesCategoryModel.setIconCode("f165");
            tempModels.add(mentalHealthResourcesCategoryModel);
        }
        //  Sort Topics alphabetically
        Collections.sort(tempModels, new CategoryByNameComparator());
        // The sorted tail goes after the head cards, so a head card never moves. categoryModels is
        // replaced by the new list, not merged with the old one.
        models.addAll(tempModels);
        categoryModels = models;
        return models;
    }

    /**
     * Turns each region-about entry into a CHANNEL card carrying its own title, ID, icon code and
     * URL. It skips the categories that already have a static card and any entry titled News Hub,
     * in any case. The map category is not in the skip list, so map entries show up here, and
     * several entries with the same category ID each become a card.
     */
    private List<CategoryModel> getRegionAboutCatModels() {
        List<CategoryModel> models = new ArrayList<>();
        // Also overwrites the regionAboutModels field with every entry for the region.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByID(userModel.getContentRegionID());
        for (RegionAboutModel aboutModel : regionAboutModels) {
            if (!(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_TRAVEL)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SOCIAL)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_ABOUT_HERE)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_INFO)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_COMMERCIAL)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_COMPETITIONS)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_FANS)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_NEWS_FEED)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5)
                    && !(aboutModel.getCatID() == StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES)
                    && !(aboutModel.getTitle().equalsIgnoreCase("News Hub"))) {
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setCategoryTitle(aboutModel.getTitle());
                categoryModel.setCategoryID(aboutModel.getCatID());
                categoryModel.setIconCode(aboutModel.getIconCode());
                categoryModel.setUrl(aboutModel.getURL());
                // CHANNEL makes a tap go to the web view, or to openMap when the title equals the
                // map string.
                categoryModel.homeTypes = HomeTypes.CHANNEL;
                models.add(categoryModel);
            }
        }
        //  Sort Topics alphabetically
        Collections.sort(models, new CategoryByNameComparator());
        return models;
    }

    /**
     * Starts the slide download. The callback ignores tag and code, reads the slides stored
     * locally for the region, sorts them by sort order and binds them to the pager and its circle
     * indicator.
     */
    private void getMainViewPagerFragmentList() {
        new AppSlideService(new ServiceObserver() {
            @Override
            public void onHandleResponse(String tag, int code) {
                // This is a raw List, so the sort and the adapter accept it unchecked.
                List models = AppSlideSource.newInstance().getAllSlides(userModel.getContentRegionID());
                Collections.sort(models, new AppSlidebBySortOrderComparator());
                CirclePageIndicator indicator = context.findViewById(R.id.main_activity_viewpager_indicator);
                ViewPager viewPager = context.findViewById(R.id.main_activity_viewpager);
                viewPager.setAdapter(new MainViewPagerAdapter(context.getSupportFragmentManager(), models));
                indicator.setViewPager(viewPager);
                // The inactive page dots take the region's background color from
                // RegionColorHandler.
                indicator.setPageColor(RegionColorHandler.getBackgroundColor());
            }
        }, "RESPONCE_APP_SLIDE").callService(userModel.getContentRegionID());
    }

    /**
     * A card needs a non-null homeTypes, because a switch on a null enum throws
     * NullPointerException. STATIC cards are matched case-insensitively against localized strings,
     * so the first matching title wins and an unmatched title does nothing.
     */
    @Override
    public void onCategoryClicked(CategoryModel model) {
        switch (model.homeTypes) {
            case STATIC:
                if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_whatson_text))) {
                    Intent intent = new Intent(context, WhatsOnActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_news))) {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("title", model.getCategoryTitle());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_deals_text))) {
                    Intent intent = new Intent(context, DealsActivity.class);
                    intent.putExtra("title", model.getCategoryTitle());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_explore_text))) {
                    Intent intent = new Intent(context, ExploreActivity.class);
                    intent.putExtra("title", model.getCategoryTitle());
                    // parentID is the ID of the first root category that getCategoryModels reused
                    // for this card.
                    intent.putExtra("parentID", model.getCategoryID());
                    intent.putExtra("childCount", model.getChildCategoryCount());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_about_here_text))) {
                    // About Here alone opens the content screen. Social, Travel and Info use the
                    // sub-category screen, and the branches below use NewContainersSubCatActivity,
                    // each with its fixed category constant.
                    openAboutRegionContentActivity(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_get_social_text))) {
                    openAboutRegionSubCatActivity(StaticContainerHelper.ABOUT_REGION_SOCIAL, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_tavel_text))) {
                    openAboutRegionSubCatActivity(StaticContainerHelper.ABOUT_REGION_TRAVEL, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_info_text))) {
                    openAboutRegionSubCatActivity(StaticContainerHelper.ABOUT_REGION_INFO, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_commercial))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMMERCIAL, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_competitions))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMPETITIONS, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_fans))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_FANS, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_news_feed))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_NEWS_FEED, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_scores_fixtures))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_teams_squads))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_tickets_stadium))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_video_audio))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_community_football_hub))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_mental_health_resources_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_1_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_2_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_3_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_4_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4, model.getCategoryTitle());
                } else if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_5_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5, model.getCategoryTitle());
                }
                break;
            // CHANNEL cards come from getRegionAboutCatModels. Only the one whose title equals the
            // map string tries the map app.
            case CHANNEL:
                if (model.getCategoryTitle().equalsIgnoreCase(context.getString(R.string.main_category_map_text))) {
                    openMap(model);
                } else {
                    // Passes the entry's own category ID and URL, copied onto the card in
                    // getRegionAboutCatModels.
                    openWebViewActivity(model.getCategoryID(), model.getCategoryTitle(), model.getUrl());
                }
                break;
            case DYNAMIC:
                // The choice uses the matching entry in categoryModels, while the extras below
                // read the tapped model itself.
                if (hasChildren(model)) {
                    Intent intent = new Intent(context, CategoryListActivity.class);
                    intent.putExtra("title", model.getCategoryTitle());
                    intent.putExtra("parentID", model.getCategoryID());
                    intent.putExtra("childCount", model.getChildCategoryCount());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else {
                    // A category with no children opens the listing screen keyed by its own ID.
                    Intent intent = new Intent(context, ListersActivity.class);
                    intent.putExtra("title", model.getCategoryTitle());
                    intent.putExtra("categoryID", model.getCategoryID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                }
                break;
        }

    }

    /**
     * This listener is registered only in initVariables, so the views are set by now. It empties
     * the grid and hides the sponsor row at once; the sponsor answer then comes through
     * sponsorHandler and the Root answer through onHandleResponse, which stops the spinner and
     * rebuilds the grid.
     */
    @Override
    public void onRefresh() {
        // Empties the list held in the field; the next rebuild in getCategoryModels reassigns it.
        regionAboutModels.clear();
        new RegionSponsored(sponsorHandler).callService(userModel.getContentRegionID());
        new RegionAboutByRegionService(this, "Root").callService(userModel.getContentRegionID());
        CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(context, new ArrayList<CategoryModel>(), this);
        main_activity_category_gridview.setAdapter(adapter);
        // INVISIBLE keeps the row's space until a non-empty sponsor result shows it again or a
        // failure sets GONE.
        sponsers_recycler_view.setVisibility(View.INVISIBLE);
    }
}
