/*
 * Shows a category's listers in a RecyclerView and picks one of three row layouts from each
 * lister's typeID. When an ad exists for the category and the user's content region, one ad row
 * follows the listers. getItemCount and getItemViewType both treat positions below the list size
 * as listers and the position equal to it as the ad, so the ad is always last. onCreateViewHolder
 * turns the view type into a holder, and onBindViewHolder gives each holder its lister, or gives
 * the ad holder the category and region. Each holder opens the lister detail screen or the ad's
 * URL on tap, then reports the tap to a tracking service.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdSpaceModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.services.tracking.TrackBanner;
import com.bralara.ourbuzzmain.services.tracking.TrackLister;
import com.bralara.ourbuzzmain.services.tracking.TrackPromoted;
import com.bralara.ourbuzzmain.services.tracking.TrackSponsor;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;

import java.util.List;

public class ListersRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     * They are local to the adapter and differ from a lister's typeID values: TYPE_LISTER_STANDARD
     * is 0, while standard listers have typeID 1.
     */
    private static final int TYPE_ADSPACE  = 2;
    private static final int TYPE_LISTER  = 1;
    private static final int TYPE_LISTER_STANDARD  = 0;
    private static final int TYPE_COMMUNITY  =3;
    /**
     * The category shown by the list; it is passed to every holder and used with regionID to look
     * up the ad row.
     */
    int catId;
    /**
     * Read once in the constructor, so a later change of the user's content region does not reach
     * this adapter.
     */
    int regionID;
    public Activity context;
    private List<ListerModel> listerModelList;
    public ListersRecyclerViewAdapter(Activity context, List<ListerModel> listerModelList , int catId) {
        this.listerModelList = listerModelList;
        this.context = context;
        this.catId = catId;
        // The logged-in user is dereferenced directly, so a user must be signed in before this
        // adapter is built.
        this.regionID = UserDataSource.newInstance().getLoggedInUser().getContentRegionID();
    }
    /**
     * Replaces the list reference rather than copying into it, then redraws every row;
     * getItemCount re-checks the ad row at that point.
     */
    public void updateList(List<ListerModel> listerModels){
        listerModelList = listerModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the ad when an ad space is found; for example, 5 listers with an ad
        // give 6 items, and the sixth is the ad.
        if(checkAddSpaceAvailable()){
            return listerModelList.size()+1;
        }else {
            return listerModelList.size();
        }

    }

    /**
     * The position is used only for lister rows; the ad holder takes no index and looks its ad up
     * again from catId and regionID.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof ListerHolder) {
            ListerHolder vh = (ListerHolder) holder;
            ListerModel singleItem = listerModelList.get(position);
            vh.setData(catId,singleItem);
        }else if (holder instanceof CommunityListerHolder){
            CommunityListerHolder vh = (CommunityListerHolder) holder;
            ListerModel singleItem = listerModelList.get(position);
            vh.setData(catId,singleItem);
        }else if (holder instanceof StandardListerHolder){
            StandardListerHolder vh = (StandardListerHolder) holder;
            ListerModel singleItem = listerModelList.get(position);
            vh.setData(catId,singleItem);
        }
        else if (holder instanceof ListersRecyclerViewAdapter.AddSpaceHolder) {
            AddSpaceHolder vh = (AddSpaceHolder) holder;
            vh.setData(catId,regionID);
        }

    }

    /**
     * The checks run in order: typeID 1 gives the standard layout, typeID 3 the community layout,
     * any other lister in range the full layout, and the one position past the list the ad.
     * Example: typeIDs [2, 1, 3] with an ad give types 1, 0, 3, then 2 for position 3.
     */
    @Override
    public int getItemViewType(int position) {
        if(isStandardLister(position)){
            return TYPE_LISTER_STANDARD;
        } else if(isCommunityList(position)){
            return TYPE_COMMUNITY;
        } else if (isPositionHeader(position)){
            return TYPE_LISTER;
        }
        return TYPE_ADSPACE;
    }

    /**
     * True for every lister position whatever its typeID; it leads to TYPE_LISTER only because the
     * standard and community checks run first.
     */
    private boolean isPositionHeader(int position) {
        return position < listerModelList.size();
    }

    /**
     * The bound check runs first so that the ad position never indexes past the list.
     */
    private boolean isStandardLister(int position) {
        return position < listerModelList.size() && listerModelList.get(position).getTypeID() == 1;
    }
    private boolean isCommunityList(int position) {
        return position < listerModelList.size() && listerModelList.get(position).getTypeID() == 3 ;
    }

    /**
     * Each inflated layout must contain the ids its holder's constructor looks up. Views are
     * inflated against the parent but not attached, because RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType ==TYPE_COMMUNITY) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lister_item_community, parent, false);
            RecyclerView.ViewHolder rcv = new CommunityListerHolder(context,layoutView);
            return  rcv;
        } else if(viewType == TYPE_LISTER_STANDARD){
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lister_item_standard, parent, false);
            RecyclerView.ViewHolder rcv = new StandardListerHolder(context,layoutView);
            return  rcv;
        } else if (viewType == TYPE_LISTER) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lister_item_new, parent, false);
            RecyclerView.ViewHolder rcv = new ListerHolder(context,layoutView);
            return  rcv;
        } else if (viewType == TYPE_ADSPACE) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_space_item, parent, false);
            RecyclerView.ViewHolder rcv = new AddSpaceHolder(context,layoutView);
            return  rcv;
        }
        // getItemViewType returns only the four codes handled above, so this is reached only if a
        // new type is added there without a branch here.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }
    /**
     * An ad exists when the helper returns a model for this category and region.
     * AddSpaceHolder.setData runs the same lookup again, so both calls must agree for the counted
     * ad slot to show an image.
     */
    public boolean checkAddSpaceAvailable(){
        if(UtilHelpers.getAdSpaceRecurcively(catId, regionID) != null){
            return true;
        }else {
            return false;

        }
    }
    /**
     * The full lister row has a title, a description, a label for promoted or sponsored listers,
     * and deals and events icons. A tap is tracked with the service that matches the lister's
     * listerTypeID.
     */
    public static class ListerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ListerModel listerModel;
        /**
         * The category of the last bound lister, needed by the promoted and sponsored tracking
         * calls.
         */
        private int catId = 0;
        public Activity context;
       public RelativeLayout lister_item_wrapper;
        TextView lister_item_type ;
        public TextView lister_item_desc,lister_item_title,lister_item_deals,lister_item_events;
        public ImageView lister_item_forward;

        public ListerHolder(Activity context,View itemLayoutView) {
            super(itemLayoutView);
            this.context = context;
            lister_item_wrapper =  itemView.findViewById(R.id.lister_item_wrapper);
            lister_item_type = itemView.findViewById(R.id.lister_item_type);
            lister_item_title = itemView.findViewById(R.id.lister_item_title);
            lister_item_desc = itemView.findViewById(R.id.lister_item_desc);

            lister_item_deals = itemView.findViewById(R.id.lister_item_deals);
            // The icons are written once at creation as icon-font glyphs in the region icon
            // colour, so recycled holders keep them and setData only toggles their visibility.
            lister_item_deals.setText(UtilHelpers.getHexSpanned("f184"));
            lister_item_deals.setTypeface(UtilHelpers.getIconFont());
            lister_item_deals.setTextColor(RegionColorHandler.getIconColor());

            lister_item_events = itemView.findViewById(R.id.lister_item_events);
            lister_item_events.setText(UtilHelpers.getHexSpanned("f0d4"));
            lister_item_events.setTypeface(UtilHelpers.getIconFont());
            lister_item_events.setTextColor(RegionColorHandler.getIconColor());

            lister_item_forward = itemView.findViewById(R.id.lister_item_forward);

            setTypeFace();
        }
        private void setTypeFace(){
            lister_item_type.setTypeface(UtilHelpers.getFont());
            lister_item_title.setTypeface(UtilHelpers.getFont());
            lister_item_desc.setTypeface(UtilHelpers.getFont());
        }
        /**
         * listerTypeID 1 marks a promoted lister and 0 a sponsored one; both set the label and
         * replace the background chosen in setData. Any other value hides the label and leaves the
         * background unchanged.
         */
        public void setSpecialListers(int type){
            if(type==1){
                lister_item_wrapper.setBackgroundResource(R.color.Promoted);
                lister_item_type.setText("Promoted");
                lister_item_type.setVisibility(View.VISIBLE);
            } else if(type==0){
                lister_item_wrapper.setBackgroundResource(R.color.Sponsored);
                lister_item_type.setText("Sponsored by");
                lister_item_type.setVisibility(View.VISIBLE);
            } else {
                lister_item_type.setText("");
                lister_item_type.setVisibility(View.GONE);
            }
        }
        /**
         * Promoted and sponsored taps are reported with the category and the lister id, all others
         * with the lister id alone, using the same listerTypeID codes as setSpecialListers.
         */
        public void trackLister(int type){
            if(type==1){
                TrackPromoted.newInstance().callService(catId,listerModel.getListerID());
            } else if(type==0){
                TrackSponsor.newInstance().callService(catId,listerModel.getListerID());
            } else {
                TrackLister.newInstance().callService(listerModel.getListerID());
            }
        }
        public void setData(int catId,final ListerModel listerModel) {
            this.listerModel = listerModel;
            this.catId =catId;
            // setSpecialListers below always replaces this text, either with a label or with an
            // empty string.
            lister_item_type.setText(listerModel.getTypeID()+"");
            lister_item_title.setText(listerModel.getListerTitle());
            lister_item_desc.setText(listerModel.getDescription());
            // typeID 2 gets the blue background with the deals and events icons shown; 1, 3 and 4
            // get white with the icons hidden. Example: typeID 2 with listerTypeID 1 first turns
            // blue, then setSpecialListers switches it to the promoted colour while the icons stay
            // visible.
            switch (listerModel.getTypeID()){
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
            // This must run after the switch, so that a promoted or sponsored background is not
            // overwritten by the type background.
            setSpecialListers(listerModel.getListerTypeID());

            // Listeners are set on every bind and the holder itself handles the click. It reads
            // listerModel at click time, so it acts on the lister bound last.
            lister_item_wrapper.setOnClickListener(this);
            lister_item_deals.setOnClickListener(this);
            lister_item_events.setOnClickListener(this);
            lister_item_forward.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lister_item_wrapper:
                    Intent intent = new Intent(context, ListerDetailActivity.class);
                    intent.putExtra("lister_id",listerModel.getListerID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity,R.anim.hold_activity);
                    trackLister(listerModel.getListerTypeID());
                    break;

            }

        }
    }


    /**
     * The community lister row has a title, a description and an events icon; only the wrapper is
     * clickable, and taps are always tracked as plain lister taps.
     */
    public static class CommunityListerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int catId = 0;
        public Activity context;
        public TextView lister_item_desc,lister_item_title,lister_item_events;
        public ImageView lister_item_forward;
        public LinearLayout lister_item_wrapper;
        ListerModel listerModel;

        public CommunityListerHolder(Activity context,View itemLayoutView) {
            super(itemLayoutView);
            this.context = context;
            lister_item_title = itemView.findViewById(R.id.lister_item_title);
            lister_item_wrapper =  itemView.findViewById(R.id.lister_item_wrapper);
            lister_item_desc = itemView.findViewById(R.id.lister_item_desc);
            lister_item_events = itemView.findViewById(R.id.lister_item_events);
            lister_item_events.setText(UtilHelpers.getHexSpanned("f0d4"));
            lister_item_events.setTypeface(UtilHelpers.getIconFont());
            lister_item_events.setTextColor(RegionColorHandler.getIconColor());
            lister_item_forward = itemView.findViewById(R.id.lister_item_forward);

            setTypeFace();
        }
        private void setTypeFace(){
            lister_item_title.setTypeface(UtilHelpers.getFont());
            lister_item_desc.setTypeface(UtilHelpers.getFont());
        }

        /**
         * The wrapper listener reads listerModel at click time, so a tap always uses the lister
         * bound last.
         */
        public void setData(int catId,final ListerModel listerModel) {
            this.listerModel = listerModel;
            this.catId =catId;
            lister_item_title.setText(listerModel.getListerTitle());
            lister_item_desc.setText(listerModel.getDescription());

            lister_item_wrapper.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lister_item_wrapper:
                    Intent intent = new Intent(context, ListerDetailActivity.class);
                    intent.putExtra("lister_id",listerModel.getListerID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity,R.anim.hold_activity);
                    TrackLister.newInstance().callService(listerModel.getListerID());
                    break;

            }

        }
    }

    /**
     * A minimal row for typeID 1 listers that shows only the title; taps open the detail screen
     * and are tracked as plain lister taps.
     */
    public static class StandardListerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int catId = 0;
        public Activity context;
        public LinearLayout standard_lister_wrapper;
        public ImageView standard_lister_forward;
        TextView standard_lister_title;
        ListerModel listerModel;

        public StandardListerHolder(Activity context,View itemLayoutView) {
            super(itemLayoutView);
            this.context = context;
            standard_lister_wrapper = itemView.findViewById(R.id.standard_lister_wrapper);
            standard_lister_title = itemView.findViewById(R.id.standard_lister_title);
            standard_lister_forward = itemView.findViewById(R.id.standard_lister_forward);

            setTypeFace();
        }
        private void setTypeFace(){
            standard_lister_title.setTypeface(UtilHelpers.getFont());
        }

        public void setData(int catId,final ListerModel listerModel) {
            this.listerModel = listerModel;
            this.catId =catId;
            standard_lister_title.setText(listerModel.getListerTitle());
            standard_lister_wrapper.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.standard_lister_wrapper:
                    Intent intent = new Intent(context, ListerDetailActivity.class);
                    intent.putExtra("lister_id",listerModel.getListerID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity,R.anim.hold_activity);
                    TrackLister.newInstance().callService(listerModel.getListerID());
                    break;

            }

        }
    }
    /**
     * The single ad row shown after the listers; it fetches its ad itself from category and region
     * rather than receiving a model.
     */
    public static class AddSpaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdSpaceModel adSpaceModel;
        ImageView imageView;
        Activity mContext;

        public AddSpaceHolder(Activity context, View itemView) {
            super(itemView);
            this.mContext = context;
            imageView = itemView.findViewById(R.id.add_space_image);
        }
        public void setData(int catId,int regionid) {
            // When no ad is found, adSpaceModel becomes null and this call sets neither the image
            // nor the listener.
            adSpaceModel = UtilHelpers.getAdSpaceRecurcively(catId, regionid);
            if (adSpaceModel != null) {
                UtilHelpers.LOAD_AD_SPACE_IMAGE(mContext, imageView, adSpaceModel.getImage());
                imageView.setOnClickListener(AddSpaceHolder.this);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_space_image:
                    UtilHelpers.openWithActionView(mContext,adSpaceModel.getURL());
                    TrackBanner.newInstance().callService(adSpaceModel.getCategoryID(),adSpaceModel.getAdID());
                    break;

            }
        }
    }
}
