/*
 * Shows the user's favourite events as a RecyclerView list and lets each row remove its favourite.
 * For each bound row the holder loads the full EventModel from the local EventDataSource by the
 * favourite's item ID. It then fills in the titles, formatted dates, optional address lines, link,
 * map icon and image. Icon taps share the event, open its URL, add it to the calendar, open its
 * lister, open maps, or start a remote removal. RemoveFavouriteService reports back through
 * favouriteResponce, which deletes the local record, removes the entry from the list it shares
 * with the adapter, refreshes the adapter and tells the screen when no favourites remain.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.CalenderHelper;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.EventModel;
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

/**
 * Keeps the caller's list by reference, so the activity, the adapter and every holder see the same
 * list and any removal changes getItemCount.
 */
public class FavEventsRecyclerViewAdapter extends RecyclerView.Adapter<FavEventsRecyclerViewAdapter.FavouritesHolder> {
    private List<UsersFavoriteModel> favoriteModels;
    private Activity context;
    private FavouriteActivityResources.UpdateNoResult updateNoResult;
    /**
     * Only forwarded to each holder, which passes it as an extra when opening
     * ListerDetailActivity.
     */
    boolean isFromSubregion;

    public FavEventsRecyclerViewAdapter(Activity context, boolean isFromSubregion, List<UsersFavoriteModel> favoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult) {
        this.favoriteModels = favoriteModels;
        this.context = context;
        this.updateNoResult = updateNoResult;
        this.isFromSubregion = isFromSubregion;
    }

    @Override
    public int getItemCount() {
        return favoriteModels.size();
    }

    @Override
    public void onBindViewHolder(FavouritesHolder holder, int position) {
        holder.setData(favoriteModels.get(position));
    }

