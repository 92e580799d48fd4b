/*
 * Shows the user's favourite posts in a RecyclerView and lets each row share its post, open its
 * link, open its lister, or remove it from favourites. The adapter holds the list of favourite
 * records, and each bind looks up the full post in the local post store by the favourite's item
 * ID. The adapter gives every holder the same list, itself and the no-result callback. A holder
 * that gets a successful removal response can then delete the local favourite, drop the entry from
 * that shared list, refresh the adapter, and ask the screen to show its empty state once nothing
 * is left. Tapping the favourite icon shows a progress bar, and the response handler hides it
 * again.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.PostModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.resources.FavouriteActivityResources;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds one UsersFavoriteModel per row; the list is shared by reference with every holder, and the
 * holders remove entries from it directly.
 */
public class FavPostsRecyclerViewAdapter extends RecyclerView.Adapter<FavPostsRecyclerViewAdapter.FavouritesHolder> {
    private List<UsersFavoriteModel> usersFavoriteModels;
    private Activity context;
    /**
     * Callback the holders use to switch the screen to its empty state when the last favourite is
     * removed.
     */
    private FavouriteActivityResources.UpdateNoResult updateNoResult;
    /**
     * Passed to each holder, which sends it on as the isFromSubregion extra when it opens
     * ListerDetailActivity.
     */
    boolean isFromSubregion;

    public FavPostsRecyclerViewAdapter(Activity context, boolean isFromSubregion, List<UsersFavoriteModel> usersFavoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult) {
        this.usersFavoriteModels = usersFavoriteModels;
        this.context = context;
        this.updateNoResult = updateNoResult;
        this.isFromSubregion = isFromSubregion;
    }

    @Override

    public int getItemCount() {

        // The count follows the shared list, so a removal made by a holder shows here once
        // notifyDataSetChanged runs.
        return usersFavoriteModels.size();
    }

    @Override

    public void onBindViewHolder(FavouritesHolder holder, int position) {

        // Each bind reloads the post from the local store; see setData.
        holder.setData(usersFavoriteModels.get(position));

    }

