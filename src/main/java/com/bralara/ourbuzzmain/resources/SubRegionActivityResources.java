/*
 * Builds the sub-region screen for one parent region: a region-coloured toolbar, a list of the
 * parent's child regions sorted by RegionsBySortOrderComparator, and, when region-about content is
 * stored locally, a header (Favourites and About Here buttons, a banner, an optional sponsored
 * lister) plus an optional ad footer. If no about content is stored, RegionAboutByRegionService is
 * called and the header and footer are added from onHandleResponse on a 200 reply. If no child
 * regions are stored, RelatedRegionsService is called and the list is refilled from its callback.
 * Tapping a child row writes that region's id into the logged-in user's content region and hands
 * off to ContentLoader.
 */
package com.bralara.ourbuzzmain.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.SubRegionAdapter;
import com.bralara.ourbuzzmain.comparator.RegionsBySortOrderComparator;
import com.bralara.ourbuzzmain.database.AdSpaceDataSource;
import com.bralara.ourbuzzmain.database.AdSponsoredDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.StaticContainerHelper;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.OnChangeRegion;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AdSpaceModel;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.services.listers.ListersDetailsService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.services.regions.RelatedRegionsService;
import com.bralara.ourbuzzmain.ui.AboutRegionContentActivity;
import com.bralara.ourbuzzmain.ui.FavouriteActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.SubRegionActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Owns the views and listeners of SubRegionActivity and looks every view up with findViewById on
 * the activity, so it must be created after the activity's layout has been set.
 */
public class SubRegionActivityResources implements ServiceObserver {

    SubRegionActivity subRegionActivity;
    String title;
    ListView subRegionsList;
    public int regionParentId;
    /**
     * Ad spaces stored for regionParentId. Only the first entry is shown, and it is read again
     * when the footer image is tapped.
     */
    List<AdSpaceModel> adSpaceModels;
    boolean showGuide;

    String whw = "West Highland Way";
    RegionModel whwRegionModel;

    LinearLayout sub_region_list_view_wrapper;
    TextView toolbar_title;
    private Toolbar toolbar;

    /**
     * The init calls run in this order because setTypeFaceToText uses toolbar_title, which is only
     * assigned inside initToolbar. Swapping them would dereference a null field.
     */
    public SubRegionActivityResources(SubRegionActivity subRegionActivity, int regionParentId, String title, boolean showGuide) {
        this.subRegionActivity = subRegionActivity;
        this.title = title;
        this.regionParentId = regionParentId;
        this.showGuide = showGuide;
        whwRegionModel = RegionDataSource.newInstance().getRegionDetail(regionParentId);

        initVariables();
        initToolbar();
        setTypeFaceToText();
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        sub_region_list_view_wrapper = (LinearLayout) subRegionActivity.findViewById(R.id.sub_region_list_view_wrapper);
        subRegionsList = (ListView) sub_region_list_view_wrapper.findViewById(R.id.sub_region_list_view);
        RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();

        // Keyed by content ID 1 and the logged-in user's content region, not by regionParentId. A
        // logged-in user must exist because the result of getLoggedInUser() is dereferenced
        // directly.
        List<RegionAboutModel> regionAboutAllByContentID = regionAboutDataSource.getRegionAboutAllByContentID(1, UserDataSource.newInstance().getLoggedInUser().getContentRegionID());

        // With stored about rows, the header and footer are added now. Otherwise the service
        // fetches them for regionParentId, and onHandleResponse adds both once it reports 200.
        if (regionAboutAllByContentID.size() > 0) {
            setListViewHeader();
            setListViewFooter();
        } else {
            new RegionAboutByRegionService(this, "RESPONCE_REGION_ABOUT").callService(regionParentId);
        }

        // The list is filled right away even when it is empty, so the screen shows no rows until
        // RelatedRegionsService reports sub-regions. The callback then reads them from
        // RegionDataSource again, so rows appear only if the service stored them there.
        List<RegionModel> regionModels = RegionDataSource.newInstance().getAllRegionsByParentId(regionParentId);
        if(regionModels.size() == 0){
            new RelatedRegionsService(subRegionActivity, new OnChangeRegion() {
                @Override
                public void hasSubRegions(boolean hasSubRegions) {
                    // A false report leaves the empty list in place, and no further request is
                    // made here.
                    if(hasSubRegions){
                        List<RegionModel> regionModels = RegionDataSource.newInstance().getAllRegionsByParentId(regionParentId);
                        setSubRegionData(regionModels);
                    }
                }
            }, regionParentId).callService(regionParentId);
        }

        setSubRegionData(regionModels);
    }

