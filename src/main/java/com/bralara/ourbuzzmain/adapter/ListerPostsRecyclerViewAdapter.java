/*
 * Shows a list of posts as cards with a banner, dates, and share, link and favourite icons, and
 * lets the user toggle each post's favourite state. The adapter passes each post to a holder. The
 * holder reads the favourite state from the local FavouriteDataSource, fills the views and takes
 * icon clicks. A favourite click calls the add or remove service with the holder as callback. The
 * reply arrives in favouriteResponce, which updates the icon only if the holder still shows the
 * post the request was made for.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.PostModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.services.favourite.AddFavouriteService;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Keeps the caller's list and Activity; the item count is the list size and each bind hands one
 * post to its holder.
 */
public class ListerPostsRecyclerViewAdapter extends RecyclerView.Adapter<ListerPostsRecyclerViewAdapter.FavouritesHolder> {

    /**
     * Stored as passed in, so the adapter reads whatever the caller's list holds at bind time.
     */
    private List<PostModel> postModels;
    /**
     * Kept as an Activity rather than a plain Context because holders start activities, share
     * content and call overridePendingTransition with it.
     */
    private Activity context;

    public ListerPostsRecyclerViewAdapter(Activity context, List<PostModel> postModels){
        this.postModels = postModels;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return postModels.size();
    }

    @Override
    public void onBindViewHolder(FavouritesHolder favouritesHolder, int i) {
        PostModel postModel = postModels.get(i);
        favouritesHolder.setData(postModel);
    }

