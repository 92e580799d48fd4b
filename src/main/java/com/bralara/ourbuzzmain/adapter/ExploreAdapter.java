/*
 * Builds a vertical list of category rows directly inside a given LinearLayout, adding child views
 * by hand instead of backing a list widget. The constructor clears the layout, reads the logged-in
 * user's content region and checks the local store for a sponsored lister for the category and
 * region. It then appends one row per category, each followed by a divider, and finally an
 * ad-space view when one is found. A sponsored lister row is inserted at index 0 with its divider
 * at index 1. If that lister is not stored yet, a details service is called with this class as
 * observer, and onHandleResponse retries the insertion. notifyDataSetChange rebuilds the rows in
 * the same order from the shared parent, hasSponcered and adSponsoredModel state.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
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
import com.bralara.ourbuzzmain.ui.CategoryListActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;

import java.util.List;

public class ExploreAdapter implements ServiceObserver {
    Activity mContext;
    List<CategoryModel> mCategoryModels;
    int regionID;
    LinearLayout parent;
    int categoryParentID;
    /**
     * Set only once a sponsored row has actually been placed, so a rebuild re-adds it only in that
     * case.
     */
    boolean hasSponcered = false;
    /**
     * Holds the sponsored lookup from construction and is reused by every later insertion and
     * rebuild without being looked up again.
     */
    AdSponsoredModel adSponsoredModel;
    AdSpaceModel adSpaceModel;

    /**
     * The order matters: the sponsored check runs first so its row goes at index 0. The category
     * rows follow, and the ad space is appended last so it sits below everything else.
     */
    public ExploreAdapter(Activity context, List<CategoryModel> categoryModels, LinearLayout parent, int categoryID) {
        this.mCategoryModels = categoryModels;
        this.categoryParentID = categoryID;
        this.mContext = context;
        this.parent = parent;
        this.parent.removeAllViews();
        this.regionID = UserDataSource.newInstance().getLoggedInUser().getContentRegionID();
        checkForPromotedAndSponceredLister();
        addViews();
        addAdSpace();

    }

    /**
     * Nothing is added when the recursive lookup returns null. Because the lookup runs on every
     * call, each rebuild may pick a different ad space.
     */
    private void addAdSpace() {

        adSpaceModel = UtilHelpers.getAdSpaceRecurcively(categoryParentID, regionID);
        if (adSpaceModel != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.ad_space_item, null);
            ImageView adSpaceImageView = view.findViewById(R.id.add_space_image);
            UtilHelpers.LOAD_AD_SPACE_IMAGE(mContext, adSpaceImageView, adSpaceModel.getImage());
            adSpaceImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read from the field when the user taps, so it follows the ad
                    // space of the most recent build.
                    UtilHelpers.openWithActionView(mContext, adSpaceModel.getURL());
                }
            });
            parent.addView(view);
        }
    }

    private void addViews() {
        // Each category gives a row plus a divider, so three categories add six children, placed
        // after any sponsored row and its divider.
        for (int index = 0; index < mCategoryModels.size(); index++) {
            View view = getView(index);
            parent.addView(view);
            addDivider(-1);
        }
    }

    /**
     * A position of -1 appends the divider at the end; any other value inserts it at that child
     * index, as the sponsored row does with index 1.
     */
    private void addDivider(int position) {
        ImageView divider = new ImageView(mContext);
        divider.setBackgroundResource(R.drawable.horizontal_line);
        if (position == -1)
            parent.addView(divider);
        else
            parent.addView(divider, position);
    }

    /**
     * The row is inflated without a parent. The click handler reads the category list when the
     * user taps rather than when the row is built.
     */
    public View getView(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.explore_list_view_item, null);

        LinearLayout wrapper = view.findViewById(R.id.category_item_wrapper);
        // The row index is kept as a string tag and parsed back in the click handler, so one
        // listener shape serves every row.
        wrapper.setTag(position + "");
        wrapper.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = Integer.parseInt(view.getTag().toString());
                        Intent intent = new Intent(mContext, CategoryListActivity.class);
                        intent.putExtra("title", mCategoryModels.get(position).getCategoryTitle());
                        // CategoryListActivity receives the title, the category ID as parentID and
                        // the child count of the tapped category.
                        intent.putExtra("parentID", mCategoryModels.get(position).getCategoryID());
                        intent.putExtra("childCount", mCategoryModels.get(position).getChildCategoryCount());
                        mContext.startActivity(intent);
                        mContext.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                    }
                });
        TextView titleTextView = view.findViewById(R.id.category_item_title);
        titleTextView.setText(mCategoryModels.get(position).getCategoryTitle());
        titleTextView.setTypeface(UtilHelpers.getFont());

        TextView iconTextView = view.findViewById(R.id.category_gridview_item_image);
        // The icon text is only set when an icon code exists, while the icon font and region
        // colour are applied to every row.
        if (mCategoryModels.get(position).getIconCode() != null)
            iconTextView.setText(UtilHelpers.getHexSpanned(mCategoryModels.get(position).getIconCode()));
        iconTextView.setTypeface(UtilHelpers.getIconFont());
        iconTextView.setTextColor(RegionColorHandler.getIconColor());

        return view;
    }

    private void setCategoryImage(int position, View view) {
    }

    /**
     * Clears the old rows and rebuilds the layout from the given full list, keeping the sponsored
     * row on top and the ad space last.
     */
    public void notifyDataSetChange(List<CategoryModel> mCategoryModels) {
        this.mCategoryModels = mCategoryModels;
        parent.removeAllViews();
        // addService is false here, so a rebuild never starts a network call and only re-reads the
        // lister from the local store.
        if (hasSponcered)
            addSponsoredLister(false);
        addViews();
        addAdSpace();
    }


    private void checkForPromotedAndSponceredLister() {
        AdSponsoredDataSource adSponsoredDataSource = new AdSponsoredDataSource();
        adSponsoredModel = adSponsoredDataSource.getByCateoryIDandRegionID(categoryParentID, regionID);
        // An ad sponsored ID of -1 marks that no sponsored entry exists for this category and
        // region, so no row is added.
        if (adSponsoredModel.getAdSponsordID() != -1)
            addSponsoredLister(true);
    }

    private void addSponsoredLister(boolean addService) {
        ListerModel listerModel =
                new ListerDataSource().getListerById(adSponsoredModel.getListerID()

                );

        if (listerModel.getListerID() != null) {
            // A lister type ID of 0 makes ListerHolder.setSpecialListers label the row "Sponsored
            // by" with the Sponsored colour.
            listerModel.setListerTypeID(0);
            ListerHolder holder = new ListerHolder(mContext);
            holder.setData(listerModel);
            parent.addView(holder.getV(), 0);
            addDivider(1);
            hasSponcered = true;
        } else {
            // Lister not stored locally yet: fetch it and retry once the response arrives
            if (addService)
                new ListersDetailsService(this, "RESPONCE_LISTERS_SPENCORED").callService(adSponsoredModel.getListerID());
        }
    }


    /**
     * Inflates a single lister row, fills it from a ListerModel and opens the lister detail screen
     * when the row is tapped.
     */
    public static class ListerHolder implements View.OnClickListener {
        ListerModel listerModel;
        View v;
        LayoutInflater layoutInflater;
        public RelativeLayout lister_item_wrapper;
        public TextView lister_item_title;
        public TextView lister_item_desc;
        public TextView lister_item_type;
        public TextView lister_item_deals;
        public TextView lister_item_events;
        public ImageView lister_item_forward;
        public Activity context;

        public ListerHolder(Activity context) {
            layoutInflater = LayoutInflater.from(context);
            v = layoutInflater.inflate(R.layout.listers_list_item, null);
            this.context = context;
            lister_item_wrapper = v.findViewById(R.id.lister_item_wrapper);
            lister_item_type = v.findViewById(R.id.lister_item_type);
            lister_item_title = v.findViewById(R.id.lister_item_title);

            lister_item_desc = v.findViewById(R.id.lister_item_desc);

            lister_item_deals = v.findViewById(R.id.lister_item_deals);
            lister_item_events = v.findViewById(R.id.lister_item_events);

            lister_item_forward = v.findViewById(R.id.lister_item_forward);
            setTypeFace();
        }

        private void setTypeFace() {
            lister_item_type.setTypeface(UtilHelpers.getFont());
            lister_item_title.setTypeface(UtilHelpers.getFont());
            lister_item_desc.setTypeface(UtilHelpers.getFont());
        }

        /**
         * ID 1 marks the row Promoted and ID 0 marks it Sponsored, each with its own background.
         * Any other ID only clears the label and leaves the background as setData left it.
         */
        public void setSpecialListers(int ID) {
            if (ID == 1) {
                lister_item_wrapper.setBackgroundResource(R.color.Promoted);
                lister_item_type.setText("Promoted");

            } else if (ID == 0) {
                lister_item_wrapper.setBackgroundResource(R.color.Sponsored);
                lister_item_type.setText("Sponsored by");


            } else {
                lister_item_type.setText("");
            }
        }

        public void setData(ListerModel lister) {
            this.listerModel = lister;
            lister_item_title.setText(lister.getListerTitle());
            lister_item_desc.setText(lister.getDescription());
            int dealsAndEventsType = lister.getTypeID();
            // Type 2 shows the deals and events views on a blue background, while types 1, 3 and 4
            // hide them on white. Any other type leaves the views as inflated.
            switch (dealsAndEventsType) {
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
                default:
            }

            // This runs after the switch, so for IDs 0 and 1 its background wins; for example,
            // type 2 with lister type 0 keeps deals and events visible on the Sponsored colour.
            setSpecialListers(lister.getListerTypeID());

            lister_item_wrapper.setOnClickListener(this);
            lister_item_deals.setOnClickListener(this);
            lister_item_events.setOnClickListener(this);
            lister_item_forward.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            // Of the four views given this listener, only a tap whose view id is the wrapper
            // starts ListerDetailActivity with the lister ID.
            if (id == R.id.lister_item_wrapper) {
                Intent intent = new Intent(context, ListerDetailActivity.class);

                intent.putExtra("lister_id", listerModel.getListerID());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            }

        }

        /**
         * Each call resets the row to fully transparent and fades it in over 200 ms, so the
         * inserted row appears with a fade.
         */
        public View getV() {
            v.setAlpha(0);
            v.animate().alpha(1f).setDuration(200);
            return v;
        }
    }

    @Override
    public void onHandleResponse(String responce, int responceID) {
        // The sponsored row is only retried when the tag matches and the response ID is 200; the
        // retry passes false, so a missing lister does not trigger another call.
        if (responce.equalsIgnoreCase("RESPONCE_LISTERS_SPENCORED") && responceID == 200)
            addSponsoredLister(false);
    }
}
