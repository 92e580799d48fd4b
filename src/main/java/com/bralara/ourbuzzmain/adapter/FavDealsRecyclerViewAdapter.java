/*
 * Shows the user's favourite deals in a RecyclerView, one card per favourite record. For each
 * bound record the holder loads the full deal from the local deal store. It fills the title,
 * lister, description, formatted dates and banner, and shows the share and link icons only when
 * their URLs exist. Tapping the favourite icon shows a progress bar and looks up the favourite
 * record. It then calls a remove service with the holder as response handler. On a successful
 * removal the holder deletes the local favourite and removes the entry from the list the adapter
 * also reads. It then refreshes the adapter and reports an empty list through UpdateNoResult.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.resources.FavouriteActivityResources;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FavDealsRecyclerViewAdapter extends RecyclerView.Adapter<FavDealsRecyclerViewAdapter.FavouritesHolder> {
    private List<UsersFavoriteModel> usersFavoriteModels;
    private Activity context;
    /**
     * Passed to every holder so that the holder removing the last favourite can show the no-result
     * state.
     */
    private FavouriteActivityResources.UpdateNoResult updateNoResult;
    boolean isFromSubregion;

    public FavDealsRecyclerViewAdapter(Activity context, boolean isFromSubregion, List<UsersFavoriteModel> usersFavoriteModels, FavouriteActivityResources.UpdateNoResult resultHandler) {
        this.usersFavoriteModels = usersFavoriteModels;
        this.updateNoResult = resultHandler;
        this.isFromSubregion = isFromSubregion;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count reads the same list object the holders remove from, so a removal lowers it
        // before the refresh.
        return usersFavoriteModels.size();
    }

    @Override
    public void onBindViewHolder(FavouritesHolder holder, int position) {
        holder.setData(usersFavoriteModels.get(position));
    }

    @Override
    public FavouritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_deals_recycler_view_item, parent, false);
        v.setTag(viewType);
        // Each holder gets the adapter, its list, the empty-result callback and the subregion
        // flag, which it needs to remove entries and refresh.
        FavouritesHolder dataObjectHolder = new FavouritesHolder(context, v, this, this.usersFavoriteModels, updateNoResult, isFromSubregion);
        return dataObjectHolder;
    }

    /**
     * Binds one favourite deal card and handles its icon taps. It also receives the
     * remove-favourite response for that card.
     */
    public static class FavouritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {
        int position;
        DealModel dealModel;
        FavDealsRecyclerViewAdapter adapter;
        FavouriteActivityResources.UpdateNoResult updateNoResult;
        /**
         * The same list instance the adapter holds, not a copy, so removing from it changes the
         * adapter's contents.
         */
        List<UsersFavoriteModel> dealModels;
        Activity context;
        UsersFavoriteModel usersFavoriteModel;
        boolean isFromSubregion;

        public FavouritesHolder(Activity context, View itemView, FavDealsRecyclerViewAdapter listAdapter, List<UsersFavoriteModel> dealModels, FavouriteActivityResources.UpdateNoResult updateNoResult, boolean isFromSubregion) {
            super(itemView);
            this.context = context;
            this.position = (int) itemView.getTag();
            adapter = listAdapter;
            this.updateNoResult = updateNoResult;
            this.dealModels = dealModels;
            this.isFromSubregion = isFromSubregion;

            fav_deal_item_banner = itemView.findViewById(R.id.fav_deal_item_banner);
            fav_deal_item_img = itemView.findViewById(R.id.fav_deal_item_img);
            fav_deal_item_title = itemView.findViewById(R.id.fav_deal_item_title);
            fav_deal_item_desc = itemView.findViewById(R.id.fav_deal_item_desc);
            fav_deal_item_start_date = itemView.findViewById(R.id.fav_deal_item_start_date);
            fav_deal_item_end_date = itemView.findViewById(R.id.fav_deal_item_end_date);
            fav_deal_item_terms_conditions = itemView.findViewById(R.id.fav_deal_item_terms_conditions);
            fav_deal_item_share = itemView.findViewById(R.id.fav_deal_item_share);
            fav_deal_item_lister = itemView.findViewById(R.id.fav_deal_item_lister);
            fav_deal_item_favourite = itemView.findViewById(R.id.fav_deal_item_favourite);
            fav_deal_item_link = itemView.findViewById(R.id.fav_deal_item_link);
            fav_deal_item_lister_title = itemView.findViewById(R.id.fav_deal_item_lister_title);

            setTypeFace();
            setIcons();

        }

        public ImageView fav_deal_item_banner;
        public TextView fav_deal_item_img;
        public TextView fav_deal_item_title;
        public TextView fav_deal_item_desc;
        public TextView fav_deal_item_start_date;
        public TextView fav_deal_item_end_date;
        public TextView fav_deal_item_terms_conditions;
        public TextView fav_deal_item_share;
        public TextView fav_deal_item_lister;
        public TextView fav_deal_item_favourite;
        public TextView fav_deal_item_link;
        public TextView fav_deal_item_lister_title;


        /**
         * Each icon is a glyph from the icon font, set from a hex code through getHexSpanned and
         * tinted with the region icon colour.
         */
        private void setIcons() {
            fav_deal_item_img.setTypeface(UtilHelpers.getIconFont());
            fav_deal_item_img.setText(UtilHelpers.getHexSpanned("f184"));
            fav_deal_item_img.setTextColor(RegionColorHandler.getIconColor());
            fav_deal_item_lister_title.setTextColor(RegionColorHandler.getIconColor());

            fav_deal_item_share.setTypeface(UtilHelpers.getIconFont());
            fav_deal_item_share.setText(UtilHelpers.getHexSpanned("f0d8"));
            fav_deal_item_share.setTextColor(RegionColorHandler.getIconColor());

            fav_deal_item_lister.setTypeface(UtilHelpers.getIconFont());
            fav_deal_item_lister.setText(UtilHelpers.getHexSpanned("F0C6"));
            fav_deal_item_lister.setTextColor(RegionColorHandler.getIconColor());

            fav_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
            fav_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
            fav_deal_item_favourite.setTextColor(RegionColorHandler.getIconColor());

            fav_deal_item_link.setTypeface(UtilHelpers.getIconFont());
            fav_deal_item_link.setText(UtilHelpers.getHexSpanned("f0c0"));
            fav_deal_item_link.setTextColor(RegionColorHandler.getIconColor());
        }

        /**
         * Opens the in-app web view, passing the title and URL under the extras that
         * WebViewActivity reads.
         */
        private void openWebViewActivity(String title, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("about_title_extra", title);
            intent.putExtra("about_url_extra", url);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        @Override
        public void favouriteResponce(String string) {
            // The favourite icon is brought back to full opacity over 400 ms for any response.
            fav_deal_item_favourite.animate().alpha(1).setDuration(400);
            // A successful add restores the glyph that setIcons uses, while a successful remove
            // below switches to a different glyph.
            if (string.equalsIgnoreCase("SuccessAdd")) {
                fav_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                fav_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
            }
            if (string.equalsIgnoreCase("SuccessRemove")) {
                fav_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                fav_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b8"));
                // The local record is deleted by deal ID before the row is removed from the list,
                // so both stores drop the favourite together.
                FavouriteDataSource dataSource = new FavouriteDataSource();
                dataSource.deleteFavorite(dealModel.getDealID());
                // The row is removed at the holder's current adapter position rather than a stored
                // index, because earlier removals shift the positions.
                dealModels.remove(this.getAdapterPosition());

                try {
                    // The whole list is refreshed because an entry was removed from the shared
                    // list and every later position moved up.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the last favourite is removed, the screen is told to show its no-result
                // state.
                if (dealModels.size() == 0)
                    updateNoResult.showNoResultFound();

            }
            // Hides the progress bar shown in onClick, whatever the response is.
            UtilHelpers.hideProgressbar();

        }

        private void setTypeFace() {
            fav_deal_item_title.setTypeface(UtilHelpers.getFont());
            fav_deal_item_desc.setTypeface(UtilHelpers.getFont());
            fav_deal_item_start_date.setTypeface(UtilHelpers.getFont());
            fav_deal_item_end_date.setTypeface(UtilHelpers.getFont());
            fav_deal_item_terms_conditions.setTypeface(UtilHelpers.getFont());
            fav_deal_item_lister_title.setTypeface(UtilHelpers.getFont());
        }

        public void setData(UsersFavoriteModel usersFavoriteModel) {
            this.usersFavoriteModel = usersFavoriteModel;
            // The favourite record only holds the item ID, so the full deal is read from the local
            // deal store on every bind.
            dealModel = new DealDataSource().getDealById(usersFavoriteModel.ItemID);

            // Visibility is set in both branches because holders are recycled; a title hidden for
            // an earlier deal would otherwise stay hidden.
            if (dealModel.getDealTitle() == null)
                fav_deal_item_title.setVisibility(View.GONE);
            else {
                fav_deal_item_title.setVisibility(View.VISIBLE);
                fav_deal_item_title.setText(dealModel.getDealTitle());
            }

            if (dealModel.getListerTitle() == null)
                fav_deal_item_lister_title.setVisibility(View.GONE);
            else {
                fav_deal_item_lister_title.setVisibility(View.VISIBLE);
                fav_deal_item_lister_title.setText(dealModel.getListerTitle());
            }

            fav_deal_item_desc.setText(dealModel.getDescription());
            // Each date line is the localised prefix followed by the formatted date, or by the raw
            // string if it cannot be parsed.
            fav_deal_item_start_date.setText(context.getString(R.string.starts_text) + formatDate(dealModel.getStartDate()));
            fav_deal_item_end_date.setText(context.getString(R.string.ends_text) + formatDate(dealModel.getEndDate()));
            fav_deal_item_lister.setOnClickListener(this);
            fav_deal_item_favourite.setOnClickListener(this);
            if (dealModel.getImage() == null)
                fav_deal_item_banner.setVisibility(View.GONE);
            else {
                fav_deal_item_banner.setVisibility(View.VISIBLE);
                // The banner is resized to the device width and half of it in height; for example,
                // a width of 1080 gives 1080 by 540.
                int w = UtilHelpers.getDeviceWidth(UtilHelpers.context);

                Picasso.get()
                        .load(dealModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(w, w / 2)
                        .into(fav_deal_item_banner);
            }
            // The share and link listeners are attached only when their URLs exist, matching the
            // icons that are visible.
            if (dealModel.getShareUrl() != null) {
                fav_deal_item_share.setVisibility(View.VISIBLE);
                fav_deal_item_share.setOnClickListener(this);
            } else {
                fav_deal_item_share.setVisibility(View.GONE);
            }

            //checking for link url
            if (dealModel.getDealURL() != null) {
                fav_deal_item_link.setVisibility(View.VISIBLE);
                fav_deal_item_link.setOnClickListener(this);
            } else {
                fav_deal_item_link.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.fav_deal_item_lister) {
                Intent intent = new Intent(context, ListerDetailActivity.class);
                intent.putExtra("lister_id", dealModel.getListerID());
                intent.putExtra("isFromSubregion", isFromSubregion);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else if (id == R.id.fav_deal_item_link) {
                openWebViewActivity(dealModel.getDealTitle(), dealModel.getDealURL());
            } else if (id == R.id.fav_deal_item_share) {
                // The shared text is the share URL, a blank line, then the description, with each
                // part skipped when null; a URL U and description D give "U\n\nD".
                String data = "";

                if (dealModel.getShareUrl() != null)
                    data += dealModel.getShareUrl() + "\n\n";

                if (dealModel.getDescription() != null)
                    data += dealModel.getDescription();
                UtilHelpers.shareDataWithIntent(context, dealModel.getDealTitle(), data);
            } else if (id == R.id.fav_deal_item_favourite) {
                // The progress bar shown here is hidden in favouriteResponce once the service
                // replies.
                UtilHelpers.showProgressbar(context, "Removing favourite ...");
                // The favourite record is looked up by deal ID and the deals type so that the
                // service receives its favourites ID.
                UsersFavoriteModel favoriteModel = new FavouriteDataSource().getFavorite(dealModel.getDealID(), FavouriteType.FAV_DEALS);
                RemoveFavouriteService removeFavouriteService = new RemoveFavouriteService(this, context);
                removeFavouriteService.callService(favoriteModel.getFavouritesID());
            }
        }

        /**
         * Parses a day/month/year string with slashes and rewrites it as an abbreviated weekday, a
         * day without leading zero, an abbreviated month and the year, using the default locale.
         */
        public String formatDate(String myDate) {

            SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MM/yyyy");

            try {
                Date date = parseFormat.parse(myDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                Date dateRepresentation = cal.getTime();
                myDate = displayFormat.format(dateRepresentation);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return myDate;
        }

    }
}
