/*
 * Shows events in a RecyclerView, each card holding a banner, titles, description, reformatted
 * start and end dates, optional address lines and icons to share, add to a calendar, open the
 * business page, open a map, open a web link and toggle a favourite. The adapter makes one
 * WhatsOnHolder per row and its setData fills views and hides those whose field is null; the
 * holder's onClick dispatches on the tapped view's id. Favourite toggling is asynchronous: onClick
 * starts an add or remove service with the holder as its FavouriteResponceHandler, and
 * favouriteResponce updates the icon when the reply arrives. Favourite state is read from
 * FavouriteDataSource on each bind, and requestEvent ties each reply to the event the request was
 * made for.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.CalenderHelper;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.EventModel;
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

public class WhatsOnRecyclerViewAdapter extends RecyclerView.Adapter<WhatsOnRecyclerViewAdapter.WhatsOnHolder> {


    Activity context;

    private List<EventModel> eventModels;
    boolean showEvent;

    public WhatsOnRecyclerViewAdapter(Activity context, List<EventModel> eventModels, boolean showEvent) {
        this.eventModels = eventModels;
        this.context = context;
        this.showEvent = showEvent;
    }


    /**
     * Swaps in a new list and redraws every row; the list is not copied, so later edits by the
     * caller show on the next refresh.
     */
    public void notifyDataSetChanged(List<EventModel> eventModels){

        this.eventModels = eventModels;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    @Override
    public void onBindViewHolder(WhatsOnHolder holder, int position) {

        holder.setData(eventModels.get(position));
    }

    @Override
    public WhatsOnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whats_on_recycler_view_item, parent, false);


        // Passes the Activity rather than the parent's context because the holder starts
        // activities and calls overridePendingTransition, which Activity provides.
        return new WhatsOnHolder(context, itemView);
    }



    /**
     * Static, so it keeps its own Activity reference and acts as click listener and favourite
     * callback for whatever event it is bound to at the time.
     */
    public static class WhatsOnHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {

        Activity context;
        EventModel eventModel;
        /**
         * Event the last favourite request was sent for; compared with eventModel when the reply
         * comes back, since the holder may have been rebound in the meantime.
         */
        EventModel requestEvent;
        RelativeLayout whats_on_item_event_header;
        TextView whats_on_item_event_header_icon;
        TextView whats_on_item_event_link_icon;
        ImageView whatson_banner;
        TextView whats_on_item_event_header_title;
        TextView whats_on_item_event_title;
        TextView whats_on_item_event_desc;
        TextView whats_on_item_event_start_date;
        TextView whats_on_item_event_end_date;
        TextView whats_on_item_event_address1;
        TextView whats_on_item_event_address2;
        TextView whats_on_item_event_town;
        TextView whats_on_item_event_post_code;
        LinearLayout whats_on_item_event_icon_wrapper;
        TextView whats_on_item_event_share_icon;
        TextView whats_on_item_event_add_icon;
        TextView whats_on_item_event_other_business_icon;
        TextView whats_on_item_event_map_icon;
        TextView whats_on_item_event_fav_icon;
        TextView whats_on_item_event_start_date_text;
        TextView whats_on_item_event_end_date_text;
        /**
         * Set from the local store on each bind and changed only by a successful service reply; it
         * decides whether a tap removes or adds.
         */
        boolean isFavourite;

        public WhatsOnHolder(Activity context, View itemView) {
            super(itemView);
            this.context = context;
            whats_on_item_event_header = (RelativeLayout) itemView.findViewById(R.id.whats_on_item_event_header);
            whats_on_item_event_header_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_header_icon);
            whats_on_item_event_link_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_link_icon);
            whatson_banner = (ImageView) itemView.findViewById(R.id.whatson_banner);
            whats_on_item_event_header_title = (TextView) itemView.findViewById(R.id.whats_on_item_event_header_title);
            whats_on_item_event_title = (TextView) itemView.findViewById(R.id.whats_on_item_event_title);
            whats_on_item_event_desc = (TextView) itemView.findViewById(R.id.whats_on_item_event_desc);
            whats_on_item_event_start_date = (TextView) itemView.findViewById(R.id.whats_on_item_event_start_date);
            whats_on_item_event_end_date = (TextView) itemView.findViewById(R.id.whats_on_item_event_end_date);
            whats_on_item_event_address1 = (TextView) itemView.findViewById(R.id.whats_on_item_event_address1);
            whats_on_item_event_address2 = (TextView) itemView.findViewById(R.id.whats_on_item_event_address2);
            whats_on_item_event_town = (TextView) itemView.findViewById(R.id.whats_on_item_event_town);
            whats_on_item_event_post_code = (TextView) itemView.findViewById(R.id.whats_on_item_event_post_code);
            whats_on_item_event_icon_wrapper = (LinearLayout) itemView.findViewById(R.id.whats_on_item_event_icon_wrapper);
            whats_on_item_event_share_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_share_icon);
            whats_on_item_event_add_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_add_icon);
            whats_on_item_event_other_business_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_other_business_icon);
            whats_on_item_event_map_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_map_icon);
            whats_on_item_event_fav_icon = (TextView) itemView.findViewById(R.id.whats_on_item_event_fav_icon);
            whats_on_item_event_start_date_text = (TextView)itemView.findViewById(R.id.whats_on_item_event_start_date_text);
            whats_on_item_event_end_date_text = (TextView)itemView.findViewById(R.id.whats_on_item_event_end_date_text);
            // Fonts and icon glyphs are fixed per holder, so they are set once here; only the
            // favourite glyph is changed later, by setData and favouriteResponce.
            setTypeFace();
            setIcons();

        }




        private void setIcons() {

            whats_on_item_event_title.setTextColor(RegionColorHandler.getIconColor());
            whats_on_item_event_share_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
            whats_on_item_event_share_icon.setTextColor(RegionColorHandler.getIconColor());


            whats_on_item_event_add_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_add_icon.setText(UtilHelpers.getHexSpanned("f0f7"));
            whats_on_item_event_add_icon.setTextColor(RegionColorHandler.getIconColor());

            whats_on_item_event_other_business_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_other_business_icon.setText(UtilHelpers.getHexSpanned("F0C6"));
            whats_on_item_event_other_business_icon.setTextColor(RegionColorHandler.getIconColor());


            whats_on_item_event_map_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_map_icon.setText(UtilHelpers.getHexSpanned("f0b3"));
            whats_on_item_event_map_icon.setTextColor(RegionColorHandler.getIconColor());


            whats_on_item_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
            whats_on_item_event_fav_icon.setTextColor(RegionColorHandler.getIconColor());


            whats_on_item_event_link_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_link_icon.setText(UtilHelpers.getHexSpanned("f0c0"));
            whats_on_item_event_link_icon.setTextColor(RegionColorHandler.getIconColor());


            whats_on_item_event_header_icon.setTypeface(UtilHelpers.getIconFont());
            whats_on_item_event_header_icon.setText(UtilHelpers.getHexSpanned("f0d4"));
            whats_on_item_event_header_icon.setTextColor(RegionColorHandler.getIconColor());

        }

        private void setTypeFace() {

            whats_on_item_event_header_title.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_title.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_desc.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_start_date.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_end_date.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_address1.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_address2.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_town.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_post_code.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_start_date_text.setTypeface(UtilHelpers.getFont());
            whats_on_item_event_end_date_text.setTypeface(UtilHelpers.getFont());
        }

        public void setData(EventModel eventModel) {
            this.eventModel = eventModel;

            // Queries the local favourites store on every bind so the icon reflects the stored
            // state, not a value left from the previous item in this holder.
            isFavourite = new FavouriteDataSource().isFavorite(eventModel.getEventID(),FavouriteType.FAV_EVENT);

            // The two glyph codes here are the same ones favouriteResponce uses for each state, so
            // they must be kept in step.
            if(isFavourite){
                whats_on_item_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                whats_on_item_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            }else{
                whats_on_item_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                whats_on_item_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
            }

            if (eventModel.getImage() != null) {
                whatson_banner.setVisibility(View.VISIBLE);
                int width = UtilHelpers.getDeviceWidth(context);
                // The banner is resized to a 2:1 box, for example a 1080 pixel wide device gives
                // 1080 by 540.
                int height = width/2;
                // With NO_CACHE and NO_STORE Picasso neither reads nor writes its memory cache, so
                // the image is loaded again each time a row is bound.
                Picasso.get().load(eventModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, height)
                        .into(whatson_banner);
            } else {
                // GONE removes the banner's space so a card without an image collapses instead of
                // leaving a blank area.
                whatson_banner.setVisibility(View.GONE);
            }


            // lister 1420 holds community events, which have no business page
            if(eventModel.getListerID().intValue()==1420){
                // Writes the replacement title into the model itself, so the list item keeps it
                // after this bind.
                eventModel.setListerTitle(context.getResources().getString(R.string.community_event));
                whats_on_item_event_other_business_icon.setVisibility(View.GONE);
            }else{
                whats_on_item_event_other_business_icon.setVisibility(View.VISIBLE);
            }
            // The header shows the event title and the coloured title line shows the lister title.
            whats_on_item_event_header_title.setText(eventModel.getEventTitle());
            whats_on_item_event_title.setText(eventModel.getListerTitle());
            whats_on_item_event_desc.setText(eventModel.getDescription());

            whats_on_item_event_start_date.setText(formatDate(eventModel.getStartDate()));
            whats_on_item_event_end_date.setText(formatDate(eventModel.getEndDate()));

            // The click listener is only attached when a URL exists, so the hidden icon never
            // opens a page with a null address.
            if (eventModel.getEventURL() == null) {
                whats_on_item_event_link_icon.setVisibility(View.GONE);
            } else {
                whats_on_item_event_link_icon.setVisibility(View.VISIBLE);
                whats_on_item_event_link_icon.setOnClickListener(this);
            }

            // Each optional address field is hidden when null and made visible again otherwise,
            // since a recycled row may have hidden it for an earlier event.
            if (eventModel.getAltAddress1() == null) {
                whats_on_item_event_address1.setVisibility(View.GONE);
            } else {
                whats_on_item_event_address1.setVisibility(View.VISIBLE);
                whats_on_item_event_address1.setText(eventModel.getAltAddress1());
            }

            if (eventModel.getAltAddress2() == null) {
                whats_on_item_event_address2.setVisibility(View.GONE);
            } else {
                whats_on_item_event_address2.setVisibility(View.VISIBLE);
                whats_on_item_event_address2.setText(eventModel.getAltAddress2());
            }

            if (eventModel.getAltTown() == null) {
                whats_on_item_event_town.setVisibility(View.GONE);
            } else {
                whats_on_item_event_town.setVisibility(View.VISIBLE);
                whats_on_item_event_town.setText(eventModel.getAltTown());
            }

            if (eventModel.getAltPostcode() == null) {
                whats_on_item_event_post_code.setVisibility(View.GONE);
            } else {
                whats_on_item_event_post_code.setVisibility(View.VISIBLE);
                whats_on_item_event_post_code.setText(eventModel.getAltPostcode());
            }

            // Only visibility is decided here; onClick checks the map URL again before opening it.
            if (eventModel.getAltGoogleMap() == null) {
                whats_on_item_event_map_icon.setVisibility(View.GONE);
            } else {
                whats_on_item_event_map_icon.setVisibility(View.VISIBLE);
            }

            // Rebound on every bind; the holder itself is the listener and reads eventModel at tap
            // time, so taps act on the currently bound event.
            whats_on_item_event_share_icon.setOnClickListener(this);
            whats_on_item_event_add_icon.setOnClickListener(this);
            whats_on_item_event_other_business_icon.setOnClickListener(this);
            whats_on_item_event_map_icon.setOnClickListener(this);
            whats_on_item_event_fav_icon.setOnClickListener(this);





        }


        /**
         * The extra keys are the names WebViewActivity must read; the transition override animates
         * the new screen in over the list.
         */
        private void openWebViewActivity(String aboutTitle, String aboutUrl) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("about_title_extra", aboutTitle);
            intent.putExtra("about_url_extra", aboutUrl);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        @Override
        public void onClick(View v) {

            // All action icons share this one handler, so each case is chosen by the tapped view's
            // id.
            switch (v.getId()) {

                case R.id.whats_on_item_event_share_icon:
                    // Share text is the share URL, a blank line, then the description; with only a
                    // description there is no leading blank line, and with neither field the text
                    // is empty.
                    String text = "";
                    if (eventModel.getShareUrl() != null) {
                        text = eventModel.getShareUrl() + "\n\n";
                    }
                    if (eventModel.getDescription() != null) {
                        text = text + eventModel.getDescription();
                    }
                    UtilHelpers.shareDataWithIntent(context, eventModel.getEventTitle(), text);
                    break;

                case R.id.whats_on_item_event_add_icon:
                    CalenderHelper.alertForAddToCalender(context, eventModel);
                    break;

                case R.id.whats_on_item_event_other_business_icon:
                    Intent intent = new Intent(context, ListerDetailActivity.class);
                    // Sends the event's lister id so the detail screen can load that business.
                    intent.putExtra("lister_id", eventModel.getListerID());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                    break;

                case R.id.whats_on_item_event_map_icon:

                    if (eventModel.getAltGoogleMap() != null) {
                        whats_on_item_event_map_icon.setVisibility(View.VISIBLE);
                        Intent intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse(eventModel.getAltGoogleMap()));
                        context.startActivity(intentMap);
                    }

                    break;

                case R.id.whats_on_item_event_link_icon:
                    openWebViewActivity(eventModel.getEventTitle(), eventModel.getEventURL());
                    break;

                case R.id.whats_on_item_event_fav_icon:

                    // The icon is dimmed to half opacity while the request is pending;
                    // favouriteResponce restores full opacity whatever the status.
                    whats_on_item_event_fav_icon.animate().alpha((float)0.5).setDuration(400);
                    requestEvent = eventModel;

                    if(isFavourite){
                        // Removal needs the stored favourite's own id, not the event id, so the
                        // local record is looked up first.
                        UsersFavoriteModel favourite = new FavouriteDataSource().getFavorite(eventModel.getEventID(),FavouriteType.FAV_EVENT);
                        new RemoveFavouriteService(this,context).callService(favourite.getFavouritesID());
                    }else{
                        new AddFavouriteService(this).callService(eventModel.getEventID(),FavouriteType.FAV_EVENT);
                    }

                    break;

            }

        }

        /**
         * Parses a day/month/year hour:minute:second string and returns it as hour:minute, short
         * weekday, day without leading zero, short month name and year, using the device's default
         * locale. If parsing fails the input is returned unchanged.
         */
        public String formatDate(String currentDate1) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            try {
                Date currentDate2 = formatter.parse(currentDate1);
                Calendar c = Calendar.getInstance();

                c.setTime(currentDate2);
                SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm EEE, d MMM yyyy");
                currentDate1 = formatter1.format(c.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return currentDate1;
        }

        @Override
        public void favouriteResponce(String status) {

            // Restores the opacity set when the request started, for every status including
            // failures.
            whats_on_item_event_fav_icon.animate().alpha((float)1).setDuration(400);

            // Reference comparison: false when the holder has been rebound to another event since
            // the request, so the reply must not change this row's icon.
            boolean sameAsBound = requestEvent == eventModel;
            if(status.equalsIgnoreCase("SuccessAdd") && sameAsBound){
                isFavourite = true;
                whats_on_item_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                whats_on_item_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));

            }


            // Only the icon update depends on sameAsBound; the local delete below always runs,
            // keyed by requestEvent's id rather than the event now shown.
            if(status.equalsIgnoreCase("SuccessRemove")){
                if(sameAsBound){
                    isFavourite = false;
                    whats_on_item_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                    whats_on_item_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
                }

                new FavouriteDataSource().deleteFavorite(requestEvent.getEventID());
            }



        }
    }


}
