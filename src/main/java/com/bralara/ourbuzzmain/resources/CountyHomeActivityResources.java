/*
 * Drives the county home screen of CountyHomeActivity. It downloads news, events and deals for the
 * user's content region, then builds a slide pager, a two-column grid of category tiles and a
 * horizontal sponsor strip from locally stored data. The constructor starts the three downloads,
 * and each callback sets its own flag. Only when all three flags are set does
 * checkAndInitVariables bind the views, fill the grid through getRegionModels and load the region
 * header. The grid list is kept in regionModels so that tile clicks, which arrive through
 * onTownClicked as a model plus a position, can be routed by tile type and title. Pull-to-refresh
 * empties the grid, re-requests sponsors and the region's about content under the "Root" tag, and
 * rebuilds the grid when that request returns 200.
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
import com.bralara.ourbuzzmain.adapter.MainViewPagerAdapter;
import com.bralara.ourbuzzmain.adapter.RegionSponsorRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.TownGridViewAdapter;
import com.bralara.ourbuzzmain.comparator.RegionsByNameComparator;
import com.bralara.ourbuzzmain.comparator.RegionsBySortOrderComparator;
import com.bralara.ourbuzzmain.database.AppSlideSource;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.CategoriesGvDecorator;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.HomeTypes;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.StaticContainerHelper;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.EventsObserver;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AppSlideModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.RegionSponsorModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.deals.DealsByRegionService;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.services.news.NewsByRegionService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.services.regions.RegionSponsored;
import com.bralara.ourbuzzmain.ui.AboutRegionContentActivity;
import com.bralara.ourbuzzmain.ui.AboutRegionSubCatActivity;
import com.bralara.ourbuzzmain.ui.DealsActivity;
import com.bralara.ourbuzzmain.ui.FavouriteActivity;
import com.bralara.ourbuzzmain.ui.NewContainersSubCatActivity;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.bralara.ourbuzzmain.ui.WhatsOnActivity;
import com.bralara.ourbuzzmain.ui.county.CountyHomeActivity;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as the grid's click listener, the observer for the "News", "Deals" and
 * "Root" service responses, and the swipe-refresh listener, so every callback shares the fields
 * below.
 */