    @Override
    public FavouritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_events_recycler_view_item, parent, false);
        // The holder constructor casts this tag back to an int, so it must stay an Integer; it
        // becomes the holder's position field, while removal uses getAdapterPosition instead.
        view.setTag(viewType);
        return new FavouritesHolder(context, view, this, favoriteModels, updateNoResult,isFromSubregion);
    }

    /**
     * One row of the list; it is also the click listener for the row's icons and the
     * FavouriteResponceHandler that RemoveFavouriteService reports back to.
     */
    public static class FavouritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {

        Activity context;
        FavEventsRecyclerViewAdapter adapter;
        /**
         * Set on each bind and read by onClick and favouriteResponce, so those act on the event
         * currently shown in the row.
         */
        EventModel eventModel;
        FavouriteActivityResources.UpdateNoResult updateNoResult;
        List<UsersFavoriteModel> favoriteModels;
        boolean isFromSubregion;
        int position;

        LinearLayout fav_event_item_header;
        TextView fav_event_item_header_icon;
        TextView fav_event_item_link_icon;
        TextView fav_event_item_header_title;
        TextView fav_event_item_title;
        TextView fav_event_item_desc;
        TextView fav_event_item_start_date;
        TextView fav_event_item_end_date;
        TextView fav_event_item_end_date_text;
        TextView fav_event_item_start_date_text;

        TextView fav_event_item_address1;
        TextView fav_event_item_address2;

        TextView fav_event_item_town;
        TextView fav_event_item_post_code;

        LinearLayout fav_event_item_icon_wrapper;
        TextView fav_event_item_share_icon;
        TextView fav_event_item_add_icon;
        TextView fav_event_item_other_business_icon;
        TextView fav_event_item_map_icon;
        TextView fav_event_item_fav_icon;

        ImageView fav_event_image;

        /**
         * Views are looked up and fonts, icons and colours are applied once per holder here,
         * because they do not depend on the row's data; event content is applied in setData on
         * every bind.
         */
        public FavouritesHolder(Activity context, View itemView, FavEventsRecyclerViewAdapter adapter, List<UsersFavoriteModel> favoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult, boolean isFromSubregion) {
            super(itemView);
            this.context = context;
            this.position = (int) itemView.getTag();
            this.adapter = adapter;
            this.updateNoResult = updateNoResult;
            this.favoriteModels = favoriteModels;
            this.isFromSubregion = isFromSubregion;

            fav_event_item_header = (LinearLayout) itemView.findViewById(R.id.fav_event_item_header);
            fav_event_item_header_icon = (TextView) itemView.findViewById(R.id.fav_event_item_header_icon);
            fav_event_item_link_icon = (TextView) itemView.findViewById(R.id.fav_event_item_link_icon);
            fav_event_item_header_title = (TextView) itemView.findViewById(R.id.fav_event_item_header_title);

            fav_event_item_title = (TextView) itemView.findViewById(R.id.fav_event_item_title);
            fav_event_item_desc = (TextView) itemView.findViewById(R.id.fav_event_item_desc);
            fav_event_item_start_date = (TextView) itemView.findViewById(R.id.fav_event_item_start_date);
            fav_event_item_end_date = (TextView) itemView.findViewById(R.id.fav_event_item_end_date);
            fav_event_item_start_date_text = (TextView) itemView.findViewById(R.id.fav_event_item_start_date_text);
            fav_event_item_end_date_text = (TextView) itemView.findViewById(R.id.fav_event_item_end_date_text);

            fav_event_item_address1 = (TextView) itemView.findViewById(R.id.fav_event_item_address1);
            fav_event_item_address2 = (TextView) itemView.findViewById(R.id.fav_event_item_address2);

            fav_event_item_town = (TextView) itemView.findViewById(R.id.fav_event_item_town);
            fav_event_item_post_code = (TextView) itemView.findViewById(R.id.fav_event_item_post_code);

            fav_event_item_icon_wrapper = (LinearLayout) itemView.findViewById(R.id.fav_event_item_icon_wrapper);
            fav_event_item_share_icon = (TextView) itemView.findViewById(R.id.fav_event_item_share_icon);
            fav_event_item_add_icon = (TextView) itemView.findViewById(R.id.fav_event_item_add_icon);
            fav_event_item_fav_icon = (TextView) itemView.findViewById(R.id.fav_event_item_fav_icon);
            fav_event_item_fav_icon.setOnClickListener(this);
            fav_event_item_other_business_icon = (TextView) itemView.findViewById(R.id.fav_event_item_other_business_icon);
            fav_event_item_map_icon = (TextView) itemView.findViewById(R.id.fav_event_item_map_icon);

            fav_event_image = (ImageView) itemView.findViewById(R.id.fav_event_image);

            setTypeFace();
            setIcons();
        }

        /**
         * Each icon view gets the icon font, a glyph built from a hex code by getHexSpanned and
         * the region's icon colour; the lister title gets the same colour. The favourite icon
         * starts with the same glyph that favouriteResponce sets on "SuccessAdd".
         */
        private void setIcons() {
            fav_event_item_title.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_share_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
            fav_event_item_share_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_add_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_add_icon.setText(UtilHelpers.getHexSpanned("f0f7"));
            fav_event_item_add_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_other_business_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_other_business_icon.setText(UtilHelpers.getHexSpanned("F0C6"));
            fav_event_item_other_business_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_map_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_map_icon.setText(UtilHelpers.getHexSpanned("f0b3"));
            fav_event_item_map_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            fav_event_item_fav_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_link_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_link_icon.setText(UtilHelpers.getHexSpanned("f0c0"));
            fav_event_item_link_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_event_item_header_icon.setTypeface(UtilHelpers.getIconFont());
            fav_event_item_header_icon.setText(UtilHelpers.getHexSpanned("f0d4"));
            fav_event_item_header_icon.setTextColor(RegionColorHandler.getIconColor());
        }

        /**
         * Only the plain text views get the app font here; the icon views get the icon font in
         * setIcons.
         */
        private void setTypeFace() {
            fav_event_item_header_title.setTypeface(UtilHelpers.getFont());
            fav_event_item_title.setTypeface(UtilHelpers.getFont());
            fav_event_item_desc.setTypeface(UtilHelpers.getFont());
            fav_event_item_address1.setTypeface(UtilHelpers.getFont());
            fav_event_item_start_date.setTypeface(UtilHelpers.getFont());
            fav_event_item_end_date.setTypeface(UtilHelpers.getFont());
            fav_event_item_address2.setTypeface(UtilHelpers.getFont());
            fav_event_item_start_date_text.setTypeface(UtilHelpers.getFont());
            fav_event_item_end_date_text.setTypeface(UtilHelpers.getFont());
            fav_event_item_town.setTypeface(UtilHelpers.getFont());
            fav_event_item_post_code.setTypeface(UtilHelpers.getFont());
        }

        /**
         * The favourite carries only an item ID, so the full event is read from the local database
         * on each bind. The title, lister title, description and date fields are only overwritten
         * when non-null, so a null value leaves whatever text the recycled view showed before.
         */
        public void setData(UsersFavoriteModel favorite){
            eventModel = new EventDataSource().getEventsById(favorite.getItemID());

            if (eventModel.getEventTitle() != null) {
                fav_event_item_header_title.setText(eventModel.getEventTitle());
            }
            if (eventModel.getListerTitle() != null) {
                fav_event_item_title.setText(eventModel.getListerTitle());
            }
            if (eventModel.getDescription() != null) {
                fav_event_item_desc.setText(eventModel.getDescription());
            }
            // Both dates go through formatDate, which turns "dd/MM/yyyy HH:mm:ss" into hours and
            // minutes followed by the short weekday, day, short month and year; text that does not
            // parse is shown unchanged.
            if (eventModel.getStartDate() != null) {
                fav_event_item_start_date.setText(formatDate(eventModel.getStartDate()));
            }
            if (eventModel.getEndDate() != null) {
                fav_event_item_end_date.setText(formatDate(eventModel.getEndDate()));
            }
            // Each address line, the town and the post code is shown only when it has text;
            // otherwise it is set to GONE, so a recycled row does not keep an earlier event's
            // value or leave a blank gap.
            if (eventModel.getAltAddress1() != null && !TextUtils.isEmpty(eventModel.getAltAddress1())) {
                fav_event_item_address1.setText(eventModel.getAltAddress1());
                fav_event_item_address1.setVisibility(View.VISIBLE);
            } else
                fav_event_item_address1.setVisibility(View.GONE);

            if (eventModel.getAltAddress2() != null && !TextUtils.isEmpty(eventModel.getAltAddress2())) {
                fav_event_item_address2.setText(eventModel.getAltAddress2());
                fav_event_item_address2.setVisibility(View.VISIBLE);
            } else
                fav_event_item_address2.setVisibility(View.GONE);

            if (eventModel.getAltTown() != null && !TextUtils.isEmpty(eventModel.getAltTown())) {
                fav_event_item_town.setText(eventModel.getAltTown());
                fav_event_item_town.setVisibility(View.VISIBLE);
            } else
                fav_event_item_town.setVisibility(View.GONE);

            if (eventModel.getAltPostcode() != null && !TextUtils.isEmpty(eventModel.getAltPostcode())) {
                fav_event_item_post_code.setText(eventModel.getAltPostcode());
                fav_event_item_post_code.setVisibility(View.VISIBLE);
            } else
                fav_event_item_post_code.setVisibility(View.GONE);


            // The link icon is shown only when the event has a URL; a tap opens that URL in
            // WebViewActivity with the event title.
            if (eventModel.getEventURL() != null) {
                fav_event_item_link_icon.setOnClickListener(this);
                fav_event_item_link_icon.setVisibility(View.VISIBLE);
            } else
                fav_event_item_link_icon.setVisibility(View.GONE);

            // These listeners are reattached on every bind; onClick tells the views apart by ID
            // and always reads the holder's current eventModel.
            fav_event_item_share_icon.setOnClickListener(this);
            fav_event_item_add_icon.setOnClickListener(this);
            fav_event_item_fav_icon.setOnClickListener(this);
            fav_event_item_other_business_icon.setOnClickListener(this);

            // The map icon appears only when a map value exists, and onClick passes that value to
            // UtilHelpers.openMapApp.
            if (eventModel.getAltGoogleMap() == null)
                fav_event_item_map_icon.setVisibility(View.GONE);
            else {
                fav_event_item_map_icon.setVisibility(View.VISIBLE);
                fav_event_item_map_icon.setOnClickListener(this);
            }

            // Picasso loads the image without reading from or writing to its memory cache and
            // resizes it to the device width by half that width, e.g. 1080 → 1080×540. The
            // placeholder shows while loading and on error.
            if (eventModel.getImage() != null) {
                fav_event_image.setVisibility(View.VISIBLE);
                int width = UtilHelpers.getDeviceWidth(context);
                Picasso.get().load(eventModel.getImage()).placeholder(R.drawable.enhanced_place_holder).error(R.drawable.enhanced_place_holder).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width / 2).into(fav_event_image);
            } else {
                fav_event_image.setVisibility(View.GONE);
            }
        }

        /**
         * Called by RemoveFavouriteService with its reply string, matched ignoring case. Any reply
         * fades the favourite icon to full opacity over 400 ms and hides the progress bar.
         * "SuccessAdd" only sets the icon glyph, and "SuccessRemove" also removes the row. Any
         * other string changes nothing else.
         */
        @Override
        public void favouriteResponce(String responce) {
            fav_event_item_fav_icon.animate().alpha(1.0f).setDuration(400);
            if (responce.equalsIgnoreCase("SuccessAdd")) {
                fav_event_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                fav_event_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            }
            if (responce.equalsIgnoreCase("SuccessRemove")) {
                fav_event_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
                fav_event_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));

                // The local favourite record is deleted by the event's ID.
                new FavouriteDataSource().deleteFavorite(eventModel.getEventID());
                // getAdapterPosition gives the row's place in the list at reply time. Because the
                // list is shared with the adapter, this removal alone shrinks getItemCount, and
                // notifyDataSetChanged then redraws every row.
                favoriteModels.remove(getAdapterPosition());
                try {
                    // Any exception from the refresh is only printed, so the empty-list check and
                    // hideProgressbar below still run.
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // When the last favourite is gone, the screen's callback is told so it can show
                // its no-result state.
                if (favoriteModels.size() == 0)
                    updateNoResult.showNoResultFound();
            }
            UtilHelpers.hideProgressbar();
        }

        /**
         * Passes the title and URL to WebViewActivity under the extra keys it reads, then plays
         * the same enter/hold transition used for ListerDetailActivity.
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
            int id = v.getId();
            if (id == R.id.fav_event_item_share_icon) {
                // The shared text is the share URL plus two newlines followed by the description;
                // a null part is skipped. With only a description the text is just the
                // description, and with neither it is an empty string.
                String url = "";
                if (eventModel.getShareUrl() != null)
                    url = eventModel.getShareUrl() + "\n\n";
                if (eventModel.getDescription() != null)
                    url += eventModel.getDescription();

                UtilHelpers.shareDataWithIntent(context, eventModel.getEventTitle(), url);
            } else if (id == R.id.fav_event_item_link_icon) {
                openWebViewActivity(eventModel.getEventTitle(), eventModel.getEventURL());
            } else if (id == R.id.fav_event_item_add_icon) {
                CalenderHelper.alertForAddToCalender(context, eventModel);
            } else if (id == R.id.fav_event_item_other_business_icon) {
                // Opens the event's lister by its lister ID with the subregion flag, using plain
                // startActivity, unlike the lister adapter which waits for a result.
                Intent intent = new Intent(context, ListerDetailActivity.class);
                intent.putExtra("lister_id", eventModel.getListerID());
                intent.putExtra("isFromSubregion", isFromSubregion);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else if (id == R.id.fav_event_item_map_icon) {
                UtilHelpers.openMapApp(context, eventModel.getAltGoogleMap());
            } else if (id == R.id.fav_event_item_fav_icon) {
                // The progress bar stays up until favouriteResponce hides it on any reply.
                UtilHelpers.showProgressbar(context, "Removing favourite ...");

                // The local favourite is looked up by event ID and FAV_EVENT type to get the
                // favourites ID the service needs; this holder is passed in as the handler that
                // receives the reply.
                UsersFavoriteModel favorite = new FavouriteDataSource().getFavorite(eventModel.getEventID(), FavouriteType.FAV_EVENT);
                new RemoveFavouriteService(this, context).callService(favorite.getFavouritesID());
            }
        }

        /**
         * Parses with "dd/MM/yyyy HH:mm:ss" and reformats with "HH:mm EEE, d MMM yyyy" in the
         * default locale. On a ParseException the trace is printed and the input string is
         * returned as it was.
         */
        public String formatDate(String dateInString) {
            String dateStr = dateInString;
            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            try {
                Date date = dateformat.parse(dateStr);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                Date newDate = cal.getTime();
                SimpleDateFormat spf = new SimpleDateFormat("HH:mm EEE, d MMM yyyy");
                dateStr = spf.format(newDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return dateStr;
        }
    }


}