    /**
     * Sorts the given list in place, then replaces any previous adapter, so a second call from the
     * service callback rebuilds the rows instead of appending them. The item listener is
     * reinstalled on each call.
     */
    private void setSubRegionData(List<RegionModel> regionModels) {
        Collections.sort(regionModels, new RegionsBySortOrderComparator());
        subRegionsList.setAdapter(new SubRegionAdapter(subRegionActivity, regionModels));
        subRegionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows, if any were added, are skipped. The footer row is not selectable.
                if (position >= subRegionsList.getHeaderViewsCount()) {
                    // SubRegionAdapter must tag each row view with its region id as an Integer, or
                    // the cast fails. Example: with one header, position 0 is the header and is
                    // skipped, and position 1 is the first region after sorting.
                    UserDataSource userDataSource = UserDataSource.newInstance();
                    userDataSource.updateUserContentRegion(userDataSource.getLoggedInUser().getEmail(), (Integer) view.getTag());
                    // ContentLoader is created only for what its constructor does. The instance is
                    // not kept.
                    new ContentLoader(subRegionActivity, true, true);
                }
            }
        });
    }

    /**
     * Inflated with a null parent, so the header's root layout params are not resolved against the
     * list. HeaderHolder binds the header's views and click handlers in its constructor and is not
     * kept afterwards.
     */
    private void setListViewHeader() {
        View header = subRegionActivity.getLayoutInflater().inflate(R.layout.sub_region_list_view_header, null);
        new HeaderHolder(subRegionActivity, header, regionParentId);
        subRegionsList.addHeaderView(header);
    }

    /**
     * Toolbar background and title colour come from RegionColorHandler. The action bar's built-in
     * title is hidden so only the custom toolbar_title view shows text.
     */
    private void initToolbar() {
        toolbar = (Toolbar) subRegionActivity.findViewById(R.id.sub_region_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        subRegionActivity.setSupportActionBar(toolbar);

        subRegionActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        subRegionActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        subRegionActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);

        // The back arrow is routed to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationIcon(subRegionActivity.getResources().getDrawable(R.drawable.back_icon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subRegionActivity.onBackPressed();
            }
        });
    }

    /**
     * Nothing is added when no ad space is stored for regionParentId. The image is requested at
     * full device width and one fifth of that as height (e.g. 1080 px wide gives 1080 x 216).
     * NO_CACHE and NO_STORE keep it out of Picasso's memory cache in both directions.
     */
    private void setListViewFooter() {
        AdSpaceDataSource adSpaceDataSource = new AdSpaceDataSource();
        adSpaceModels = adSpaceDataSource.getByRegId(regionParentId);
        if (adSpaceModels.size() > 0) {
            LayoutInflater layoutInflater = (LayoutInflater) subRegionActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.ad_space_item, null);

            ImageView adSpaceImage = (ImageView) v.findViewById(R.id.add_space_image);

            int deviceWidth = UtilHelpers.getDeviceWidth(subRegionActivity);
            UtilHelpers.getDeviceHeight(subRegionActivity);

            Picasso.get()
                    .load(adSpaceModels.get(0).getImage())
                    .placeholder(R.drawable.region_image_place_holder)
                    .error(R.drawable.region_image_place_holder)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(deviceWidth, (deviceWidth / 5))
                    .into(adSpaceImage);

            adSpaceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilHelpers.openWithActionView(subRegionActivity, adSpaceModels.get(0).getURL());
                }
            });

            // Added with isSelectable false, so taps on the footer row never reach the item click
            // listener. Only the image's own click handler opens the ad URL.
            subRegionsList.addFooterView(v, null, false);
        }
    }

    /**
     * The tag is compared case-insensitively. Any status other than 200 leaves the list without a
     * header and footer.
     */
    @Override
    public void onHandleResponse(String responseTag, int statusCode) {
        if (responseTag.equalsIgnoreCase("RESPONCE_REGION_ABOUT") && statusCode == 200) {
            setListViewHeader();
            setListViewFooter();
        }
    }

    /**
     * Binds the list header: two shortcut buttons, a banner image, and a hidden slot that is shown
     * only when a sponsored lister for parentRegionId can be loaded. It observes
     * ListersDetailsService so that a lister missing from the local database can be fetched and
     * shown later.
     */
    public static class HeaderHolder implements ServiceObserver {

        Activity context;
        View view;
        RelativeLayout lister_item_wrapper;

        AdSponsoredModel adSponsoredModel;
        /**
         * Set once a sponsored lister is shown, so it is not added a second time.
         */
        boolean hasSponcered = false;

        ImageView about_region_content_banner;

        int parentRegionId;

        LinearLayout sub_region_activity_fav;
        LinearLayout sub_region_activity_about_here;

        TextView sub_region_activity_fav_image;
        TextView sub_region_activity_about_here_image;

        TextView sub_region_activity_fav_title;
        TextView sub_region_activity_about_here_title;


        /**
         * initResources must run first because every later step uses the views it looks up. The
         * sponsored check runs last, after lister_item_wrapper has been hidden, so the slot
         * becomes visible only if a lister is found.
         */
        public HeaderHolder(Activity context, View view, int parentRegionId) {
            this.context = context;
            this.view = view;
            this.parentRegionId = parentRegionId;

            initResources();
            setTypeFaces();
            setData();
            setClickListener();
            checkForPromotedAndSponceredLister();
        }

        private void initResources() {
            lister_item_wrapper = (RelativeLayout) view.findViewById(R.id.lister_item_wrapper);
            lister_item_wrapper.setVisibility(View.GONE);

            sub_region_activity_fav = (LinearLayout) view.findViewById(R.id.sub_region_activity_fav);
            sub_region_activity_about_here = (LinearLayout) view.findViewById(R.id.sub_region_activity_about_here);

            sub_region_activity_fav_title = (TextView) view.findViewById(R.id.sub_region_activity_fav_title);
            sub_region_activity_about_here_title = (TextView) view.findViewById(R.id.sub_region_activity_about_here_title);

            sub_region_activity_fav_image = (TextView) view.findViewById(R.id.sub_region_activity_fav_image);
            sub_region_activity_about_here_image = (TextView) view.findViewById(R.id.sub_region_activity_about_here_image);

            about_region_content_banner = (ImageView) view.findViewById(R.id.about_region_content_banner);
        }

        private void setTypeFaces() {
            sub_region_activity_fav_title.setTypeface(UtilHelpers.getFont());
            sub_region_activity_about_here_title.setTypeface(UtilHelpers.getFont());

            sub_region_activity_fav_image.setTypeface(UtilHelpers.getIconFont());
            sub_region_activity_about_here_image.setTypeface(UtilHelpers.getIconFont());
        }

        private void setData() {
            sub_region_activity_about_here_title.setText("About Here");
            sub_region_activity_fav_title.setText("Favourites");

            // Glyph codes rendered through the icon font set in setTypeFaces.
            sub_region_activity_about_here_image.setText(UtilHelpers.getHexSpanned("f009"));
            sub_region_activity_fav_image.setText(UtilHelpers.getHexSpanned("f059"));

            RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();

            // Same lookup as the outer class's initVariables. The first stored about row supplies
            // the banner URL.
            List<RegionAboutModel> regionAboutAllByContentID = regionAboutDataSource.getRegionAboutAllByContentID(1, UserDataSource.newInstance().getLoggedInUser().getContentRegionID());

            if (regionAboutAllByContentID.size() > 0) {
                RegionAboutModel regionAboutModel = regionAboutAllByContentID.get(0);

                int deviceWidth = UtilHelpers.getDeviceWidth(context);

                // The banner is requested at device width by half of it (e.g. 1080 px gives 1080 x
                // 540), bypassing Picasso's memory cache.
                Picasso.get()
                        .load(regionAboutModel.getURL())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(deviceWidth, (deviceWidth / 2))
                        .into(about_region_content_banner);
            } else {
                // Without about data, no image is loaded and only the banner's layout width is set
                // to the device width.
                int deviceWidth = UtilHelpers.getDeviceWidth(context);
                about_region_content_banner.getLayoutParams().width = deviceWidth;
            }
        }

        private void setClickListener() {
            sub_region_activity_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent favouriteActivityIntent = new Intent(context, FavouriteActivity.class);
                    favouriteActivityIntent.putExtra("isFromSubregion", true);
                    context.startActivity(favouriteActivityIntent);
                    // overridePendingTransition must follow startActivity to replace the default
                    // animation for that launch.
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                }
            });

            sub_region_activity_about_here.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAboutRegionContentActivity(StaticContainerHelper.ABOUT_REGION_ABOUT_HERE, "About Here", true);
                }
            });
        }

        /**
         * Packs the category id, title and map flag as extras under these keys.
         * AboutRegionContentActivity has to read them with the same key strings.
         */
        private void openAboutRegionContentActivity(int aboutcatID, String title, boolean hasMap) {
            Intent aboutRegionContentActivityIntent = new Intent(context, AboutRegionContentActivity.class);
            aboutRegionContentActivityIntent.putExtra("about_content_type_id_extra", aboutcatID);
            aboutRegionContentActivityIntent.putExtra("about_title_extra", title);
            aboutRegionContentActivityIntent.putExtra("about_content_has_map_extra", hasMap);
            context.startActivity(aboutRegionContentActivityIntent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        /**
         * An id of -1 from getAdSponsordID is treated as no sponsorship record for the region.
         * hasSponcered stops the lister from being added twice.
         */
        private void checkForPromotedAndSponceredLister() {
            AdSponsoredDataSource adSponsoredDataSource = new AdSponsoredDataSource();
            adSponsoredModel = adSponsoredDataSource.getByRegion(parentRegionId);

            if (adSponsoredModel.getAdSponsordID() != -1 && !hasSponcered) {
                addSponsoredLister(true);
            }
        }

        /**
         * Looks up the sponsored lister locally, where a null lister id means it is not stored. On
         * a miss, the service is called only when isCallService is true. The first call passes
         * true and the service response passes false, so a lister still missing after the fetch
         * ends the attempt instead of looping. Trace: miss, then fetch, then a 200 reply, then
         * addSponsoredLister(false), which either shows the lister or stops.
         */
        private void addSponsoredLister(boolean isCallService) {
            boolean sponsoredService = false;

            ListerDataSource listerDataSource = new ListerDataSource();
            ListerModel listerModel = listerDataSource.getListerById(adSponsoredModel.getListerID());

            if (listerModel.getListerID() != null) {
                // 0 marks the lister as sponsored
                listerModel.setListerTypeID(0);
                // The slot is made visible only here. ListerHolder binds into the header's own
                // lister_item_wrapper.
                lister_item_wrapper.setVisibility(View.VISIBLE);
                ListerHolder listerHolder = new ListerHolder(context, lister_item_wrapper);
                listerHolder.setData(listerModel);
                hasSponcered = true;
            } else {
                sponsoredService = isCallService;
            }

            if (sponsoredService)
                new ListersDetailsService(this, "RESPONCE_LISTERS_SPENCORED").callService(adSponsoredModel.getListerID());
        }

        @Override
        public void onHandleResponse(String responseTag, int statusCode) {
            // Only a 200 reply with this tag retries the local lookup. Other statuses leave the
            // slot hidden.
            if (responseTag.equalsIgnoreCase("RESPONCE_LISTERS_SPENCORED") && statusCode == 200) {
                addSponsoredLister(false);
            }
        }

        /**
         * Binds one lister row. Background and icons follow the lister's type id, a Promoted or
         * Sponsored label follows its lister type id, and a tap opens ListerDetailActivity.
         * setData must run before any click, since onClick reads listerModel.
         */
        public static class ListerHolder implements View.OnClickListener {

            LayoutInflater layoutInflater;
            public RelativeLayout lister_item_wrapper;
            public TextView lister_item_type;
            public TextView lister_item_title;
            public TextView lister_item_desc;
            public ImageView lister_item_forward;
            public TextView lister_item_deals;
            public TextView lister_item_events;

            View v;
            public Activity context;
            ListerModel listerModel;

            /**
             * Views are looked up inside the given view v. The deals and events glyphs and their
             * RegionColorHandler colour are set once here.
             */
            public ListerHolder(Activity context, View v) {
                this.layoutInflater = LayoutInflater.from(context);
                this.v = v;
                this.context = context;

                lister_item_wrapper = (RelativeLayout) this.v.findViewById(R.id.lister_item_wrapper);
                lister_item_type = (TextView) this.v.findViewById(R.id.lister_item_type);
                lister_item_title = (TextView) this.v.findViewById(R.id.lister_item_title);
                lister_item_desc = (TextView) this.v.findViewById(R.id.lister_item_desc);
                lister_item_deals = (TextView) this.v.findViewById(R.id.lister_item_deals);

                lister_item_deals.setText(UtilHelpers.getHexSpanned("f184"));
                lister_item_deals.setTypeface(UtilHelpers.getIconFont());
                lister_item_deals.setTextColor(RegionColorHandler.getIconColor());

                lister_item_events = (TextView) this.v.findViewById(R.id.lister_item_events);
                lister_item_events.setText(UtilHelpers.getHexSpanned("f0d4"));
                lister_item_events.setTypeface(UtilHelpers.getIconFont());
                lister_item_events.setTextColor(RegionColorHandler.getIconColor());
                lister_item_forward = (ImageView) this.v.findViewById(R.id.lister_item_forward);

                setTypeFace();
            }

            private void setTypeFace() {
                lister_item_type.setTypeface(UtilHelpers.getFont());
                lister_item_title.setTypeface(UtilHelpers.getFont());
                lister_item_desc.setTypeface(UtilHelpers.getFont());
            }

            /**
             * A value of 1 gives the Promoted colour and label, and 0 gives the Sponsored colour
             * and "Sponsored by". Any other value only clears the label and keeps whatever
             * background setData chose.
             */
            public void setSpecialListers(int typeId) {
                if (typeId == 1) {
                    lister_item_wrapper.setBackgroundResource(R.color.Promoted);
                    lister_item_type.setText("Promoted");
                } else if (typeId == 0) {
                    lister_item_wrapper.setBackgroundResource(R.color.Sponsored);
                    lister_item_type.setText("Sponsored by");
                } else {
                    lister_item_type.setText("");
                }
            }

            public void setData(ListerModel listerModel) {
                this.listerModel = listerModel;

                lister_item_title.setText(listerModel.getListerTitle());
                lister_item_desc.setText(listerModel.getDescription());

                // Type 2 gets the Enhanced_Blue background and shows the deals and events icons.
                // Types 1, 3 and 4 get white and hide them. Any other type leaves the views as
                // they were.
                switch (listerModel.getTypeID()) {
                    case 2:
                        lister_item_wrapper.setBackgroundResource(R.color.Enhanced_Blue);
                        lister_item_deals.setVisibility(View.VISIBLE);
                        lister_item_events.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        lister_item_wrapper.setBackgroundResource(R.color.White);
                        lister_item_deals.setVisibility(View.GONE);
                        lister_item_events.setVisibility(View.GONE);
                        break;

                    case 3:
                        lister_item_wrapper.setBackgroundResource(R.color.White);
                        lister_item_deals.setVisibility(View.GONE);
                        lister_item_events.setVisibility(View.GONE);
                        break;

                    case 4:
                        lister_item_wrapper.setBackgroundResource(R.color.White);
                        lister_item_deals.setVisibility(View.GONE);
                        lister_item_events.setVisibility(View.GONE);
                        break;
                }

                // Runs after the switch so a promoted or sponsored background replaces the type
                // background. For example, the sponsored lister from addSponsoredLister has lister
                // type 0 and ends with the Sponsored colour whatever its type id.
                setSpecialListers(listerModel.getListerTypeID());

                lister_item_wrapper.setOnClickListener(this);
                lister_item_deals.setOnClickListener(this);
                lister_item_events.setOnClickListener(this);
                lister_item_forward.setOnClickListener(this);
            }

            /**
             * Only a tap whose view id is lister_item_wrapper opens the lister detail, passing the
             * lister's id. Taps on the other registered views match no case.
             */
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lister_item_wrapper:
                        Intent onClickIntent = new Intent(context, ListerDetailActivity.class);
                        onClickIntent.putExtra("lister_id", listerModel.getListerID());
                        context.startActivity(onClickIntent);
                        context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                        break;
                }
            }

            /**
             * Each call resets the row to fully transparent and starts a 200 ms fade to opaque
             * before returning it.
             */
            public View getV() {
                v.setAlpha(0.0f);
                v.animate().alpha(1.0f).setDuration(200L);
                return v;
            }
        }
    }
}