public class CountyHomeActivityResources implements TownGridViewAdapter.TownGridViewItemClickListener, ServiceObserver,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * The host activity: it is used for view lookups, string resources, the fragment manager and
     * for starting the next activities.
     */
    private CountyHomeActivity context;
    /**
     * The view fields from here through main_activity_category_gridview stay null until
     * initVariables runs after all three downloads have answered.
     */
    private ImageView region_icon_image;
    private TextView region_text_tv;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView main_activity_category_gridview;
    /**
     * The tile list last handed to the grid adapter; onTownClicked and openMap index into it by
     * adapter position, so it must match what the grid shows.
     */
    private ArrayList<RegionModel> regionModels;
    /**
     * Scratch list overwritten by every category query in getRegionModels and
     * getRegionAboutCatModels; only the latest query result survives.
     */
    private List<RegionAboutModel> regionAboutModels;
    /**
     * The three flags are only ever set to true, one per download, and together they gate the
     * one-time screen build in checkAndInitVariables.
     */
    private boolean newsResponseReceived = false;
    private boolean dealsResponseReceived = false;
    private boolean whatsOnResponseReceived = false;
    private RecyclerView sponsers_recycler_view;
    /**
     * Its content region ID keys every local query and every service call made after the
     * constructor.
     */
    private UserModel userModel;

    /**
     * Order matters here: the toolbar is set up first, then the progress bar is shown, then the
     * three downloads start. The progress bar is hidden only in initVariables, so it stays up
     * until news, deals and events have all answered.
     */
    public CountyHomeActivityResources(CountyHomeActivity context, UserModel user) {
        this.context = context;
        this.userModel = user;
        regionAboutModels = new ArrayList<>();
        initToolbar();
        UtilHelpers.showProgressbar(context, "Downloading content...");
        // The "News" tag is what onHandleResponse compares, case-insensitively, to know which flag
        // to set.
        NewsByRegionService newsByRegionService = new NewsByRegionService(this, "News");
        // News and deals take the region from the logged-in user held by UserDataSource, while
        // events use the user passed into this constructor.
        newsByRegionService.callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());

        // Events report through their own EventsObserver rather than onHandleResponse, so their
        // flag is set in this anonymous callback. The returned list is ignored, because tiles are
        // later built from EventDataSource.
        new EventsByRegionService(new EventsObserver() {
            @Override
            public void handleResponse(int responseCode, List<EventModel> eventModels) {
                // The flag is set whatever the response code, so a failed download still lets the
                // screen build from whatever is stored locally.
                whatsOnResponseReceived = true;
                checkAndInitVariables();
            }
        }).callService(user.getContentRegionID());

        // The "Deals" tag must match the string tested in onHandleResponse.
        DealsByRegionService dealsByRegionService = new DealsByRegionService(this, "Deals");
        dealsByRegionService.callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    // The screen is built only once news, deals and events have all responded.
    private void checkAndInitVariables() {
        if (newsResponseReceived && dealsResponseReceived && whatsOnResponseReceived) {
            // initVariables must run before loadRegionImage, because it is what binds
            // region_icon_image and region_text_tv.
            initVariables();
            loadRegionImage();
        }
    }

    /**
     * Puts the activity's toolbar in place as the action bar and hides the default title. The null
     * check covers setSupportActionBar leaving no action bar.
     */
    private void initToolbar() {
        Toolbar toolbar = context.findViewById(R.id.main_activity_toolbar);
        context.setSupportActionBar(toolbar);
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Routes ServiceObserver responses by tag. "News" and "Deals" only mark their download done,
     * whatever responseCode is; "Root" is the refresh reply. Any other tag is ignored.
     */
    @Override
    public void onHandleResponse(String serviceType, int responseCode) {
        if (serviceType.equalsIgnoreCase("News")) {
            newsResponseReceived = true;
            checkAndInitVariables();
        } else if (serviceType.equalsIgnoreCase("Deals")) {
            dealsResponseReceived = true;
            checkAndInitVariables();
        } else if (serviceType.equalsIgnoreCase("Root")) {
            // The only "Root" request is started by onRefresh, which is registered in
            // initVariables after refreshLayout is bound, so the field is set here. The spinner
            // stops on success and failure alike.
            refreshLayout.setRefreshing(false);
            if (responseCode == 200) {
                // The list is rebuilt from the freshly stored data; getRegionModels also replaces
                // the regionModels field, so click positions keep matching the new adapter.
                TownGridViewAdapter regionGridViewAdapter = new TownGridViewAdapter(context, getRegionModels(), this);
                main_activity_category_gridview.setAdapter(regionGridViewAdapter);
            } else {
                // On failure the grid keeps the empty adapter that onRefresh installed, so the
                // tiles stay cleared until a later refresh succeeds.
                UtilHelpers.AlertDialogMessage(context, "Something went wrong");
            }
        }
    }

    /**
     * Binds every view and fills the screen from local data; it is called only from
     * checkAndInitVariables once all three downloads have answered. It ends by starting the
     * sponsor request, whose handler depends on sponsers_recycler_view already being bound above.
     */
    private void initVariables() {
        UtilHelpers.hideProgressbar();
        region_icon_image = context.findViewById(R.id.region_icon_image);
        region_text_tv = context.findViewById(R.id.region_text_tv);
        refreshLayout = context.findViewById(R.id.refreshLayout);
        // Registering the listener here means a pull-to-refresh cannot fire before the grid and
        // sponsor views exist, which onRefresh needs.
        refreshLayout.setOnRefreshListener(this);


        CirclePageIndicator indicator = context.findViewById(R.id.main_activity_viewpager_indicator);
        ViewPager viewPager = context.findViewById(R.id.main_activity_viewpager);

        // Slides come from AppSlideSource for the content region; the indicator is attached after
        // the adapter so it reflects the pager's pages.
        MainViewPagerAdapter slidesAdapter = new MainViewPagerAdapter(context.getSupportFragmentManager(), getMainViewPagerFragmentList());
        viewPager.setAdapter(slidesAdapter);
        indicator.setViewPager(viewPager);
        // The indicator takes the region's background colour from RegionColorHandler.
        indicator.setPageColor(RegionColorHandler.getBackgroundColor());

        main_activity_category_gridview = context.findViewById(R.id.main_activity_category_gridview);
        // Two tiles per row; onTownClicked gets the adapter position, which indexes regionModels
        // row-major, so position 3 is the second tile of the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        main_activity_category_gridview.setLayoutManager(gridLayoutManager);
        main_activity_category_gridview.setNestedScrollingEnabled(false);

        // This view must be bound before the sponsor request at the end of this method, because
        // sponsorHandler's callbacks change its visibility and adapter.
        sponsers_recycler_view = context.findViewById(R.id.ads_recycler);
        sponsers_recycler_view.setNestedScrollingEnabled(false);

        // getRegionModels both returns the tile list and stores it in regionModels for later click
        // lookups.
        TownGridViewAdapter regionGridViewAdapter = new TownGridViewAdapter(context, getRegionModels(), this);
        main_activity_category_gridview.setAdapter(regionGridViewAdapter);


        // The value 16 is handed straight to the decorator for spacing between tiles.
        CategoriesGvDecorator spacesItemDecoration = new CategoriesGvDecorator(16);
        main_activity_category_gridview.addItemDecoration(spacesItemDecoration);
        // Sponsors load asynchronously after the grid is shown and report through sponsorHandler.
        new RegionSponsored(sponsorHandler).callService(userModel.getContentRegionID());
    }

    /**
     * This field initializer runs before the constructor body in Java, so the handler already
     * exists when initVariables and onRefresh pass it to RegionSponsored.
     */
    private RegionSponsored.RegionSponsorHandler sponsorHandler = new RegionSponsored.RegionSponsorHandler() {
        @Override
        public void onSuccess(List<RegionSponsorModel> axs) {
            // An empty list changes nothing: the strip keeps its current visibility, which after
            // onRefresh is INVISIBLE, so the space stays reserved but blank.
            if (axs.size() > 0) {
                sponsers_recycler_view.setVisibility(View.VISIBLE);
                RegionSponsorRecyclerViewAdapter rv = new RegionSponsorRecyclerViewAdapter(context, axs);
                // A horizontal, non-reversed layout makes the sponsors scroll sideways in a single
                // row.
                final LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                sponsers_recycler_view.setLayoutManager(llm);
                sponsers_recycler_view.setAdapter(rv);
            }
        }

        @Override
        public void onFailure() {
            // GONE, unlike the INVISIBLE set in onRefresh, also frees the strip's layout space.
            sponsers_recycler_view.setVisibility(View.GONE);
        }
    };

    /**
     * Fills the header with the icon and title of the user's content region, looked up in
     * RegionDataSource by its ID.
     */
    private void loadRegionImage() {
        RegionModel madel = RegionDataSource.newInstance().getRegionDetail(userModel.getContentRegionID());
        // The same drawable serves as placeholder during loading and as fallback when Picasso
        // fails to load the icon URL.
        Picasso.get().load(madel.getIconImage())
                .error(R.drawable.region_image_place_holder)
                .placeholder(R.drawable.region_image_place_holder)
                .into(region_icon_image);
        region_text_tv.setText(madel.getRegionTitle());
    }

    /**
     * Opens a URL in WebViewActivity. Like the helpers below, it passes its data through
     * string-keyed extras, and the extra names are shared across these helpers, so renaming one
     * here changes what the receiving activity gets under that key.
     */
    private void openWebViewActivity(int catId, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("about_cat_id_extra", catId);
        intent.putExtra("about_title_extra", title);
        intent.putExtra("about_url_extra", url);
        context.startActivity(intent);
        // The new screen slides in with enter_activity while the current one stays in place with
        // hold_activity.
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }


    /**
     * Used for the Get Social and Travel tiles; it passes the category ID so the next screen can
     * list that category's entries.
     */
    private void openAboutRegionSubCatActivity(int catId, String title) {
        Intent intent = new Intent(context, AboutRegionSubCatActivity.class);
        intent.putExtra("about_cat_id_extra", catId);
        intent.putExtra("about_title_extra", title);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Shared by the commercial, sport and spare-container tiles; only the category ID and title
     * differ between them.
     */
    private void openNineNewContainersSubCatActivity(int catId, String title) {
        Intent intent = new Intent(context, NewContainersSubCatActivity.class);
        intent.putExtra("about_cat_id_extra", catId);
        intent.putExtra("about_title_extra", title);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Used only for the About Here tile. It keys the content by typeId and always flags that a map
     * is available.
     */
    private void openAboutRegionContentActivity(int typeId, String title) {
        Intent intent = new Intent(context, AboutRegionContentActivity.class);
        intent.putExtra("about_content_type_id_extra", typeId);
        intent.putExtra("about_title_extra", title);
        intent.putExtra("about_content_has_map_extra", true);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }


    /**
     * Prefers the region's map entry: if ABOUT_REGION_ABOUT_HERE_MAP has any rows, the first row's
     * URL goes to the map app. With no rows it falls back to showing the tile's own URL in a web
     * view.
     */
    private void openMap(RegionModel regionModel, int position) {
        RegionAboutDataSource rs = new RegionAboutDataSource();
        List<RegionAboutModel> regionAbouts = rs.getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE_MAP, userModel.getContentRegionID());
        if (regionAbouts.size() > 0) {
            RegionAboutModel regionAboutModel = regionAbouts.get(0);
            // An invalid URL here makes the tap do nothing at all; the web-view fallback applies
            // only when no map entry exists.
            if (URLUtil.isValidUrl(regionAboutModel.getURL()))
                UtilHelpers.openMapApp(context, regionAboutModel.getURL());
        } else {
            // The title is read through position from regionModels, so that list must still be the
            // one the grid adapter is displaying.
            openWebViewActivity(regionModel.getRegionID(), regionModels.get(position).getRegionTitle(), regionModel.getUrl());
        }
    }

    /**
     * Slides for the pager are read locally for the content region; the pager adapter receives
     * them as its page list.
     */
    private List<AppSlideModel> getMainViewPagerFragmentList() {
        return AppSlideSource.newInstance().getAllSlides(userModel.getContentRegionID());
    }


    /**
     * Builds the ordered tile list. The News, What's On, Deals and About Here tiles go in a fixed
     * head list, and only when their data exists. Every other category, plus the free channels,
     * goes into staticArray, which is sorted by name; the child regions, sorted by their own sort
     * order, follow after it. Example: About Here has rows, news is empty, 3 events are stored,
     * deals are empty, and Travel and Social have rows. The head is then [About Here, What's On],
     * followed by Get Social, Travel and the channels in comparator order, then the child regions.
     */
    private ArrayList<RegionModel> getRegionModels() {
        // This local list shadows the field of the same name; the field is assigned only at the
        // end.
        ArrayList<RegionModel> regionModels = new ArrayList<>();
        ArrayList<RegionModel> staticArray = new ArrayList<>();

        // Each category's tile is added only when the content region has at least one about entry
        // in that category, so empty categories leave no blank tiles.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            // The title set here from a string resource is what onTownClicked later compares
            // against the same resource to decide where the tap goes.
            regionModel.setRegionTitle(context.getString(R.string.main_category_about_here_text));
            regionModel.setIconCode(context.getString(R.string.about_icon_code));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModels.add(regionModel);
        }

        // News, events and deals are read back from what the constructor's downloads stored, and
        // their tiles appear only if at least one row exists.
        NewsDataSource newsDataSource = new NewsDataSource();
        if (newsDataSource.getAllNews().size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_news));
            // Hard-coded icon code strings like this one are passed unchanged to the model for the
            // adapter to render.
            regionModel.setIconCode("f16f");
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModels.add(regionModel);
        }


        // Social goes to staticArray rather than the head list, so it is reordered by name with
        // the other categories.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SOCIAL, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_get_social_text));
            regionModel.setIconCode("f0d6");
            regionModel.homeTypes = HomeTypes.STATIC;
            staticArray.add(regionModel);
        }


        // What's On is appended to the head list after News, so the head order is About Here,
        // News, What's On, Deals, minus any without data.
        EventDataSource eventDataSource = new EventDataSource();
        List<EventModel> eventModels = eventDataSource.getAllEvents();
        if (eventModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_whatson_text));
            regionModel.setIconCode("f0d4");
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModels.add(regionModel);
        }

        DealDataSource dealDataSource = new DealDataSource();
        if (dealDataSource.getAllDeals().size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_deals_text));
            regionModel.setIconCode("f184");
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModels.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TRAVEL, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_tavel_text));
            regionModel.setIconCode("f08c");
            regionModel.homeTypes = HomeTypes.STATIC;
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMMERCIAL, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_commercial));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f011");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMPETITIONS, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_competitions));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f165");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_FANS, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_fans));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f08f");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_NEWS_FEED, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_news_feed));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f096");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_scores_fixtures));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f0fb");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_teams_squads));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f0a2");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_tickets_stadium));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f0a5");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_video_audio));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f12e");
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_community_football_hub));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f011");
            staticArray.add(regionModel);
        }




        // The spare containers take both title and icon code from string resources, so they can be
        // relabelled without code changes. Their click routing in onTownClicked matches on the
        // same title resources.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_spare_container_1_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode(context.getString(R.string.spare_container_1_icon_code));
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_spare_container_2_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode(context.getString(R.string.spare_container_2_icon_code));
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_spare_container_3_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode(context.getString(R.string.spare_container_3_icon_code));
            staticArray.add(regionModel);
        }

        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_spare_container_4_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode(context.getString(R.string.spare_container_4_icon_code));
            staticArray.add(regionModel);
        }


        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_spare_container_5_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode(context.getString(R.string.spare_container_5_icon_code));
            staticArray.add(regionModel);
        }

        // Mental health resources are handled like the other staticArray categories: one tile when
        // any row exists.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByCatID(StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES, userModel.getContentRegionID());
        if (regionAboutModels.size() > 0) {
            RegionModel regionModel = new RegionModel();
            regionModel.setRegionTitle(context.getString(R.string.main_category_mental_health_resources_text));
            regionModel.homeTypes = HomeTypes.STATIC;
            regionModel.setIconCode("f165");
            staticArray.add(regionModel);
        }

        // Channel tiles join the category tiles before sorting, so the two are interleaved by name
        // rather than kept in separate groups.
        staticArray.addAll(getRegionAboutCatModels());
        Collections.sort(staticArray, new RegionsByNameComparator());

        // Child regions of the content region are sorted by their own sort order and appended
        // after the name-sorted block, so they are always last.
        List<RegionModel> models = RegionDataSource.newInstance().getAllRegionsByParentId(userModel.getContentRegionID());
        Collections.sort(models, new RegionsBySortOrderComparator());
        staticArray.addAll(models);


        // Storing the list in the field keeps click positions aligned with what the adapter shows;
        // the next rebuild replaces it.
        regionModels.addAll(staticArray);
        this.regionModels = regionModels;
        return regionModels;
    }

    /**
     * Turns every about entry of the content region into a CHANNEL tile, except entries already
     * covered by a dedicated category tile. Each tile carries the entry's title, category ID, icon
     * code and URL.
     */
    private List<RegionModel> getRegionAboutCatModels() {
        List<RegionModel> models = new ArrayList<>();

        // Unlike the category queries, this reads all entries for the region regardless of
        // category, and leaves them in regionAboutModels as the final value of that field.
        regionAboutModels = new RegionAboutDataSource().getRegionAboutAllByID(userModel.getContentRegionID());
        for (RegionAboutModel model : regionAboutModels) {
            // An entry is skipped if its category has its own tile above, or is ABOUT_REGION_INFO,
            // or if its title equals "News Hub" ignoring case. Entries sharing a category ID each
            // become a separate tile.
            if (model.getCatID() != StaticContainerHelper.ABOUT_REGION_TRAVEL && model.getCatID() != StaticContainerHelper.ABOUT_REGION_SOCIAL &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_ABOUT_HERE && model.getCatID() != StaticContainerHelper.ABOUT_REGION_INFO &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_COMMERCIAL && model.getCatID() != StaticContainerHelper.ABOUT_REGION_COMPETITIONS &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_FANS && model.getCatID() != StaticContainerHelper.ABOUT_REGION_NEWS_FEED &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES && model.getCatID() != StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM && model.getCatID() != StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1 && model.getCatID() != StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2 &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3 && model.getCatID() != StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4 &&
                    model.getCatID() != StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5 && model.getCatID() != StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES &&
                    !model.getTitle().equalsIgnoreCase("News Hub")) {
                RegionModel regionModel = new RegionModel();
                regionModel.setRegionTitle(model.getTitle());
                // The category ID goes into the region ID slot; openWebViewActivity later sends it
                // as about_cat_id_extra.
                regionModel.setRegionID(model.getCatID());
                regionModel.setIconCode(model.getIconCode());
                regionModel.setUrl(model.getURL());
                // CHANNEL marks the tile for the URL-based branch of onTownClicked.
                regionModel.homeTypes = HomeTypes.CHANNEL;
                models.add(regionModel);
            }
        }

        // This order is not final, because getRegionModels sorts these tiles again together with
        // the category tiles.
        Collections.sort(models, new RegionsByNameComparator());
        return models;
    }

    /**
     * Routes a tap by tile type. STATIC tiles are matched by title against the string resources
     * they were built from, CHANNEL tiles open a map or web page, and DYNAMIC tiles switch the
     * user's content region.
     */
    @Override
    public void onTownClicked(RegionModel regionModel, int position) {
        switch (regionModel.homeTypes) {
            case STATIC:
                // Titles are compared case-insensitively against the same resources used in
                // getRegionModels. The first matching branch wins, and a title that matches none
                // of them does nothing.
                if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_whatson_text))) {
                    Intent intent = new Intent(context, WhatsOnActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_news))) {
                    Intent intent = new Intent(context, NewsActivity.class);
                    intent.putExtra("title", regionModel.getRegionTitle());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_fav_text))) {
                    Intent intent = new Intent(context, FavouriteActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_deals_text))) {
                    Intent intent = new Intent(context, DealsActivity.class);
                    intent.putExtra("title", regionModel.getRegionTitle());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_about_here_text))) {
                    // About Here is the only static tile routed to AboutRegionContentActivity; its
                    // category ID is passed as the content type.
                    openAboutRegionContentActivity(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_get_social_text))) {
                    openAboutRegionSubCatActivity(StaticContainerHelper.ABOUT_REGION_SOCIAL, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_tavel_text))) {
                    openAboutRegionSubCatActivity(StaticContainerHelper.ABOUT_REGION_TRAVEL, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_commercial))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMMERCIAL, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_competitions))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMPETITIONS, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_fans))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_FANS, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_news_feed))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_NEWS_FEED, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_scores_fixtures))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SCORES_FIXTURES, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_teams_squads))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_TEAMS_SQUADS, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_tickets_stadium))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_TICKETS_STADIUM, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_video_audio))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_VIDEO_AUDIO, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_community_football_hub))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_COMMUNITY_FOOTBALL_HUB, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_mental_health_resources_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_MENTAL_HEALTH_RESOURCES, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_1_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_1, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_2_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_2, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_3_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_3, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_4_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_4, regionModel.getRegionTitle());
                } else if (regionModel.getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_spare_container_5_text))) {
                    openNineNewContainersSubCatActivity(StaticContainerHelper.ABOUT_REGION_SPARE_CONTAINER_5, regionModel.getRegionTitle());
                }
                // The break ends the STATIC case, so the CHANNEL code below does not also run.
                break;
            case CHANNEL:
                // A channel whose title equals the map resource string goes to openMap; every
                // other channel opens its URL in a web view.
                if (regionModels.get(position).getRegionTitle().equalsIgnoreCase(context.getString(R.string.main_category_map_text))) {
                    openMap(regionModels.get(position), position);
                } else {
                    openWebViewActivity(regionModel.getRegionID(), regionModels.get(position).getRegionTitle(), regionModel.getUrl());
                }
                break;

            // Any tile of this type comes from the child-region list; tapping it makes that region
            // the user's content region and reloads.
            case DYNAMIC:

                UserDataSource userDataSource = UserDataSource.newInstance();
                // The logged-in user's row, found by e-mail, is updated to the tapped region's ID
                // before ContentLoader starts, so the loader works with the new region.
                userDataSource.updateUserContentRegion(userDataSource.getLoggedInUser().getEmail(), regionModel.getRegionID());
                new ContentLoader(context, true, true);
                break;
        }
    }

    /**
     * A pull-to-refresh clears the visible tiles at once and requests fresh data. The grid is
     * refilled only when the "Root" response arrives with 200 in onHandleResponse.
     */
    @Override
    public void onRefresh() {
        // The sponsor strip is re-requested; its visibility is decided again by sponsorHandler.
        new RegionSponsored(sponsorHandler).callService(userModel.getContentRegionID());
        RegionAboutByRegionService aboutByRegionService = new RegionAboutByRegionService(this, "Root");
        aboutByRegionService.callService(userModel.getContentRegionID());
        // An empty adapter is swapped in so no stale tiles can be tapped while the refresh runs;
        // regionModels is left as it was until the rebuild.
        TownGridViewAdapter regionGridViewAdapter = new TownGridViewAdapter(context, new ArrayList<RegionModel>(), this);
        main_activity_category_gridview.setAdapter(regionGridViewAdapter);
        // INVISIBLE keeps the strip's space reserved. A non-empty sponsor reply shows it again,
        // and a failure switches it to GONE.
        sponsers_recycler_view.setVisibility(View.INVISIBLE);
    }
}