    @Override
    public FavouritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.fav_posts_recycler_view_item, parent, false);
        // The viewType is stored as the view's tag so the holder's constructor can read it back
        // into its position field; the removal path uses getAdapterPosition() rather than that
        // field.
        view.setTag(viewType);

        return new FavouritesHolder(context, view, this, usersFavoriteModels, updateNoResult, isFromSubregion);

    }

    /**
     * Holds the views of one row and the post currently bound to it; it is both the click listener
     * for the row's icons and the handler for the remove-favourite response.
     */
    public static class FavouritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {
        UsersFavoriteModel usersFavoriteModel;
        List<UsersFavoriteModel> usersFavoriteModels;
        Activity context;
        /**
         * Loaded in setData and read by onClick and favouriteResponce, so both rely on the row
         * having been bound first.
         */
        PostModel postModel;
        int position;
        FavPostsRecyclerViewAdapter adapter;
        FavouriteActivityResources.UpdateNoResult updateNoResult;
        boolean isFromSubregion;
        LinearLayout fav_post_item_header, fav_post_item_icon_wrapper;
        TextView fav_post_item_header_icon, fav_post_item_link_icon,
                fav_post_item_header_title,
                fav_post_item_title,
                fav_post_item_desc,
                fav_post_item_post_date,
                fav_post_item_posted_by,
                fav_post_item_share_icon,
                fav_posts_item_fav_icon,
                fav_post_item_other_business_icon, fav_post_item_posted_by_text;
        ImageView fav_post_item_banner;

        public FavouritesHolder(Activity context, View view, FavPostsRecyclerViewAdapter adapter, List<UsersFavoriteModel> usersFavoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult, boolean isFromSubregion) {

            super(view);

            this.context = context;
            this.usersFavoriteModels = usersFavoriteModels;

            // The cast unboxes the Integer tag set in onCreateViewHolder; a view without that tag
            // would make this line throw.
            this.position = (int) view.getTag();
            this.adapter = adapter;
            this.updateNoResult = updateNoResult;
            this.isFromSubregion = isFromSubregion;

            fav_post_item_header = (LinearLayout) view.findViewById(R.id.fav_post_item_header);
            fav_post_item_header_icon = (TextView) view.findViewById(R.id.fav_post_item_header_icon);
            fav_post_item_link_icon = (TextView) view.findViewById(R.id.fav_post_item_link_icon);
            fav_post_item_header_title = (TextView) view.findViewById(R.id.fav_post_item_header_title);
            fav_post_item_title = (TextView) view.findViewById(R.id.fav_post_item_title);
            fav_post_item_desc = (TextView) view.findViewById(R.id.fav_post_item_desc);
            fav_post_item_post_date = (TextView) view.findViewById(R.id.fav_post_item_post_date);
            fav_post_item_posted_by = (TextView) view.findViewById(R.id.fav_post_item_posted_by);
            fav_post_item_icon_wrapper = (LinearLayout) view.findViewById(R.id.fav_post_item_icon_wrapper);
            fav_post_item_share_icon = (TextView) view.findViewById(R.id.fav_post_item_share_icon);
            fav_posts_item_fav_icon = (TextView) view.findViewById(R.id.fav_posts_item_fav_icon);
            fav_post_item_other_business_icon = (TextView) view.findViewById(R.id.fav_post_item_other_business_icon);
            fav_post_item_posted_by_text = (TextView) view.findViewById(R.id.fav_post_item_posted_by_text);
            fav_post_item_banner = (ImageView) view.findViewById(R.id.fav_post_item_banner);

            // Fonts and icon glyphs are set once per holder here, not on every bind, because they
            // do not depend on the post.
            setTypeFace();
            setIcons();


        }

        /**
         * Each icon is a glyph from the icon font: the view gets that font, a character from
         * getHexSpanned and the region icon colour, and the title, date and posted-by text take
         * the same colour.
         */
        private void setIcons() {
            fav_post_item_title.setTextColor(RegionColorHandler.getIconColor());

            fav_post_item_header_icon.setTypeface(UtilHelpers.getIconFont());
            fav_post_item_header_icon.setText(UtilHelpers.getHexSpanned("f0cb"));
            fav_post_item_header_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_post_item_link_icon.setTypeface(UtilHelpers.getIconFont());
            fav_post_item_link_icon.setText(UtilHelpers.getHexSpanned("f0c0"));
            fav_post_item_link_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_post_item_share_icon.setTypeface(UtilHelpers.getIconFont());
            fav_post_item_share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
            fav_post_item_share_icon.setTextColor(RegionColorHandler.getIconColor());

            // The starting glyph is the same code that favouriteResponce sets after a successful
            // add; the removed state uses a different code.
            fav_posts_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
            fav_posts_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            fav_posts_item_fav_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_post_item_other_business_icon.setTypeface(UtilHelpers.getIconFont());
            fav_post_item_other_business_icon.setText(UtilHelpers.getHexSpanned("F0C6"));
            fav_post_item_other_business_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_post_item_post_date.setTextColor(RegionColorHandler.getIconColor());
            fav_post_item_posted_by.setTextColor(RegionColorHandler.getIconColor());


        }

        /**
         * Handles the result of a remove request. The icon fades back to full opacity on every
         * response, and the progress bar is hidden. Any value other than "SuccessAdd" or
         * "SuccessRemove" only causes that fade.
         */
        @Override
        public void favouriteResponce(String response) {
            fav_posts_item_fav_icon.animate().alpha(1.0f).setDuration(400);
            if (response.equalsIgnoreCase("SuccessAdd")) {
                fav_posts_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                fav_posts_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            }

            if (response.equalsIgnoreCase("SuccessRemove")) {
                fav_posts_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                fav_posts_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
                FavouriteDataSource dataSource = new FavouriteDataSource();
                // The local favourite record is deleted by the post ID, so the local store no
                // longer lists this post as a favourite.
                dataSource.deleteFavorite(postModel.getID());
                // getAdapterPosition() gives the row's current index in the shared list, which can
                // differ from its bind-time index after earlier removals.
                this.usersFavoriteModels.remove(getAdapterPosition());
                try {
                    // A whole-list refresh rebinds every visible row, so the rows below move up
                    // into the gap.
                    this.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty list after a removal switches the screen to its no-result view.
                if (usersFavoriteModels.size() == 0) {
                    this.updateNoResult.showNoResultFound();
                }

            }
            // Runs on every response and hides the progress bar that onClick showed before sending
            // the request.
            UtilHelpers.hideProgressbar();

        }

        /**
         * One shared text font for all the non-icon text views.
         */
        private void setTypeFace() {
            Typeface font = UtilHelpers.getFont();
            fav_post_item_header_title.setTypeface(font);
            fav_post_item_title.setTypeface(font);
            fav_post_item_desc.setTypeface(font);
            fav_post_item_post_date.setTypeface(font);
            fav_post_item_posted_by.setTypeface(font);
            fav_post_item_posted_by_text.setTypeface(font);


        }

        /**
         * Called on each bind: it fetches the PostModel by the favourite's ItemID from
         * PostDataSource, fills every view from it, and attaches the click listeners, giving the
         * link icon one only when a URL exists.
         */
        public void setData(UsersFavoriteModel usersFavoriteModel) {
            this.usersFavoriteModel = usersFavoriteModel;
            PostDataSource dataSource = new PostDataSource();
            postModel = dataSource.getPostsByID(usersFavoriteModel.ItemID);
            fav_post_item_header_title.setText(postModel.getPostTitle());
            // When the lister title is null, the title view is left as it was.
            if (postModel.getListerTitle() != null) {
                fav_post_item_title.setText(postModel.getListerTitle());
            }

            if (postModel.getImage() == null) {
                fav_post_item_banner.setVisibility(View.GONE);
            } else {
                fav_post_item_banner.setVisibility(View.VISIBLE);
                // The banner is the full device width at a 2:1 ratio; for example, a 1080 px wide
                // device gives 1080 x 540, and integer division drops an odd pixel.
                int imgWidth = UtilHelpers.getDeviceWidth(UtilHelpers.context);
                int imgHeight = imgWidth / 2;
                // The memory cache is neither read nor written for these banners, so each bind
                // loads the image again; the placeholder drawable also shows if loading fails.
                Picasso.get()
                        .load(postModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,
                                MemoryPolicy.NO_STORE)
                        .resize(imgWidth, imgHeight)
                        .into(fav_post_item_banner);
            }

            fav_post_item_desc.setText(postModel.getDescription());
            fav_post_item_post_date.setText(getPostDate(postModel.getPostDate()));
            fav_post_item_posted_by.setText(postModel.getPostedBy());

            // The link icon shows only when a URL exists; while hidden with GONE it cannot be
            // tapped, even if an earlier bind gave it a listener.
            if (postModel.getPostURL() != null) {
                fav_post_item_link_icon.setVisibility(View.VISIBLE);
                fav_post_item_link_icon.setOnClickListener(this);
            } else {
                fav_post_item_link_icon.setVisibility(View.GONE);
            }

            fav_post_item_share_icon.setOnClickListener(this);
            fav_posts_item_fav_icon.setOnClickListener(this);
            fav_post_item_other_business_icon.setOnClickListener(this);


        }


        /**
         * Cuts a "dd/MM/yyyy HH:mm:ss" timestamp down to its "dd/MM/yyyy" part; a string that
         * fails to parse logs the error and returns an empty string, which leaves the date view
         * blank.
         */
        private String getPostDate(String postDate) {
            String postTime = "";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try {
                Date dateTime = sdf.parse(postDate);
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                postTime = formatter.format(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return postTime;

        }

        /**
         * Starts WebViewActivity with the title and URL as extras, then replaces the default
         * transition with the enter and hold animations.
         */
        private void openWebViewActivity(String title, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("about_title_extra", title);
            intent.putExtra("about_url_extra", url);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        @Override
        public void onClick(View v) {
            // One listener serves all four icons, so it dispatches by view ID.
            int id = v.getId();
            if (id == R.id.fav_post_item_share_icon) {
                // The share text is the share URL, a blank line, then the description; a null part
                // is skipped, so with both null an empty body is shared under the post title.
                String text = "";
                if (postModel.getShareUrl() != null) {
                    text += postModel.getShareUrl() + "\n\n";
                }

                if (postModel.getDescription() != null) {
                    text += postModel.getDescription();
                }

                UtilHelpers.shareDataWithIntent(context, postModel.getPostTitle(), text);

            } else if (id == R.id.fav_post_item_other_business_icon) {
                Intent intent = new Intent(context, ListerDetailActivity.class);
                intent.putExtra("lister_id", postModel.getListerID());
                intent.putExtra("isFromSubregion", isFromSubregion);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else if (id == R.id.fav_post_item_link_icon) {

                openWebViewActivity(postModel.getPostTitle(), postModel.getPostURL());

            } else if (id == R.id.fav_posts_item_fav_icon) {
                // The progress bar stays up until favouriteResponce hides it; this holder is
                // passed to the service as the response handler, and the request carries the
                // favourite record's ID, not the post ID.
                UtilHelpers.showProgressbar(this.context, "Removing favourite ...");
                RemoveFavouriteService removeFavouriteService = new RemoveFavouriteService(this, this.context);
                removeFavouriteService.callService(usersFavoriteModel.getFavouritesID());
            }
        }
    }
}