    @Override
    public FavouritesHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lister_posts_recycler_view_item, viewGroup, false);
        // Holders get the adapter's Activity, not the parent's context, since opening the web view
        // needs Activity methods.
        return new FavouritesHolder(context, v);
    }


    /**
     * Built once and rebound to many posts as the list scrolls, so every per-post value must be
     * reset in setData.
     */
    public static class FavouritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {
        /**
         * Set from the local store on each bind and changed by a successful server reply; it picks
         * whether a favourite tap adds or removes.
         */
        boolean isFavourite;

        Activity context;

        LinearLayout lister_post_item_header;
        TextView     lister_post_item_header_icon;
        TextView     lister_post_item_link_icon;

        TextView lister_post_item_header_title;
        TextView lister_post_item_title;
        TextView lister_post_item_desc;

        TextView lister_post_item_post_date;
        TextView lister_post_item_posted_by;

        LinearLayout lister_post_item_icon_wrapper;
        TextView     lister_post_item_share_icon;
        TextView     lister_post_item_fav_icon;
        TextView     lister_post_item_posted_by_text;

        ImageView lister_post_item_banner;


        /**
         * The post currently bound; replaced on every setData call.
         */
        PostModel postModel;
        /**
         * The post a favourite request was sent for; compared with postModel when the reply
         * arrives to detect that the holder was rebound meanwhile.
         */
        PostModel requestPost;
        UsersFavoriteModel usersFavoriteModel;

        public FavouritesHolder(Activity context, View itemView) {
            super(itemView);
            this.context = context;
            lister_post_item_header = itemView.findViewById(R.id.lister_post_item_header);
            lister_post_item_header_icon = itemView.findViewById(R.id.lister_post_item_header_icon);
            lister_post_item_link_icon = itemView.findViewById(R.id.lister_post_item_link_icon);
            lister_post_item_header_title = itemView.findViewById(R.id.lister_post_item_header_title);
            lister_post_item_title = itemView.findViewById(R.id.lister_post_item_title);
            lister_post_item_desc = itemView.findViewById(R.id.lister_post_item_desc);

            lister_post_item_post_date = itemView.findViewById(R.id.lister_post_item_post_date);
            lister_post_item_posted_by = itemView.findViewById(R.id.lister_post_item_posted_by);

            lister_post_item_icon_wrapper = itemView.findViewById(R.id.lister_post_item_icon_wrapper);
            lister_post_item_share_icon = itemView.findViewById(R.id.lister_post_item_share_icon);
            lister_post_item_fav_icon = itemView.findViewById(R.id.lister_post_item_fav_icon);
            lister_post_item_posted_by_text = itemView.findViewById(R.id.lister_post_item_posted_by_text);
            lister_post_item_banner = itemView.findViewById(R.id.lister_post_item_banner);


            // Fonts and colours are set once per holder, not per bind; setData then overwrites the
            // favourite glyph on each bind.
            setTypeFace();
            setIcons();
        }
        // Glyph codes below refer to characters of the icon font
        private void setIcons(){
            lister_post_item_title.setTextColor(RegionColorHandler.getIconColor());

            lister_post_item_header_icon.setTypeface(UtilHelpers.getIconFont());
            lister_post_item_header_icon.setText(UtilHelpers.getHexSpanned("f0cb"));
            lister_post_item_header_icon.setTextColor(RegionColorHandler.getIconColor());

            lister_post_item_link_icon.setTypeface(UtilHelpers.getIconFont());
            lister_post_item_link_icon.setText(UtilHelpers.getHexSpanned("f0c0"));
            lister_post_item_link_icon.setTextColor(RegionColorHandler.getIconColor());

            lister_post_item_share_icon.setTypeface(UtilHelpers.getIconFont());
            lister_post_item_share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
            lister_post_item_share_icon.setTextColor(RegionColorHandler.getIconColor());


            lister_post_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
            lister_post_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            lister_post_item_fav_icon.setTextColor(RegionColorHandler.getIconColor());

            lister_post_item_post_date.setTextColor(RegionColorHandler.getIconColor());
            lister_post_item_posted_by.setTextColor(RegionColorHandler.getIconColor());
        }

        private void setTypeFace(){

            lister_post_item_header_title.setTypeface(UtilHelpers.getFont());
            lister_post_item_title.setTypeface(UtilHelpers.getFont());
            lister_post_item_desc.setTypeface(UtilHelpers.getFont());
            lister_post_item_post_date.setTypeface(UtilHelpers.getFont());
            lister_post_item_posted_by.setTypeface(UtilHelpers.getFont());
            lister_post_item_posted_by_text.setTypeface(UtilHelpers.getFont());
        }

        /**
         * Fills all views for one post and reattaches this holder as the click listener of the
         * three icons.
         */
        public void setData(PostModel postModel) {
            this.postModel = postModel;
            // A fresh local lookup on each bind, so the icon follows the stored favourites rather
            // than any earlier state of this holder.
            isFavourite = new FavouriteDataSource().isFavorite(postModel.getID(), FavouriteType.FAV_POSTS);
            // Glyph "f0b7" marks a favourite and "f0b8" a non-favourite, the same pair
            // favouriteResponce uses.
            if (isFavourite) {
                lister_post_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                lister_post_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            }
            else {
                lister_post_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                lister_post_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
            }
            lister_post_item_header_title.setText(this.postModel.getPostTitle());
            lister_post_item_title.setText(postModel.getListerTitle());
            lister_post_item_desc.setText(this.postModel.getDescription());

            lister_post_item_post_date.setText(getPostDate(this.postModel.getPostDate()));
            lister_post_item_posted_by.setText(this.postModel.getPostedBy());

            lister_post_item_share_icon.setOnClickListener(this);
            lister_post_item_fav_icon.setOnClickListener(this);
            lister_post_item_link_icon.setOnClickListener(this);

            // The banner is collapsed with GONE, not hidden, so posts without an image take no
            // space.
            if(postModel.getImage() == null){
                lister_post_item_banner.setVisibility(View.GONE);
            }
            else {
                lister_post_item_banner.setVisibility(View.VISIBLE);

                // The banner is resized to a 2:1 box, e.g. a 1080 px wide device gives 1080 x 540.
                // The memory cache is neither read nor written.
                int windowWidth = UtilHelpers.getDeviceWidth(UtilHelpers.context);
                Picasso.get()
                        .load(postModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(windowWidth, windowWidth / 2)
                        .into(lister_post_item_banner);
            }

            // Hiding the icon keeps users from tapping a link that onClick would ignore anyway.
            if (postModel.getPostURL() == null){
                lister_post_item_link_icon.setVisibility(View.GONE);
            }
            else {
                lister_post_item_link_icon.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Keeps only the day part of the stored timestamp, e.g. "05/03/2021 14:30:00" becomes
         * "05/03/2021". A string that fails to parse yields "", so the date view shows blank.
         */
        private String getPostDate(String date) {
            String postDate = "";
            DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date1;
            try {
                date1 = originalFormat.parse(date);
                postDate = targetFormat.format(date1);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return postDate;
        }


        @Override
        public void onClick(View v){
            // One listener serves all three icons, so the action is chosen by the clicked view's
            // id.
            if(v.getId() == R.id.lister_post_item_share_icon)
            {
                // The URL and description are joined by a blank line. A missing part is left out,
                // e.g. URL "u" with no description gives "u\n\n", and neither gives "".
                String shareMessage = "";
                if (postModel.getShareUrl() != null) {
                    shareMessage = postModel.getShareUrl() + "\n\n";
                }
                if (postModel.getDescription() != null) {
                    shareMessage = shareMessage + postModel.getDescription();
                }

                UtilHelpers.shareDataWithIntent(context, postModel.getPostTitle(), shareMessage);
            }
            else if(v.getId()==R.id.lister_post_item_link_icon)
            {
                if(postModel.getPostURL() != null)
                    openWebViewActivity(postModel.getPostTitle(), postModel.getPostURL());
            }
            else if(v.getId()==R.id.lister_post_item_fav_icon)
            {
                // Dimmed until favouriteResponce restores full alpha, which shows a request is
                // pending.
                lister_post_item_fav_icon.animate().alpha(0.5f).setDuration(400);
                // Captured before the request so the reply can be matched to this post even if the
                // holder is rebound.
                requestPost = postModel;
                if (isFavourite) {
                    // Removal needs the server-side favourites id, which comes from the local
                    // record for this post.
                    UsersFavoriteModel favorite1 = new FavouriteDataSource().getFavorite(postModel.getID(), FavouriteType.FAV_POSTS);
                    new RemoveFavouriteService(this, context).callService(favorite1.getFavouritesID());
                } else {
                    // Adding needs only the post id and type; the holder receives the result
                    // through favouriteResponce.
                    new AddFavouriteService(this).callService(postModel.getID(), FavouriteType.FAV_POSTS);
                }
            }
        }

        /**
         * Opens the in-app web view with the post title and URL as extras, using the enter/hold
         * animation pair for the transition.
         */
        private void openWebViewActivity(String title, String postURL){
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("about_title_extra", title);
            intent.putExtra("about_url_extra", postURL);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        @Override
        public void favouriteResponce(String response) {
            lister_post_item_fav_icon.animate().alpha(1f).setDuration(400);
            // Reference comparison. If the user tapped favourite on post A and the holder was then
            // rebound to post B, this is false and B's icon is left alone.
            boolean sameAsBound = requestPost == postModel;
            if (response.equalsIgnoreCase("SuccessAdd") && sameAsBound) {
                isFavourite = true;
                lister_post_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                lister_post_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            }
            // On a successful removal the local record is deleted by requestPost's id even when
            // the holder has moved on, so the local store matches the server.
            if (response.equalsIgnoreCase("SuccessRemove")) {
                if (sameAsBound) {
                    isFavourite = false;
                    lister_post_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                    lister_post_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
                }
                new FavouriteDataSource().deleteFavorite(requestPost.getID());
            }
        }
    }

}
