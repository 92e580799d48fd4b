package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter class for EventListeing
 */
public class ListerEventsRecyclerViewAdapter extends RecyclerView.Adapter<ListerEventsRecyclerViewAdapter.ListerEventHolder> {

    //holds the list of lister events
    private List<EventModel> eventModels;
    private Activity context;

    /**
     * Assigns activity context and eventModesl object passed as the parameter
     *
     * @param context      activity instance
     * @param eventModels listed events
     */
    public ListerEventsRecyclerViewAdapter(Activity context, List<EventModel> eventModels) {
        this.eventModels = eventModels;
        this.context = context;
    }

    /**
     * @return integer count of records listed
     */
    @Override
    public int getItemCount() {
        // The list passed to the constructor is used as given. Changes to it show up only after
        // the adapter is notified.
        return eventModels.size();
    }

    /**
     * Binds the EventModel object to specific ListerEventHolder position
     *
     * @param holder   ListerEventHolder object
     * @param position position of the record
     */
    @Override
    public void onBindViewHolder(ListerEventHolder holder, int position) {
        holder.setData(eventModels.get(position));
    }

    /**
     * Passes a view with the RecyclerView
     *
     * @param parent   ViewGroup instance
     * @param viewType type of the view
     * @return ListerEventHolder instance
     */
    @Override
    public ListerEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lister_events_recycler_view_item, parent, false);
        // The holder gets the adapter's Activity rather than parent.getContext(), because it needs
        // Activity methods such as overridePendingTransition.
        return new ListerEventHolder(context, view);
    }

    /**
     * Class which handles interaction within the specific view
     */
    public static class ListerEventHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            FavouriteResponceHandler {

        //holds data model to use through method
        EventModel eventModel;
        /**
         * This flag mirrors the stored favourite state for the bound event and decides between add
         * and remove on click.
         */
        boolean isFavourite;
        // event whose favourite request is awaiting a service reply
        EventModel pendingFavouriteEvent;

        // stores global context
        Activity context;

        // region and and its text view
        LinearLayout lister_event_header;
        TextView lister_event_header_icon;
        TextView lister_event_header_title;

        //event details
        TextView lister_event_title;
        TextView lister_event_desc;
        TextView lister_event_start_date;
        TextView lister_event_end_date;
        TextView lister_event_start_date_text;
        TextView lister_event_end_date_text;
        TextView lister_event_address1;
        TextView lister_event_address2;
        TextView lister_event_town;
        TextView lister_event_post_code;
        LinearLayout lister_event_icon_wrapper;
        TextView lister_event_share_icon;
        TextView lister_event_add_icon;
        ImageView lister_event_image;
        TextView lister_event_fav_icon;
        TextView lister_event_map_icon;
        TextView lister_event_link_icon;

        /**
         * Assigns each text view with global text view variable which hold textview references
         * Passes the global context around it and from there all over this intire
         *
         * @param context activity instance
         * @param view ListEvent findViewById view object
         */
        public ListerEventHolder(Activity context, View view) {
            super(view);
            this.context = context;
            lister_event_header = view.findViewById(R.id.lister_event_header);
            lister_event_header_icon = view.findViewById(R.id.lister_event_header_icon);
            lister_event_header_title = view.findViewById(R.id.lister_event_header_title);

            //event details
            lister_event_title = view.findViewById(R.id.lister_event_title);
            lister_event_desc = view.findViewById(R.id.lister_event_desc);
            lister_event_start_date = view.findViewById(R.id.lister_event_start_date);
            lister_event_end_date = view.findViewById(R.id.lister_event_end_date);
            lister_event_start_date_text = view.findViewById(R.id.lister_event_start_date_text);
            lister_event_end_date_text = view.findViewById(R.id.lister_event_end_date_text);
            lister_event_address1 = view.findViewById(R.id.lister_event_address1);
            lister_event_address2 = view.findViewById(R.id.lister_event_address2);
            lister_event_town = view.findViewById(R.id.lister_event_town);
            lister_event_post_code = view.findViewById(R.id.lister_event_post_code);
            lister_event_icon_wrapper = view.findViewById(R.id.lister_event_icon_wrapper);
            lister_event_share_icon = view.findViewById(R.id.lister_event_share_icon);
            lister_event_add_icon = view.findViewById(R.id.lister_event_add_icon);
            lister_event_image = view.findViewById(R.id.lister_event_image);
            lister_event_fav_icon = view.findViewById(R.id.lister_event_fav_icon);
            lister_event_map_icon = view.findViewById(R.id.lister_event_map_icon);
            lister_event_link_icon = view.findViewById(R.id.lister_event_link_icon);

            //set type face of the texts
            setTypeFace();
            //sets different Hex to icon
            setIcons();
        }

        /**
         * Sets up a icons for the activity
         */
        private void setIcons() {
            // The title takes the region's icon colour so it matches the icons.
            lister_event_title.setTextColor(RegionColorHandler.getIconColor());

            // share icon
            lister_event_share_icon.setTypeface(UtilHelpers.getIconFont());
            lister_event_share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
            lister_event_share_icon.setTextColor(RegionColorHandler.getIconColor());

            // calender icon
            lister_event_add_icon.setTypeface(UtilHelpers.getIconFont());
            lister_event_add_icon.setText(UtilHelpers.getHexSpanned("f0f7"));
            lister_event_add_icon.setTextColor(RegionColorHandler.getIconColor());

            // map icon
            lister_event_map_icon.setTypeface(UtilHelpers.getIconFont());
            lister_event_map_icon.setText(UtilHelpers.getHexSpanned("f0b3"));
            lister_event_map_icon.setTextColor(RegionColorHandler.getIconColor());

            // fav icon
            lister_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
            // This outline glyph is the default. setData replaces it according to the stored
            // favourite state.
            lister_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
            lister_event_fav_icon.setTextColor(RegionColorHandler.getIconColor());

            // link icon
            lister_event_link_icon.setTypeface(UtilHelpers.getIconFont());
            lister_event_link_icon.setText(UtilHelpers.getHexSpanned("f0c0"));
            lister_event_link_icon.setTextColor(RegionColorHandler.getIconColor());

            // header icon
            lister_event_header_icon.setTypeface(UtilHelpers.getIconFont());
            lister_event_header_icon.setText(UtilHelpers.getHexSpanned("f0d4"));
            lister_event_header_icon.setTextColor(RegionColorHandler.getIconColor());
        }

        /**
         * Sets types face to activity
         */
        private void setTypeFace() {
            lister_event_header_title.setTypeface(UtilHelpers.getFont());
            lister_event_title.setTypeface(UtilHelpers.getFont());
            lister_event_desc.setTypeface(UtilHelpers.getFont());
            lister_event_address1.setTypeface(UtilHelpers.getFont());
            lister_event_start_date.setTypeface(UtilHelpers.getFont());
            lister_event_end_date.setTypeface(UtilHelpers.getFont());
            lister_event_address2.setTypeface(UtilHelpers.getFont());
            lister_event_town.setTypeface(UtilHelpers.getFont());
            lister_event_post_code.setTypeface(UtilHelpers.getFont());
            lister_event_start_date_text.setTypeface(UtilHelpers.getFont());
            lister_event_end_date_text.setTypeface(UtilHelpers.getFont());
        }

        /**
         * Setups the data to TextViews
         * @param eventModel object model of event
         */
        public void setData(EventModel eventModel) {

            this.eventModel = eventModel;


            // checks if this event is favourite or not
            FavouriteDataSource favouriteDataSource = new FavouriteDataSource();
            // The favourite state is read from local storage on every bind, because recycled
            // holders may carry isFavourite from a previous event. The event type must match the
            // one used in onClick.
            isFavourite = favouriteDataSource.isFavorite(eventModel.getEventID(), FavouriteType.FAV_EVENT);

            // if it is mark as favourite
            if (isFavourite) {
                // make the icon filed
                lister_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                lister_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            } else {
                // make the icon blank with boarder only
                lister_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                lister_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
            }

            // checks if the event contains image
            if (eventModel.getImage() != null) {
                lister_event_image.setVisibility(View.VISIBLE);
                // gets the device width and resizes the image to width x half width
                // load the image to the view using picasso
                int width = UtilHelpers.getDeviceWidth(context);
                Picasso.get().load(eventModel.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width / 2)
                        .into(lister_event_image);

            } else {
                lister_event_image.setVisibility(View.GONE);
            }

            //setting up texts
            lister_event_header_title.setText(this.eventModel.getEventTitle());
            lister_event_title.setText(this.eventModel.getListerTitle());
            lister_event_desc.setText(this.eventModel.getDescription());

            //formatting date
            lister_event_start_date.setText(formatDate(this.eventModel.getStartDate()));
            lister_event_end_date.setText(formatDate(this.eventModel.getEndDate()));

            //setting up event address
            if (eventModel.getAltAddress1() != null && !TextUtils.isEmpty(eventModel.getAltAddress1())) {
                lister_event_address1.setText(this.eventModel.getAltAddress1());
                lister_event_address1.setVisibility(View.VISIBLE);
            } else {
                lister_event_address1.setVisibility(View.GONE);
            }

            if (eventModel.getAltAddress2() != null && !TextUtils.isEmpty(eventModel.getAltAddress2())) {
                lister_event_address2.setText(this.eventModel.getAltAddress2());
                lister_event_address2.setVisibility(View.VISIBLE);
            } else {
                lister_event_address2.setVisibility(View.GONE);
            }

            if (eventModel.getAltTown() != null && !TextUtils.isEmpty(eventModel.getAltTown())) {
                lister_event_town.setText(this.eventModel.getAltTown());
                lister_event_town.setVisibility(View.VISIBLE);
            } else {
                lister_event_town.setVisibility(View.GONE);
            }

            if (eventModel.getAltPostcode() != null && !TextUtils.isEmpty(eventModel.getAltPostcode())) {
                lister_event_post_code.setText(this.eventModel.getAltPostcode());
                lister_event_post_code.setVisibility(View.VISIBLE);
            } else {
                lister_event_post_code.setVisibility(View.GONE);
            }

            //Handling share icon and onclick
            if (eventModel.getShareUrl() != null) {
                lister_event_share_icon.setVisibility(View.VISIBLE);
                // The listener is attached only when the icon is visible. The share case still
                // checks the URL, because a recycled holder may keep a listener from an earlier
                // bind.
                lister_event_share_icon.setOnClickListener(this);
            } else {
                lister_event_share_icon.setVisibility(View.GONE);
            }

            //handling and setting onclick to add to calender
            lister_event_add_icon.setOnClickListener(this);

            //setting on click to the favourite node
            lister_event_fav_icon.setOnClickListener(this);


            // The map and link icons are hidden only when the value is null; an empty string still
            // shows the icon.
            if (eventModel.getAltGoogleMap() == null) {
                lister_event_map_icon.setVisibility(View.GONE);
            } else {
                lister_event_map_icon.setVisibility(View.VISIBLE);
                lister_event_map_icon.setOnClickListener(this);
            }

            //setting up the link icon based on the event url
            if (eventModel.getEventURL() == null) {
                lister_event_link_icon.setVisibility(View.GONE);
            } else {
                lister_event_link_icon.setVisibility(View.VISIBLE);
                lister_event_link_icon.setOnClickListener(this);
            }
        }

        /**
         * Sets up the onclick listneres for the share icon, fav icon etc
         * @param view current view
         */
        @Override
        public void onClick(View view) {

            // One listener serves all icons, and the clicked view's id chooses the action.
            switch (view.getId()) {

                // gets share url and event description from event model and passes them to utility helper
                case R.id.lister_event_share_icon:
                    // stores share url and description in the string
                    String urlToShare = "";
                    String description = "";
                    // checks if share url is present and append it
                    if (eventModel.getShareUrl() != null) {
                        // The share URL is followed by a blank line before the description; for
                        // example, "u" and "d" give "u\n\nd". If both are null, the shared text is
                        // empty.
                        urlToShare = eventModel.getShareUrl() + "\n\n";
                    }
                    if (eventModel.getDescription() != null) {
                        description = urlToShare + eventModel.getDescription();
                    } else {
                        description = urlToShare;
                    }

                    //shares appropriate data
                    UtilHelpers.shareDataWithIntent(context, eventModel.getEventTitle(), description);
                    break;


                //adds to device default calender
                case R.id.lister_event_add_icon:
                    CalenderHelper.alertForAddToCalender(context, eventModel);
                    break;

                //adds and removes from fav
                case R.id.lister_event_fav_icon:
                    pendingFavouriteEvent = eventModel;
                    // make the fav icon appears as unavailable
                    lister_event_fav_icon.animate().alpha(0.5f).setDuration(400);
                    // checks the favorite status
                    if (isFavourite) {
                        // gets favorite model
                        FavouriteDataSource favouriteDataSource = new FavouriteDataSource();
                        // The stored favourite record supplies the favourites id that the remove
                        // service needs; the event id alone is not passed to it.
                        UsersFavoriteModel usersFavoriteModel = favouriteDataSource.getFavorite(eventModel.getEventID(), FavouriteType.FAV_EVENT);
                        //add to remove services
                        RemoveFavouriteService removeFavouriteService = new RemoveFavouriteService(this, context);
                        removeFavouriteService.callService(usersFavoriteModel.getFavouritesID());
                    } else {
                        // add to event favorite
                        AddFavouriteService addFavouriteService = new AddFavouriteService(this);
                        addFavouriteService.callService(eventModel.getEventID(), FavouriteType.FAV_EVENT);
                    }
                    break;


                // opens google map in intent
                case R.id.lister_event_map_icon:
                    // This check repeats the bind-time condition so a stale listener on a recycled
                    // view cannot parse a null URI.
                    if (eventModel.getAltGoogleMap() != null) {
                        //moves to google map intent
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventModel.getAltGoogleMap()));
                        context.startActivity(mapIntent);
                    }
                    break;

                // Opens web view activity with web url and title of post
                case R.id.lister_event_link_icon:
                    if (eventModel.getEventURL() != null) {
                        //passes the web url to the openWebViewActivity
                        openWebViewActivity(eventModel.getEventTitle(), eventModel.getEventURL());
                    }
                    break;
            }

        }

        /**
         * Opens the webview
         * @param title web view activity title
         * @param url url to load
         */
        private void openWebViewActivity(String title, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // These extra keys must match the keys that WebViewActivity reads.
            intent.putExtra("about_title_extra", title);
            intent.putExtra("about_url_extra", url);
            context.startActivity(intent);
            // The transition is overridden right after startActivity so the new screen uses these
            // animations instead of the default ones.
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }

        /**
         * Takes string response from service and updates the favourite state
         * @param response receives string response via favServices
         */
        @Override
        public void favouriteResponce(String response) {
            // makes the fav icon view idle
            lister_event_fav_icon.animate().alpha(1).setDuration(400);
            boolean sameEvent = pendingFavouriteEvent == eventModel;
            // The two success strings are compared without regard to case. Any other response only
            // restores the icon's opacity and leaves isFavourite and the icon unchanged.
            if (response.equalsIgnoreCase("SuccessAdd")) {
                if (sameEvent) {
                    isFavourite = true;
                    // make the fav icon filled
                    lister_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                    lister_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
                }
            }
            if (response.equalsIgnoreCase("SuccessRemove")) {
                if (sameEvent) {
                    isFavourite = false;
                    // make the icon fav icon to blank
                    lister_event_fav_icon.setTypeface(UtilHelpers.getIconFont());
                    lister_event_fav_icon.setText(UtilHelpers.getHexSpanned("f0b8"));
                }
                // The local favourite record is deleted only after the remove service reports
                // success. A failed removal therefore keeps the local state and the filled icon
                // consistent.
                FavouriteDataSource favouriteDataSource = new FavouriteDataSource();
                favouriteDataSource.deleteFavorite(pendingFavouriteEvent.getEventID());
            }
        }

        /**
         * Formats date to using special formatting
         * @param date date string response received
         * @return formatted date or same date string
         */
        public String formatDate(String date) {
            String dateString = date;
            // SimpleDateFormat is built on every call, so each call has its own instance. The
            // input must match "dd/MM/yyyy HH:mm:ss"; for example "05/03/2021 18:30:00" becomes
            // "18:30 Fri, 5 Mar 2021".
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try {
                Date eventDate = inputFormat.parse(date);
                // Passing the parsed date through a Calendar and back gives the same instant; the
                // output is formatted in the default time zone and locale.
                Calendar cal = Calendar.getInstance();
                cal.setTime(eventDate);
                eventDate = cal.getTime();
                dateString = new SimpleDateFormat("HH:mm EEE, d MMM yyyy").format(eventDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dateString;
        }

    }
}
