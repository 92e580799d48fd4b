/*
 * Lists a lister's deals in a RecyclerView; each row shows the deal's banner, title, description,
 * and start and end dates, plus icons to share, open the deal link, open the lister, and toggle
 * the deal as a favourite. Each bind checks the local favourite store to choose the favourite
 * glyph and keeps the result in the holder. A favourite tap sends an add or remove request with
 * the holder as response handler and records which deal the request was for. A response that
 * arrives after the holder has been rebound to another deal therefore leaves the new deal's icon
 * alone. The adapter only reads its list and never adds or removes rows.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.services.favourite.AddFavouriteService;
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
import java.util.Locale;

/**
 * One DealModel per row; this adapter reads the list but never changes it.
 */
public class ListerDealsRecyclerViewAdapter extends RecyclerView.Adapter<ListerDealsRecyclerViewAdapter.ListerDealHolder> {
    private List<DealModel> dealModels;
    private Activity context;


    public ListerDealsRecyclerViewAdapter(Activity context, List<DealModel> dealModels) {
        this.dealModels = dealModels;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // The count is simply the size of the list passed in.
        return dealModels.size();
    }

    @Override
    public void onBindViewHolder(ListerDealHolder holder, int position) {
        holder.setData(dealModels.get(position));

    }

    @Override
    public ListerDealHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.lister_deals_recycler_view_item, parent, false);
        // Holders get the Activity given to the adapter, not the parent's context, because they
        // start activities and override transitions with it.
        return new ListerDealHolder(context, view);

    }

    /**
     * Row holder; it is also the click listener for the row's icons and the handler for favourite
     * add and remove responses.
     */
    public static class ListerDealHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {
        TextView lister_deal_item_img,
                lister_deal_item_title,
                lister_deal_item_desc,
                lister_deal_item_start_date,
                lister_deal_item_end_date,
                lister_deal_item_terms_conditions,
                lister_deal_item_share,
                lister_deal_item_lister,
                lister_deal_item_favourite,
                lister_deal_item_link,
                lister_deal_item_lister_title;
        ImageView lister_deal_item_banner;
        /**
         * The deal currently bound; it is replaced on each bind as the holder is recycled.
         */
        DealModel dealModel;
        /**
         * The deal a favourite request was sent for; favouriteResponce compares it by reference
         * with dealModel when the response comes back.
         */
        DealModel requestDeal;
        /**
         * Favourite state of the bound deal, read from the local store at bind time and changed
         * only by a successful response for that same deal; onClick uses it to choose between add
         * and remove.
         */
        boolean isFavourite;
        Activity context;

        ListerDealHolder(Activity context, View view) {
            super(view);
            this.context = context;

            lister_deal_item_banner = (ImageView) view.findViewById(R.id.lister_deal_item_banner);
            lister_deal_item_img = (TextView) view.findViewById(R.id.lister_deal_item_img);
            lister_deal_item_title = (TextView) view.findViewById(R.id.lister_deal_item_title);
            lister_deal_item_desc = (TextView) view.findViewById(R.id.lister_deal_item_desc);
            lister_deal_item_start_date = (TextView) view.findViewById(R.id.lister_deal_item_start_date);
            lister_deal_item_end_date = (TextView) view.findViewById(R.id.lister_deal_item_end_date);
            lister_deal_item_terms_conditions = (TextView) view.findViewById(R.id.lister_deal_item_terms_conditions);
            lister_deal_item_share = (TextView) view.findViewById(R.id.lister_deal_item_share);
            lister_deal_item_lister = (TextView) view.findViewById(R.id.lister_deal_item_lister);
            lister_deal_item_favourite = (TextView) view.findViewById(R.id.lister_deal_item_favourite);
            lister_deal_item_link = (TextView) view.findViewById(R.id.lister_deal_item_link);
            lister_deal_item_lister_title = (TextView) view.findViewById(R.id.lister_deal_item_lister_title);
            // Fonts and glyphs are set once per holder; setData only swaps the favourite glyph.
            setTypeFace();
            setIcons();
        }

        /**
         * Icon views get the icon font, a glyph code and the region icon colour; the lister title
         * is plain text and takes only the colour.
         */
        private void setIcons() {
            lister_deal_item_img.setTypeface(UtilHelpers.getIconFont());
            lister_deal_item_img.setText(UtilHelpers.getHexSpanned("f184"));
            lister_deal_item_img.setTextColor(RegionColorHandler.getIconColor());

            lister_deal_item_lister_title.setTextColor(RegionColorHandler.getIconColor());


            lister_deal_item_share.setTypeface(UtilHelpers.getIconFont());
            lister_deal_item_share.setText(UtilHelpers.getHexSpanned("f0d8"));
            lister_deal_item_share.setTextColor(RegionColorHandler.getIconColor());

            lister_deal_item_lister.setTypeface(UtilHelpers.getIconFont());
            lister_deal_item_lister.setText(UtilHelpers.getHexSpanned("F0C6"));
            lister_deal_item_lister.setTextColor(RegionColorHandler.getIconColor());

            lister_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
            lister_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
            lister_deal_item_favourite.setTextColor(RegionColorHandler.getIconColor());

            lister_deal_item_link.setTypeface(UtilHelpers.getIconFont());
            lister_deal_item_link.setText(UtilHelpers.getHexSpanned("f0c0"));
            lister_deal_item_link.setTextColor(RegionColorHandler.getIconColor());

        }

        /**
         * One shared text font for the title, description, both dates, the terms text and the
         * lister title.
         */
        private void setTypeFace() {
            Typeface font = UtilHelpers.getFont();
            lister_deal_item_title.setTypeface(font);
            lister_deal_item_desc.setTypeface(font);
            lister_deal_item_start_date.setTypeface(font);
            lister_deal_item_end_date.setTypeface(font);
            lister_deal_item_terms_conditions.setTypeface(font);
            lister_deal_item_lister_title.setTypeface(font);

        }

        /**
         * Runs on each bind: it reads the favourite state, shows or hides the optional parts,
         * loads the banner, formats both dates and attaches the click listeners.
         */
        public void setData(DealModel dealModel) {
            this.dealModel = dealModel;
            FavouriteDataSource dataSource = new FavouriteDataSource();
            // "3" is the favourite item type used for deals
            isFavourite = dataSource.isFavorite(dealModel.getDealID(), FavouriteType.FAV_DEALS);
            // Favourite and non-favourite states use two glyph codes, and favouriteResponce sets
            // the same pair.
            if (isFavourite) {
                lister_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                lister_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
            } else {
                lister_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                lister_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b8"));
            }

            // Both branches set visibility, so a recycled row never keeps a hidden lister title
            // from a previous deal.
            if (dealModel.getListerTitle() == null) {
                lister_deal_item_lister_title.setVisibility(View.GONE);
            } else {
                lister_deal_item_lister_title.setVisibility(View.VISIBLE);
                lister_deal_item_lister_title.setText(dealModel.getListerTitle());
            }


            if (dealModel.getImage() == null) {
                lister_deal_item_banner.setVisibility(View.GONE);
            } else {
                lister_deal_item_banner.setVisibility(View.VISIBLE);
                // The banner is the device width by half of it; for example, 720 px wide gives 720
                // x 360, and the memory cache is skipped both ways, so every bind reloads the
                // image.
                int imgWidth = UtilHelpers.getDeviceWidth(UtilHelpers.context);
                int imgHeight = imgWidth / 2;
                Picasso.get()
                        .load(dealModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,
                                MemoryPolicy.NO_STORE)
                        .resize(imgWidth, imgHeight)
                        .into(lister_deal_item_banner);
            }

            lister_deal_item_title.setText(dealModel.getDealTitle());
            lister_deal_item_desc.setText(dealModel.getDescription());
            // The start and end labels come from string resources and are joined straight to the
            // formatted date, with no separator added here.
            String st = String.format("%s%s", context.getString(R.string.starts_text), formatDate(dealModel.getStartDate()));
            lister_deal_item_start_date.setText(st);
            String ed = String.format("%s%s", context.getString(R.string.ends_text), formatDate(dealModel.getEndDate()));
            lister_deal_item_end_date.setText(ed);
            // The favourite and lister icons always get the listener; the share and link icons get
            // it only when their URL exists and are hidden otherwise.
            lister_deal_item_favourite.setOnClickListener(this);
            lister_deal_item_lister.setOnClickListener(this);
            if (dealModel.getShareUrl() != null) {
                lister_deal_item_share.setOnClickListener(this);
                lister_deal_item_share.setVisibility(View.VISIBLE);
            } else {
                lister_deal_item_share.setVisibility(View.GONE);
            }

            if (dealModel.getDealURL() != null) {
                lister_deal_item_link.setOnClickListener(this);
                lister_deal_item_link.setVisibility(View.VISIBLE);
            } else {
                lister_deal_item_link.setVisibility(View.GONE);
            }

        }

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
            if (id == R.id.lister_deal_item_favourite) {
                // The icon is dimmed to half opacity while the request is pending, and the
                // response handler brings it back.
                lister_deal_item_favourite.animate().alpha(0.5f).setDuration(400);
                // Captured so the response can tell whether this holder still shows the same deal.
                requestDeal = dealModel;
                if (isFavourite) {
                    FavouriteDataSource dataSource = new FavouriteDataSource();
                    // A removal is sent with the favourites ID stored locally for this deal and
                    // type, so the service does not get the deal ID.
                    UsersFavoriteModel favoriteModel = dataSource.getFavorite(dealModel.getDealID(), FavouriteType.FAV_DEALS);
                    RemoveFavouriteService favouriteService = new RemoveFavouriteService(this, context);
                    favouriteService.callService(favoriteModel.getFavouritesID());
                } else {
                    AddFavouriteService favouriteService = new AddFavouriteService(this);
                    // An add sends the deal ID together with the deals favourite type.
                    favouriteService.callService(dealModel.getDealID(), FavouriteType.FAV_DEALS);
                }
            } else if (id == R.id.lister_deal_item_link) {

                openWebViewActivity(dealModel.getDealTitle(), dealModel.getDealURL());

            } else if (id == R.id.lister_deal_item_lister) {
                Intent intent = new Intent(context, ListerDetailActivity.class);
                // Only the lister ID is passed; unlike the favourite-posts screen, no
                // isFromSubregion extra is set.
                intent.putExtra("lister_id", dealModel.getListerID());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else if (id == R.id.lister_deal_item_share) {
                // The share text is the share URL, a blank line, then the description, with a null
                // part skipped.
                String text = "";
                if (dealModel.getShareUrl() != null) {
                    text += dealModel.getShareUrl() + "\n\n";
                }

                if (dealModel.getDescription() != null) {
                    text += dealModel.getDescription();
                }
                UtilHelpers.shareDataWithIntent(context, dealModel.getDealTitle(), text);

            }
        }

        /**
         * Updates the icon and isFavourite on success, if the row still shows the deal that was
         * tapped. After a removal, the local record is deleted by that deal's ID. Nothing is
         * written locally after an add.
         */
        @Override
        public void favouriteResponce(String response) {
            lister_deal_item_favourite.animate().alpha(1.0f).setDuration(400);
            // This is a reference comparison: a rebind to a different DealModel instance counts as
            // a different deal, even if its fields are equal.
            boolean sameAsBound = requestDeal == dealModel;
            if (response.equalsIgnoreCase("SuccessAdd") && sameAsBound) {
                isFavourite = true;
                lister_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                lister_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
            }
            if (response.equalsIgnoreCase("SuccessRemove")) {
                if (sameAsBound) {
                    isFavourite = false;
                    lister_deal_item_favourite.setTypeface(UtilHelpers.getIconFont());
                    lister_deal_item_favourite.setText(UtilHelpers.getHexSpanned("f0b8"));
                }
                // The local delete uses requestDeal, not dealModel, so it targets the deal that
                // was removed even if the row has since been rebound.
                FavouriteDataSource dataSource = new FavouriteDataSource();
                dataSource.deleteFavorite(requestDeal.getDealID());
            }
        }

        /**
         * Rewrites a "dd/MM/yyyy" date in the "EEE, dd MMM yyyy" pattern, which adds the
         * abbreviated day name, using the device locale for both; if parsing fails, the input
         * string is returned unchanged.
         */
        String formatDate(String d) {
            String startDate = d;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            Date dateFormat;
            try {
                dateFormat = sdf.parse(d);
                // Going through Calendar returns the same instant that was parsed, so the output
                // shows the parsed day.
                Calendar c = Calendar.getInstance();
                c.setTime(dateFormat);
                Date date = c.getTime();
                SimpleDateFormat sdf2 = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
                startDate = sdf2.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return startDate;
        }
    }
}
