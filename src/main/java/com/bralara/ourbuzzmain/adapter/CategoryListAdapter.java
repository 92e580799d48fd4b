/*
 * Builds a vertical list of category rows straight into a LinearLayout, with no ListView, and can
 * top it with a sponsored lister row and end it with an ad banner. The constructor and updateData
 * both clear the container and add one row and one divider per category. updateData also first
 * looks up a sponsored lister for the parent category and the user's content region, and after the
 * rows it appends an ad space. The sponsored lister is read from ListerDataSource. If it is not
 * stored there, ListersDetailsService fetches it, and its response reaches onHandleResponse, which
 * runs the local lookup once more. ListerHolder inflates and binds one lister row, colours it by
 * type, and on tap opens ListerDetailActivity and records a tracking call.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.AdSponsoredDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.AdSpaceModel;
import com.bralara.ourbuzzmain.models.AdSponsoredModel;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.services.listers.ListersDetailsService;
import com.bralara.ourbuzzmain.services.tracking.TrackBanner;
import com.bralara.ourbuzzmain.services.tracking.TrackLister;
import com.bralara.ourbuzzmain.services.tracking.TrackPromoted;
import com.bralara.ourbuzzmain.services.tracking.TrackSponsor;
import com.bralara.ourbuzzmain.ui.AboutRegionContentActivity;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;

import java.util.List;

public class CategoryListAdapter implements ServiceObserver {

    Activity mContext;
    List<CategoryModel> mCategoryModels;
    LinearLayout parent;
    /**
     * Content region of the logged-in user, read again on each updateData; together with
     * categoryParentID it selects both the sponsored lister and the ad space.
     */
    int regionID;
    int categoryParentID;
    AdSpaceModel adSpaceModel;
    /**
     * Set once a sponsored row has been inserted; checkForSponsoredLister does not insert another
     * while it is true.
     */
    boolean hasSponsored = false;
    AdSponsoredModel adSponsoredModel;

    /**
     * Clears the container and adds only the category rows; the sponsored lister and ad space are
     * looked up only in updateData.
     */
    public CategoryListAdapter(Activity mContext, List<CategoryModel> mCategoryModels, LinearLayout parent, int categoryParentID) {
        this.mCategoryModels = mCategoryModels;
        this.categoryParentID = categoryParentID;
        this.mContext = mContext;
        this.parent = parent;
        this.parent.removeAllViews();
        // getLoggedInUser must return a user here, or this line throws.
        regionID = UserDataSource.newInstance().getLoggedInUser().getContentRegionID();
        addViews();
    }

    /**
     * Order matters: the sponsored check runs while the container is still empty, so its row goes
     * to index 0 ahead of the categories. addAdSpace runs last, so the banner lands after every
     * row. A sponsored row fetched over the network arrives later and is still inserted at the
     * top.
     */
    public void updateData(List<CategoryModel> mCategoryModels, LinearLayout parent) {
        this.parent = parent;
        this.mCategoryModels = mCategoryModels;
        this.parent.removeAllViews();
        regionID = UserDataSource.newInstance().getLoggedInUser().getContentRegionID();
        checkForSponsoredLister();
        addViews();
        addAdSpace();

    }

    /**
     * getAdSpaceRecurcively returns null when no ad applies, and then nothing is added. Otherwise
     * one banner is appended; tapping it opens the ad URL and records the banner tap against this
     * category.
     */
    private void addAdSpace() {
        adSpaceModel = UtilHelpers.getAdSpaceRecurcively(categoryParentID, regionID);
        if (adSpaceModel != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.ad_space_item, null);
            ImageView add_space_image = (ImageView) v.findViewById(R.id.add_space_image);
            UtilHelpers.LOAD_AD_SPACE_IMAGE(mContext, add_space_image, adSpaceModel.getImage());
            add_space_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilHelpers.openWithActionView(mContext, adSpaceModel.getURL());
                    TrackBanner.newInstance().callService(categoryParentID, adSpaceModel.getAdID());
                }
            });
            parent.addView(v);
        }

    }


    /**
     * Each category adds two children, a row and then a divider. Three categories give row, line,
     * row, line, row, line; an empty list adds nothing.
     */
    private void addViews() {

        List<CategoryModel> models = mCategoryModels;

        for (int i = 0; i < models.size(); i++) {

            View v = getView(i);
            parent.addView(v);
            addDivider(-1);
        }

    }


    // An index of -1 appends the divider at the end
    private void addDivider(int i) {
        // The divider is a bare ImageView whose background draws the horizontal line; index 1
        // places it directly under a sponsored row at index 0.
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.horizontal_line);
        if (i == -1) {
            parent.addView(imageView);
        } else {
            parent.addView(imageView, i);
        }

    }

    /**
     * The position is stored as a string tag and parsed back on click, so the handler indexes
     * mCategoryModels as it is at click time. After updateData the same index reads the new list.
     */
    public View getView(final int position) {
        View v;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.category_list_view_item, null);

        LinearLayout txtTitle = (LinearLayout) v.findViewById(R.id.category_item_wrapper);
        txtTitle.setTag("" + position);
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = Integer.parseInt(view.getTag().toString());
                // Cycling and golf categories open region content instead of sub-categories
                if (mCategoryModels.get(position).getUrl().contains("cycling") ||
                        mCategoryModels.get(position).getUrl().contains("golf")) {
                    // Passes the category's parent ID as the content type ID, and false for the
                    // map flag; getUrl must be non-null for the checks above.
                    openAboutRegionContentActivity(mCategoryModels.get(position).getParentID(), mCategoryModels.get(position).getCategoryTitle(), false);
                } else {
                    openSubCategoryActivity(position);
                }
            }
        });

        TextView title = (TextView) v.findViewById(R.id.category_item_title);
        title.setText(mCategoryModels.get(position).getCategoryTitle());
        title.setTypeface(UtilHelpers.getFont());


        return v;
    }

    private void setCategoryImage(int position, View view) {
    }

    /**
     * Opens another CategoryListActivity with the tapped category as its parent, which drills one
     * level down; the transition override comes after startActivity so that it applies to this
     * launch.
     */
    private void openSubCategoryActivity(int position) {
        Intent intent = new Intent(mContext, CategoryListActivity.class);
        intent.putExtra("title", mCategoryModels.get(position).getCategoryTitle());
        intent.putExtra("parentID", mCategoryModels.get(position).getCategoryID());
        intent.putExtra("childCount", mCategoryModels.get(position).getChildCategoryCount());
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    private void openAboutRegionContentActivity(int contentTypeID, String contentTitle, boolean isHaveMap) {
        Intent intent = new Intent(mContext, AboutRegionContentActivity.class);
        intent.putExtra("about_content_type_id_extra", contentTypeID);
        intent.putExtra("about_title_extra", contentTitle);
        intent.putExtra("about_content_has_map_extra", isHaveMap);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Unlike updateData, this does not clear the container, so the new rows and dividers are
     * appended after whatever it already holds.
     */
    public void notifyDataSetChange(List<CategoryModel> mCategoryModels) {
        this.mCategoryModels = mCategoryModels;
        addViews();
    }

    /**
     * The data source must return a model; a sponsored ID of -1 means this category and region
     * have no sponsor.
     */
    private void checkForSponsoredLister() {
        adSponsoredModel = new AdSponsoredDataSource().getByCateoryIDandRegionID(categoryParentID, regionID);
        if (adSponsoredModel.getAdSponsordID() != -1 && !hasSponsored) {
            addSponsoredLister(true);
        }

    }

    /**
     * fromAPI allows at most one network fetch: the response path calls this again with false, so
     * a second local miss does not start another request.
     */
    private void addSponsoredLister(boolean fromAPI) {

        ListerModel listerModel = new ListerDataSource().getListerById(adSponsoredModel.getListerID());
        if (listerModel.getListerID() != null) {
            // Lister type 0 makes ListerHolder label the row "Sponsored by", give it the sponsored
            // colour and record taps with TrackSponsor.
            listerModel.setListerTypeID(0);
            ListerHolder listerHolder = new ListerHolder(mContext);
            listerHolder.setData(categoryParentID, listerModel);
            // Inserted at index 0 so it sits above the category rows; getV also starts a fade-in.
            parent.addView(listerHolder.getV(), 0);
            addDivider(1);
            hasSponsored = true;
        } else if (fromAPI) {
            // This response code is the tag onHandleResponse compares against, so the two strings
            // must match exactly.
            ListersDetailsService listersDetailsService = new ListersDetailsService(this, "RESPONCE_LISTERS_SPENCORED");
            listersDetailsService.callService(adSponsoredModel.getListerID());
        }
    }


    @Override
    public void onHandleResponse(String responseCode, int httpStatus) {
        // Only this tag with HTTP 200 triggers a second local lookup; other tags or statuses are
        // ignored.
        if (responseCode.equalsIgnoreCase("RESPONCE_LISTERS_SPENCORED") && httpStatus == 200) {
            addSponsoredLister(false);

        }

    }

    /**
     * Holds one inflated lister row and its subviews. setData must run before any tap, because
     * onClick and trackLister read listerModel and categoryParentID.
     */
    public static class ListerHolder implements View.OnClickListener {

        LayoutInflater layoutInflater;
        View v;

        public Activity context;
        public TextView lister_item_title;
        public TextView lister_item_desc;
        public TextView lister_item_deals;
        public TextView lister_item_events;
        public ImageView lister_item_forward;
        public TextView lister_item_type;
        public RelativeLayout lister_item_wrapper;

        private int categoryParentID;
        ListerModel listerModel;

        public ListerHolder(Activity context) {
            layoutInflater = LayoutInflater.from(context);
            v = layoutInflater.inflate(R.layout.listers_list_item, null);
            this.context = context;
            lister_item_wrapper = (RelativeLayout) v.findViewById(R.id.lister_item_wrapper);
            lister_item_type = (TextView) v.findViewById(R.id.lister_item_type);
            lister_item_title = (TextView) v.findViewById(R.id.lister_item_title);
            lister_item_desc = (TextView) v.findViewById(R.id.lister_item_desc);
            lister_item_deals = (TextView) v.findViewById(R.id.lister_item_deals);
            // The deals and events indicators are glyphs from the icon font, tinted with the
            // region's icon colour.
            lister_item_deals.setText(UtilHelpers.getHexSpanned("f184"));
            lister_item_deals.setTypeface(UtilHelpers.getIconFont());
            lister_item_deals.setTextColor(RegionColorHandler.getIconColor());
            lister_item_events = (TextView) v.findViewById(R.id.lister_item_events);
            lister_item_events.setText(UtilHelpers.getHexSpanned("f0d4"));
            lister_item_events.setTypeface(UtilHelpers.getIconFont());
            lister_item_events.setTextColor(RegionColorHandler.getIconColor());
            lister_item_forward = (ImageView) v.findViewById(R.id.lister_item_forward);
            setTypeFace();

        }

        private void setTypeFace() {
            lister_item_type.setTypeface(UtilHelpers.getFont());
            lister_item_title.setTypeface(UtilHelpers.getFont());
            lister_item_desc.setTypeface(UtilHelpers.getFont());
        }

        /**
         * 1 gives the promoted colour and label, 0 the sponsored colour and "Sponsored by"; any
         * other value only clears the label and keeps the background chosen in setData.
         */
        public void setSpecialListers(int listerTypeID) {
            if (listerTypeID == 1) {
                lister_item_wrapper.setBackgroundResource(R.color.Promoted);
                lister_item_type.setText("Promoted");
            } else if (listerTypeID == 0) {
                lister_item_wrapper.setBackgroundResource(R.color.Sponsored);
                lister_item_type.setText("Sponsored by");
            } else {
                lister_item_type.setText("");
            }
        }

        /**
         * 1 and 0 send the category with the lister ID to the promoted or sponsor tracker; any
         * other type records only the lister ID.
         */
        public void trackLister(int listerTypeID) {
            if (listerTypeID == 1) {
                TrackPromoted.newInstance().callService(categoryParentID, listerModel.getListerID());
            } else if (listerTypeID == 0) {
                TrackSponsor.newInstance().callService(categoryParentID, listerModel.getListerID());
            } else {
                TrackLister.newInstance().callService(listerModel.getListerID());
            }
        }

        /**
         * The type ID chooses background and icons first: 2 shows the deals and events icons on
         * enhanced blue, 1, 3 and 4 hide them on white, and other values keep the layout defaults.
         * setSpecialListers then can override the background; for example type 2 with lister type
         * 0 ends on the sponsored colour with both icons still visible.
         */
        public void setData(int categoryParentID, ListerModel listerModel) {
            this.categoryParentID = categoryParentID;
            this.listerModel = listerModel;
            lister_item_title.setText(listerModel.getListerTitle());
            lister_item_desc.setText(listerModel.getDescription());
            switch (listerModel.getTypeID()) {
                case 1:
                    lister_item_wrapper.setBackgroundResource(R.color.White);
                    lister_item_deals.setVisibility(View.GONE);
                    lister_item_events.setVisibility(View.GONE);
                    break;
                case 2:
                    lister_item_wrapper.setBackgroundResource(R.color.Enhanced_Blue);
                    lister_item_deals.setVisibility(View.VISIBLE);
                    lister_item_events.setVisibility(View.VISIBLE);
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
            setSpecialListers(listerModel.getListerTypeID());
            // All four views share this listener, and onClick tells them apart by view ID.
            lister_item_wrapper.setOnClickListener(this);
            lister_item_deals.setOnClickListener(this);
            lister_item_events.setOnClickListener(this);
            lister_item_forward.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the wrapper opens the detail screen and records tracking; taps reaching here
            // from the deals, events or forward views match no branch.
            if (v.getId() == R.id.lister_item_wrapper) {
                Intent iin = new Intent(context, ListerDetailActivity.class);
                iin.putExtra("lister_id", listerModel.getListerID());
                this.context.startActivity(iin);
                this.context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                trackLister(listerModel.getListerTypeID());

            }

        }

        /**
         * Each call resets the row to transparent and fades it in over 200 ms before returning it.
         */
        public View getV() {
            v.setAlpha(0f);
            v.animate().alpha(1f).setDuration(200);
            return v;
        }
    }
}
