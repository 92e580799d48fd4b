/*
 * Fills and wires a lister's detail screen inside the ListerDetailActivity that creates it. The
 * constructor looks up every view, styles the toolbar and icon-font glyphs with the region
 * colours, registers itself as the click listener, then calls updateListerContent, which shows or
 * hides each view from the ListerModel's fields and its type ID. For types 2 and 3 the deals,
 * events and posts buttons start hidden and are shown when the local data sources hold rows for
 * the lister. Each of those lookups also starts a service with this object as observer, and
 * onHandleResponse checks the local source again on success. onClick sends each tap by view ID to
 * a dialog, an Intent or a UtilHelpers call.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.DetailDialog;
import com.bralara.ourbuzzmain.helper.OpeningHoursDialog;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.listers.ListerDealsService;
import com.bralara.ourbuzzmain.services.listers.ListerEventsService;
import com.bralara.ourbuzzmain.services.listers.ListerPostsService;
import com.bralara.ourbuzzmain.ui.ListerDealEventPostActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.ListerMapsActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * Acts as both the click listener for every tappable view on the screen and the ServiceObserver
 * for the per-lister posts, events and deals services, so every callback lands on the same fields.
 */
public class ListerDetailActivityResources implements View.OnClickListener, ServiceObserver {

    /**
     * The host activity, used for view lookup, starting intents and transition animations; the
     * constructor needs it with its layout already set, since the first thing it does is look up
     * views.
     */
    ListerDetailActivity context;
    /**
     * The lister on screen; onClick, the service callbacks and the data checks all read this
     * field, so updateListerContent replaces it before populating.
     */
    ListerModel model;
    /**
     * Only forwarded as an extra to ListerDealEventPostActivity when a deals, events or posts
     * button is tapped.
     */
    boolean isFromSubregion;
    
    ImageView listerDetail_activity_banner;
    TextView listerDetail_activity_title;
    TextView listerDetail_activity_details;
    /**
     * Bullet rows; each is set to GONE when its matching bullet text is null or empty, and the
     * list container goes too once all three are gone.
     */
    LinearLayout listerDetail_activity_details_list_bullet_1;
    LinearLayout listerDetail_activity_details_list_bullet_2;
    LinearLayout listerDetail_activity_details_list_bullet_3;
    TextView listerDetail_activity_address1;
    TextView listerDetail_activity_address2;
    TextView listerDetail_activity_address3;
    TextView listerDetail_activity_town;
    TextView listerDetail_activity_postcode;
    TextView listerDetail_activity_contact;
    TextView listerDetail_activity_email;
    TextView listerDetail_activity_website;

    /**
     * The three section buttons are set to GONE at the end of populateViews and made visible only
     * by the data-source checks or onHandleResponse.
     */
    LinearLayout listerDetail_activity_events;
    LinearLayout listerDetail_activity_posts;
    LinearLayout listerDetail_activity_deals;
    TextView listerDetail_activity_deals_text;
    TextView listerDetail_activity_events_text;
    TextView listerDetail_activity_posts_text;

    LinearLayout listerDetail_activity_opening_hours;
    LinearLayout listerDetail_activity_map;
    LinearLayout listerDetail_activity_details_list;


    /**
     * These views show a single glyph from the icon font rather than text; setTextDrawble gives
     * them their typeface, glyph and colour.
     */
    TextView opening_hours_icon;
    TextView share_icon;
    TextView home_icon;
    TextView map_icon;
    TextView deals_icon;
    TextView events_icon;
    TextView posts_icon;
    LinearLayout social_shares;

    TextView listerDetail_activity_facebook;
    TextView listerDetail_activity_youtube;

    LinearLayout listerDetail_activity_share;
    LinearLayout listerDetail_activity_home;


    TextView listerDetail_activity_twitter;
    TextView listerDetail_activity_google_plus;
    TextView listerDetail_activity_instagram;
    TextView listerDetail_activity_pintrest;

    /**
     * Holder of the deals, events and posts buttons; hidden as a whole when the type rules leave
     * none of them, or when the type is neither 2 nor 3.
     */
    LinearLayout bottom_buttons;
    TextView listerDetail_activity_details_list_bullet_1_text;
    TextView listerDetail_activity_details_list_bullet_2_text;
    TextView listerDetail_activity_details_list_bullet_3_text;
    LinearLayout buttons;
    RelativeLayout details_wraper;
    private Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Read once in the constructor and used only by the home button, which calls
     * getContentRegionID on it, so a null logged-in user would throw on that tap.
     */
    private UserModel userModel;
    /**
     * Reused by the deals, events and posts branches of onClick; each tap overwrites it with a
     * fresh Intent.
     */
    Intent intentdetails;


    /**
     * Order matters: the model must be stored before initToolbar reads its title, and
     * initVariables must run before the styling, listener and populate steps because they all
     * dereference the view fields it fills.
     */
    public ListerDetailActivityResources(ListerDetailActivity context, ListerModel listerModel, boolean isFromSubregion){

        this.context = context;
        this.isFromSubregion = isFromSubregion;
        model = listerModel;
        details_wraper = context.findViewById(R.id.details_wraper);
        // The wrapper is forced visible here, so the details area shows as soon as this object is
        // built.
        details_wraper.setVisibility(View.VISIBLE);
        userModel = UserDataSource.newInstance().getLoggedInUser();
        // A view ID missing from the layout leaves its field null, and the first later call on
        // that field throws a NullPointerException.
        initVariables();
        initToolbar();
        setTextDrawble();
        setOnClickListeners();
        setFont();
        // The initial population goes through the same public method the activity can call later
        // with another model.
        updateListerContent(listerModel);
    }

    /**
     * Turns each icon TextView into a glyph by setting the icon font and a hex code spanned by
     * UtilHelpers. Contact, email, website and the three section buttons take the region's text
     * colour on the region background. The map, hours, share, home and social glyphs take only the
     * region icon colour, so their background is whatever the layout gives.
     */
    private void setTextDrawble() {
        listerDetail_activity_contact.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_contact.setText(UtilHelpers.getHexSpanned("f0c9"));
        listerDetail_activity_contact.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_contact.setBackgroundColor(RegionColorHandler.getBackgroundColor());

        listerDetail_activity_email.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_email.setText(UtilHelpers.getHexSpanned("f0f6"));
        listerDetail_activity_email.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_email.setBackgroundColor(RegionColorHandler.getBackgroundColor());

        listerDetail_activity_website.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_website.setText(UtilHelpers.getHexSpanned("f0d3"));
        listerDetail_activity_website.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_website.setBackgroundColor(RegionColorHandler.getBackgroundColor());


        // For each section button the glyph and its label both get the text colour, while the
        // background goes on the enclosing LinearLayout, so the whole tappable area is tinted.
        deals_icon.setTypeface(UtilHelpers.getIconFont());
        deals_icon.setText(UtilHelpers.getHexSpanned("f184"));
        deals_icon.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_deals_text.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_deals.setBackgroundColor(RegionColorHandler.getBackgroundColor());


        events_icon.setTypeface(UtilHelpers.getIconFont());
        events_icon.setText(UtilHelpers.getHexSpanned("f0d4"));
        events_icon.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_events_text.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_events.setBackgroundColor(RegionColorHandler.getBackgroundColor());


        posts_icon.setTypeface(UtilHelpers.getIconFont());
        posts_icon.setText(UtilHelpers.getHexSpanned("f0cb"));
        posts_icon.setTextColor(RegionColorHandler.getTextColor());
        listerDetail_activity_posts.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        listerDetail_activity_posts_text.setTextColor(RegionColorHandler.getTextColor());

        // These four glyphs sit on the layout's own background, so only their colour is set.
        map_icon.setTypeface(UtilHelpers.getIconFont());
        map_icon.setText(UtilHelpers.getHexSpanned("f0b3"));
        map_icon.setTextColor(RegionColorHandler.getIconColor());

        opening_hours_icon.setTypeface(UtilHelpers.getIconFont());
        opening_hours_icon.setText(UtilHelpers.getHexSpanned("f0c8"));
        opening_hours_icon.setTextColor(RegionColorHandler.getIconColor());

        share_icon.setTypeface(UtilHelpers.getIconFont());
        share_icon.setText(UtilHelpers.getHexSpanned("f0d8"));
        share_icon.setTextColor(RegionColorHandler.getIconColor());


        home_icon.setTypeface(UtilHelpers.getIconFont());
        home_icon.setText(UtilHelpers.getHexSpanned("f0f5"));
        home_icon.setTextColor(RegionColorHandler.getIconColor());


        // Social glyphs are styled even when populateViews later hides them, because styling runs
        // before population.
        listerDetail_activity_facebook.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_facebook.setText(UtilHelpers.getHexSpanned("f0b9"));
        listerDetail_activity_facebook.setTextColor(RegionColorHandler.getIconColor());


        listerDetail_activity_youtube.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_youtube.setText(UtilHelpers.getHexSpanned("f0d5"));
        listerDetail_activity_youtube.setTextColor(RegionColorHandler.getIconColor());


        listerDetail_activity_twitter.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_twitter.setText(UtilHelpers.getHexSpanned("f0d2"));
        listerDetail_activity_twitter.setTextColor(RegionColorHandler.getIconColor());

        listerDetail_activity_google_plus.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_google_plus.setText(UtilHelpers.getHexSpanned("f158"));
        listerDetail_activity_google_plus.setTextColor(RegionColorHandler.getIconColor());

        listerDetail_activity_instagram.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_instagram.setText(UtilHelpers.getHexSpanned("f0bd"));
        listerDetail_activity_instagram.setTextColor(RegionColorHandler.getIconColor());

        listerDetail_activity_pintrest.setTypeface(UtilHelpers.getIconFont());
        listerDetail_activity_pintrest.setText(UtilHelpers.getHexSpanned("f0ca"));
        listerDetail_activity_pintrest.setTextColor(RegionColorHandler.getIconColor());


    }

    /**
     * Populates views from the given model, then starts the deal, event and post lookups for types
     * 2 and 3. populateViews mostly sets views to GONE and rarely back to VISIBLE, so calling this
     * again with a different model keeps views hidden for an earlier one. The toolbar title is
     * also left as the first model's title.
     */
    public void updateListerContent(ListerModel listerModel) {
        model = listerModel;
        populateViews(model);

        // getTypeID returns an object (populateViews calls equals on it), so these == comparisons
        // unbox it; a null type ID would throw here.
        if (model.getTypeID() == 2)
            checkForDealsEventAndPost();
        else if (model.getTypeID() == 3)
            checkForEventAndPost();

        else {
            // Type 1, type 4 and any other ID have no section buttons, so the whole bottom bar is
            // removed rather than left empty.
            context.findViewById(R.id.bottom_buttons).setVisibility(View.GONE);
        }
    }

    /**
     * Applies the app's text font to every label. The four small captions next to the hours,
     * share, home and map icons are looked up here instead of held in fields; populateViews later
     * relabels the hours one for types 3 and 4.
     */
    private void setFont() {
        listerDetail_activity_title.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_details.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_details_list_bullet_1_text.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_details_list_bullet_2_text.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_details_list_bullet_3_text.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_address1.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_address2.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_address3.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_town.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_postcode.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_deals_text.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_events_text.setTypeface(UtilHelpers.getFont());
        listerDetail_activity_posts_text.setTypeface(UtilHelpers.getFont());
        TextView oh = (TextView) context.findViewById(R.id.oh);
        oh.setTypeface(UtilHelpers.getFont());
        TextView sh = (TextView) context.findViewById(R.id.sh);
        sh.setTypeface(UtilHelpers.getFont());
        TextView hm = (TextView) context.findViewById(R.id.hm);
        hm.setTypeface(UtilHelpers.getFont());
        TextView mp = (TextView) context.findViewById(R.id.mp);
        mp.setTypeface(UtilHelpers.getFont());
    }

    /**
     * Installs the layout's toolbar as the activity's support action bar. The built-in title is
     * turned off and the lister title goes into the custom toolbar_title view instead. The back
     * icon is tinted to the region text colour, and tapping it maps to the activity's back
     * handling.
     */
    private void initToolbar() {
        toolbar = (Toolbar) context.findViewById(R.id.listerDetail_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above, so these calls
        // must stay after it.
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        // Read from the model passed to the constructor; updateListerContent doesn't refresh this
        // title.
        toolbar_title.setText(model.getListerTitle());

        Drawable icon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.onBackPressed();
            }
        });

    }

    /**
     * Binds every view field to its layout ID with a cast; a view of another class under an ID
     * would throw ClassCastException here rather than later.
     */
    private void initVariables() {
        listerDetail_activity_banner = (ImageView) context.findViewById(R.id.listerDetail_activity_banner);
        listerDetail_activity_title = (TextView) context.findViewById(R.id.listerDetail_activity_title);
        listerDetail_activity_details = (TextView) context.findViewById(R.id.listerDetail_activity_details);
        listerDetail_activity_details_list = (LinearLayout) context.findViewById(R.id.listerDetail_activity_details_list);
        listerDetail_activity_details_list_bullet_1 = (LinearLayout) context.findViewById(R.id.listerDetail_activity_details_list_bullet_1);
        listerDetail_activity_details_list_bullet_2 = (LinearLayout) context.findViewById(R.id.listerDetail_activity_details_list_bullet_2);
        listerDetail_activity_details_list_bullet_3 = (LinearLayout) context.findViewById(R.id.listerDetail_activity_details_list_bullet_3);
        listerDetail_activity_details_list_bullet_1_text = (TextView) context.findViewById(R.id.listerDetail_activity_details_bullet_1_text);
        listerDetail_activity_details_list_bullet_2_text = (TextView) context.findViewById(R.id.listerDetail_activity_details_bullet_2_text);
        listerDetail_activity_details_list_bullet_3_text = (TextView) context.findViewById(R.id.listerDetail_activity_details_bullet_3_text);
        listerDetail_activity_address1 = (TextView) context.findViewById(R.id.listerDetail_activity_address1);
        listerDetail_activity_address2 = (TextView) context.findViewById(R.id.listerDetail_activity_address2);
        listerDetail_activity_address3 = (TextView) context.findViewById(R.id.listerDetail_activity_address3);
        listerDetail_activity_town = (TextView) context.findViewById(R.id.listerDetail_activity_town);
        listerDetail_activity_postcode = (TextView) context.findViewById(R.id.listerDetail_activity_postcode);
        listerDetail_activity_contact = (TextView) context.findViewById(R.id.listerDetail_activity_contact);
        listerDetail_activity_email = (TextView) context.findViewById(R.id.listerDetail_activity_email);
        listerDetail_activity_website = (TextView) context.findViewById(R.id.listerDetail_activity_website);
        listerDetail_activity_events = (LinearLayout) context.findViewById(R.id.listerDetail_activity_events);
        listerDetail_activity_posts = (LinearLayout) context.findViewById(R.id.listerDetail_activity_posts);
        listerDetail_activity_deals = (LinearLayout) context.findViewById(R.id.listerDetail_activity_deals);
        buttons = (LinearLayout) context.findViewById(R.id.buttons);
        bottom_buttons = (LinearLayout) context.findViewById(R.id.bottom_buttons);
        listerDetail_activity_deals_text = (TextView) context.findViewById(R.id.listerDetail_activity_deals_text);
        listerDetail_activity_events_text = (TextView) context.findViewById(R.id.listerDetail_activity_events_text);
        listerDetail_activity_posts_text = (TextView) context.findViewById(R.id.listerDetail_activity_posts_text);
        listerDetail_activity_opening_hours = (LinearLayout) context.findViewById(R.id.listerDetail_activity_opening_hours);
        listerDetail_activity_map = (LinearLayout) context.findViewById(R.id.listerDetail_activity_map);

        opening_hours_icon = (TextView) context.findViewById(R.id.opening_hours_icon);
        share_icon = (TextView) context.findViewById(R.id.share_icon);
        home_icon = (TextView) context.findViewById(R.id.home_icon);
        map_icon = (TextView) context.findViewById(R.id.map_icon);
        deals_icon = (TextView) context.findViewById(R.id.deals_icon);
        events_icon = (TextView) context.findViewById(R.id.events_icon);
        posts_icon = (TextView) context.findViewById(R.id.posts_icon);
        listerDetail_activity_facebook = (TextView) context.findViewById(R.id.listerDetail_activity_facebook);
        listerDetail_activity_youtube = (TextView) context.findViewById(R.id.listerDetail_activity_youtube);
        listerDetail_activity_share = (LinearLayout) context.findViewById(R.id.listerDetail_activity_share);
        listerDetail_activity_home = (LinearLayout) context.findViewById(R.id.listerDetail_activity_home);
        listerDetail_activity_google_plus = (TextView) context.findViewById(R.id.listerDetail_activity_google_plus);
        listerDetail_activity_pintrest = (TextView) context.findViewById(R.id.listerDetail_activity_pintrest);
        listerDetail_activity_instagram = (TextView) context.findViewById(R.id.listerDetail_activity_instagram);
        listerDetail_activity_twitter = (TextView) context.findViewById(R.id.listerDetail_activity_twitter);
        social_shares = (LinearLayout) context.findViewById(R.id.social_shares);
    }

    /**
     * Every tappable view shares this one listener, so onClick must tell them apart by view ID.
     */
    private void setOnClickListeners() {
        listerDetail_activity_contact.setOnClickListener(this);
        listerDetail_activity_email.setOnClickListener(this);
        listerDetail_activity_website.setOnClickListener(this);
        listerDetail_activity_events.setOnClickListener(this);
        listerDetail_activity_posts.setOnClickListener(this);
        listerDetail_activity_deals.setOnClickListener(this);
        listerDetail_activity_opening_hours.setOnClickListener(this);
        listerDetail_activity_map.setOnClickListener(this);
        listerDetail_activity_facebook.setOnClickListener(this);
        listerDetail_activity_youtube.setOnClickListener(this);
        listerDetail_activity_share.setOnClickListener(this);
        listerDetail_activity_home.setOnClickListener(this);
        listerDetail_activity_twitter.setOnClickListener(this);
        listerDetail_activity_google_plus.setOnClickListener(this);
        listerDetail_activity_instagram.setOnClickListener(this);
        listerDetail_activity_pintrest.setOnClickListener(this);
        listerDetail_activity_details.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.listerDetail_activity_contact){
            // Shows the number first and only opens the dialer on Call, so a tap never leaves the
            // app by accident.
            if (model.getTelephone() != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(model.getTelephone());
                builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the number in the dialer; the user still
                        // places the call, so no call permission is involved.
                        Intent call = new Intent(Intent.ACTION_DIAL);
                        call.setData(Uri.parse("tel:" + model.getTelephone()));
                        context.startActivity(call);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Back or an outside tap also dismisses it, the same as the empty Cancel handler.
                builder.setCancelable(true);
                builder.create().show();
            }

        } else if (id == R.id.listerDetail_activity_email) {
            if (model.getEmail() != null) {
                // Passes the lister title and an empty string alongside the address; how they are
                // used is up to UtilHelpers.openEmail.
                UtilHelpers.openEmail(context, model.getEmail(), model.getListerTitle(), "");
            }
        } else if (id == R.id.listerDetail_activity_website) {
            if (model.getWebsite() != null) {
                // The website string is parsed as stored, so whatever scheme it carries decides
                // which app handles the view.
                Uri uri = Uri.parse(model.getWebsite());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        } else if (id == R.id.listerDetail_activity_deals) {
            // Deals, events and posts all open ListerDealEventPostActivity; the int extra selects
            // the list (0 deals, 1 events, 2 posts), and the lister ID and subregion flag go with
            // it.
            intentdetails = new Intent(context, ListerDealEventPostActivity.class);
            intentdetails.putExtra("enhanced_lister_detail_extra", 0);
            intentdetails.putExtra("lister_id", model.getListerID());
            intentdetails.putExtra("isFromSubregion", isFromSubregion);
            context.startActivity(intentdetails);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        } else if (id == R.id.listerDetail_activity_events) {
            intentdetails = new Intent(context, ListerDealEventPostActivity.class);
            intentdetails.putExtra("enhanced_lister_detail_extra", 1);
            intentdetails.putExtra("lister_id", model.getListerID());
            intentdetails.putExtra("isFromSubregion", isFromSubregion);
            context.startActivity(intentdetails);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        } else if (id == R.id.listerDetail_activity_posts) {
            intentdetails = new Intent(context, ListerDealEventPostActivity.class);
            intentdetails.putExtra("enhanced_lister_detail_extra", 2);
            intentdetails.putExtra("lister_id", model.getListerID());
            intentdetails.putExtra("isFromSubregion", isFromSubregion);
            context.startActivity(intentdetails);
            context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        } else if (id == R.id.listerDetail_activity_opening_hours) {
            // The dialog is filled field by field and shown only if at least one value was set.
            // Types 3 and 4 retitle it and add the relevant-times text, but the weekday and
            // holiday hours are still added for them when present. For example, a type 1 lister
            // with only Saturday hours gets a dialog with just Saturday, while one with no hours
            // at all gets no dialog. Unlike populateViews, "open access" values are shown here
            // like any other.
            boolean show = false;
            OpeningHoursDialog openingHoursDialog = new OpeningHoursDialog(context);
            openingHoursDialog.setTitle("Opening Hours");
            if (model.getTypeID() == 3 || model.getTypeID() == 4) {
                openingHoursDialog.setTitle("Relevant Times");

                if (model.getRelevantTimes() != null) {
                    openingHoursDialog.setRelevantTimesString(model.getRelevantTimes());
                    show = true;
                }
            }
            if (model.getHoursMonday() != null) {
                openingHoursDialog.setMonday(model.getHoursMonday());
                show = true;
            }
            if (model.getHoursTuesday() != null) {
                openingHoursDialog.setTuesday(model.getHoursTuesday());
                show = true;
            }
            if (model.getHoursWednesday() != null) {
                openingHoursDialog.setWednesday(model.getHoursWednesday());
                show = true;
            }
            if (model.getHoursThursday() != null) {
                openingHoursDialog.setThursday(model.getHoursThursday());
                show = true;
            }
            if (model.getHoursFriday() != null) {
                openingHoursDialog.setFriday(model.getHoursFriday());
                show = true;
            }
            if (model.getHoursSaturday() != null) {
                openingHoursDialog.setSaturday(model.getHoursSaturday());
                show = true;
            }
            if (model.getHoursSunday() != null) {
                openingHoursDialog.setSunday(model.getHoursSunday());
                show = true;
            }
            if (model.getHoursHolidays() != null) {
                openingHoursDialog.setHourClosed(model.getHoursHolidays());
                show = true;
            }
            if (show) {
                openingHoursDialog.show();
            }
        } else if (id == R.id.listerDetail_activity_map) {
            // The lister ID goes as a String extra; FLAG_ACTIVITY_CLEAR_TOP brings back an
            // existing map activity instead of stacking another.
            if (model.getGoogleMaps() != null) {
                Intent intent = new Intent(context, ListerMapsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("listerId", String.valueOf(model.getListerID()));
                intent.putExtra("top_title", model.getListerTitle());
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity_from_left, R.anim.exit_activity);
            }
        } else if (id == R.id.listerDetail_activity_facebook) {
            if (model.getFacebook() != null) {
                UtilHelpers.openWithActionView(context, model.getFacebook());
            }
        } else if (id == R.id.listerDetail_activity_youtube) {
            if (model.getYouTube() != null) {
                UtilHelpers.openWithActionView(context, model.getYouTube());
            }
        } else if (id == R.id.listerDetail_activity_share) {
            // Builds the share body as URL, a blank line, then description, dropping either part
            // that is null. A URL "u" with no description gives "u\n\n"; both null give an empty
            // string, and the share still goes ahead.
            String shareText = "";
            if (model.getShareUrl() != null) {
                shareText += model.getShareUrl() + "\n\n";
            }
            if (model.getDescription() != null) {
                shareText += model.getDescription();
            }
            UtilHelpers.shareDataWithIntent(context, model.getListerTitle(), shareText);
        } else if (id == R.id.listerDetail_activity_home) {
            // Both branches go to the home screen with the left-entry animation through
            // UtilHelpers.GOHOME; the region check needs a non-null userModel.
            if (userModel.getContentRegionID() == 60) {
                UtilHelpers.GOHOME(context, R.anim.enter_activity_from_left, R.anim.exit_activity);
            } else {
                UtilHelpers.GOHOME(context, R.anim.enter_activity_from_left, R.anim.exit_activity);
            }
        } else if (id == R.id.listerDetail_activity_twitter) {
            if (model.getTwitter() != null) {
                UtilHelpers.openWithActionView(context, model.getTwitter());
            }
        } else if (id == R.id.listerDetail_activity_google_plus) {
            if (model.getGooglePlus() != null) {
                UtilHelpers.openWithActionView(context, model.getGooglePlus());
            }
        } else if (id == R.id.listerDetail_activity_pintrest) {
            if (model.getPinterest() != null) {
                UtilHelpers.openWithActionView(context, model.getPinterest());
            }
        } else if (id == R.id.listerDetail_activity_instagram) {
            if (model.getInstagram() != null) {
                UtilHelpers.openWithActionView(context, model.getInstagram());
            }
        }
 else if (id == R.id.listerDetail_activity_details) {
    // The description view may show a shortened text, so a tap opens the full description in a
    // DetailDialog.
    if (model.getDescription() != null) {
        DetailDialog detailDialog = new DetailDialog(context);
        detailDialog.setDesc(model.getDescription());
        detailDialog.show();
    }
}


    }


    /**
     * Shows or hides each view from the model. Address lines are the only views this method makes
     * visible, each when non-null. Everything else is left as the layout has it or set to GONE.
     * Type-specific rules run after the per-field rules and can hide more. The three section
     * buttons are always hidden at the end, after their joint state has decided the bottom bar.
     */
    private void populateViews(ListerModel model) {
        // Email and website are hidden only when null, so an empty string leaves a visible button
        // that opens with an empty value.
        if (model.getEmail() == null) {
            listerDetail_activity_email.setVisibility(View.GONE);
        }
        if (model.getWebsite() == null) {
            listerDetail_activity_website.setVisibility(View.GONE);
        }
        // The description needs both a non-null and a non-empty value; the null check is redundant
        // with isEmpty but harmless.
        if (model.getDescription() != null && !TextUtils.isEmpty(model.getDescription()))
            listerDetail_activity_details.setText(model.getDescription());
        else
            listerDetail_activity_details.setVisibility(View.GONE);

        listerDetail_activity_title.setText(model.getListerTitle());

        if (model.getBullet1() != null && !TextUtils.isEmpty(model.getBullet1())) {
            listerDetail_activity_details_list_bullet_1_text.setText(model.getBullet1());
        } else {
            listerDetail_activity_details_list_bullet_1.setVisibility(View.GONE);
        }
        if (model.getBullet2() != null && !TextUtils.isEmpty(model.getBullet2())) {
            listerDetail_activity_details_list_bullet_2_text.setText(model.getBullet2());
        } else {
            listerDetail_activity_details_list_bullet_2.setVisibility(View.GONE);
        }
        if (model.getBullet3() != null && !TextUtils.isEmpty(model.getBullet3())) {
            listerDetail_activity_details_list_bullet_3_text.setText(model.getBullet3());
        } else {
            listerDetail_activity_details_list_bullet_3.setVisibility(View.GONE);
        }
        // Reads back the visibility just set above, so this must stay after the three bullet
        // checks.
        if (listerDetail_activity_details_list_bullet_1.getVisibility() == View.GONE &&
                listerDetail_activity_details_list_bullet_2.getVisibility() == View.GONE &&
                listerDetail_activity_details_list_bullet_3.getVisibility() == View.GONE) {
            listerDetail_activity_details_list.setVisibility(View.GONE);
        }


        if (model.getAddress1() != null) {
            listerDetail_activity_address1.setText(model.getAddress1());
            listerDetail_activity_address1.setVisibility(View.VISIBLE);
        }
        if (model.getAddress2() != null) {
            listerDetail_activity_address2.setText(model.getAddress2());
            listerDetail_activity_address2.setVisibility(View.VISIBLE);
        }

        if (model.getAddress3() != null) {
            listerDetail_activity_address3.setText(model.getAddress3());
            listerDetail_activity_address3.setVisibility(View.VISIBLE);
        }

        if (model.getTown() == null) {
            listerDetail_activity_town.setVisibility(View.GONE);
        } else {
            listerDetail_activity_town.setText(model.getTown());
        }
        if (model.getPostcode() == null) {
            listerDetail_activity_postcode.setVisibility(View.GONE);
        } else {
            listerDetail_activity_postcode.setText(model.getPostcode());
        }
        // TextUtils.isEmpty treats null and "" alike, so social links are hidden on either.
        if (TextUtils.isEmpty(model.getFacebook())) {
            listerDetail_activity_facebook.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getYouTube())) {
            listerDetail_activity_youtube.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getGooglePlus())) {
            listerDetail_activity_google_plus.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getInstagram())) {
            listerDetail_activity_instagram.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getPinterest())) {
            listerDetail_activity_pintrest.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getTwitter())) {
            listerDetail_activity_twitter.setVisibility(View.GONE);
        }
        // When all six social links are empty, the whole share row and its divider go, so no empty
        // strip is left.
        if (TextUtils.isEmpty(model.getFacebook()) &&
                TextUtils.isEmpty(model.getGooglePlus()) &&
                TextUtils.isEmpty(model.getTwitter()) &&
                TextUtils.isEmpty(model.getPinterest()) &&
                TextUtils.isEmpty(model.getInstagram()) &&
                TextUtils.isEmpty(model.getYouTube())) {
            context.findViewById(R.id.divider4).setVisibility(View.GONE);
            social_shares.setVisibility(View.GONE);
            context.findViewById(R.id.divider4).setVisibility(View.GONE);
        }
        // Types 3 and 4 rely only on relevant times. Other types need at least one weekday with
        // hours not equal to "open access" (exact, case-sensitive match); holiday hours are not
        // counted. Example: Monday "open access" and Tuesday "9-5" gives true, while every day
        // null or "open access" gives false, hiding the hours row and its divider.
        boolean hasOpeningHourData = true;
        if (model.getTypeID() == 3 || model.getTypeID() == 4) {
            if (model.getRelevantTimes() == null) {
                hasOpeningHourData = false;
            }
        } else {
            // a day counts only when it has hours other than "open access"
            hasOpeningHourData = model.getHoursMonday() != null && !model.getHoursMonday().equals("open access");
            // Each later day can only turn the flag on, never off, so the result is an OR over the
            // seven days.
            if (model.getHoursTuesday() != null && !model.getHoursTuesday().equals("open access")) {
                hasOpeningHourData = true;
            }
            if (model.getHoursWednesday() != null && !model.getHoursWednesday().equals("open access")) {
                hasOpeningHourData = true;
            }
            if (model.getHoursThursday() != null && !model.getHoursThursday().equals("open access")) {
                hasOpeningHourData = true;
            }
            if (model.getHoursFriday() != null && !model.getHoursFriday().equals("open access")) {
                hasOpeningHourData = true;
            }
            if (model.getHoursSaturday() != null && !model.getHoursSaturday().equals("open access")) {
                hasOpeningHourData = true;
            }
            if (model.getHoursSunday() != null && !model.getHoursSunday().equals("open access")) {
                hasOpeningHourData = true;
            }
        }

        if (!hasOpeningHourData) {
            context.findViewById(R.id.divider2).setVisibility(View.GONE);
            listerDetail_activity_opening_hours.setVisibility(View.GONE);
        }

        // No maps data removes both the map row and the divider above it.
        if (model.getGoogleMaps() == null) {
            context.findViewById(R.id.divider3).setVisibility(View.GONE);
            listerDetail_activity_map.setVisibility(View.GONE);
        }

        // The contact button is hidden on null only, the same rule as its onClick guard.
        if (model.getTelephone() == null) {
            listerDetail_activity_contact.setVisibility(View.GONE);
        }


        // Type 1 keeps only the title, address, contact, email and map. Types 2 to 4 load the
        // banner via Picasso at the device width and half that height (a 1080 px wide screen gives
        // 1080×540). Memory caching is off for both read and write, and the placeholder covers
        // loading and failure. Type 3 drops deals and bullets; type 4 also drops the contact,
        // email, website and social views.
        if (model.getTypeID().equals(1)) {
            hideVisibility(listerDetail_activity_banner);
            hideVisibility(listerDetail_activity_website);
            hideVisibility(listerDetail_activity_details);
            hideVisibility(listerDetail_activity_details_list);
            hideVisibility(listerDetail_activity_deals);
            hideVisibility(listerDetail_activity_opening_hours);
            hideVisibility(listerDetail_activity_events);
            hideVisibility(listerDetail_activity_posts);
            hideVisibility(social_shares);
            hideVisibility(context.findViewById(R.id.divider4));
        } else if (model.getTypeID() == 2) {
            int width = UtilHelpers.getDeviceWidth(context);
            if (model.getImage() != null) {

                Picasso.get()
                        .load(model.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width / 2)
                        .into(listerDetail_activity_banner);
            } else {
                hideVisibility(listerDetail_activity_banner);

            }
        } else if (model.getTypeID() == 3) {
            // The hours caption becomes "Relevant Times" for types 3 and 4, matching the dialog
            // title onClick uses for them.
            TextView oh = (TextView) context.findViewById(R.id.oh);
            oh.setText("Relevant Times");
            int width = UtilHelpers.getDeviceWidth(context);
            if (model.getImage() != null) {
                Picasso.get()
                        .load(model.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width / 2)
                        .into(listerDetail_activity_banner);
            } else {
                hideVisibility(listerDetail_activity_banner);
            }
            hideVisibility(listerDetail_activity_deals);
            hideVisibility(listerDetail_activity_details_list);
        } else if (model.getTypeID() == 4) {
            TextView oh = (TextView) context.findViewById(R.id.oh);
            oh.setText("Relevant Times");
            int width = UtilHelpers.getDeviceWidth(context);
            if (model.getImage() != null) {

                Picasso.get()
                        .load(model.getImage())
                        .placeholder(R.drawable.enhanced_place_holder)
                        .error(R.drawable.enhanced_place_holder)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width / 2)
                        .into(listerDetail_activity_banner);
            } else {
                hideVisibility(listerDetail_activity_banner);

            }
            hideVisibility(listerDetail_activity_contact);
            hideVisibility(listerDetail_activity_email);
            hideVisibility(listerDetail_activity_website);
            hideVisibility(listerDetail_activity_details_list);
            hideVisibility(listerDetail_activity_deals);
            hideVisibility(listerDetail_activity_events);
            hideVisibility(listerDetail_activity_posts);
            hideVisibility(social_shares);
            hideVisibility(context.findViewById(R.id.divider4));
        }
        // Only the type rules above can have hidden these three at this point, so the bar goes
        // only for types 1 and 4. Types 2 and 3 keep the bar even if no deals, events or posts are
        // later found.
        if (listerDetail_activity_deals.getVisibility() == View.GONE && listerDetail_activity_events.getVisibility() == View.GONE
                && listerDetail_activity_posts.getVisibility() == View.GONE) {
            bottom_buttons.setVisibility(View.GONE);
        }
        // shown again once the lister's deals, events or posts are found
        listerDetail_activity_deals.setVisibility(View.GONE);
        // The later lookups only ever set these back to VISIBLE, so each starts hidden here.
        listerDetail_activity_events.setVisibility(View.GONE);
        listerDetail_activity_posts.setVisibility(View.GONE);

    }

    /**
     * Sets the view to GONE; a null view, such as a missing divider, throws here.
     */
    private void hideVisibility(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * For each of posts, events and deals, a button is shown at once if the local source already
     * has rows for the lister. Both branches then start the matching service, so the refresh
     * always runs and the local check only decides whether the button appears before the response.
     * The key strings must match those compared in onHandleResponse.
     */
    void checkForDealsEventAndPost(){
        if (new PostDataSource().getPostsByListerID(model.getListerID()).size() > 0) {
            listerDetail_activity_posts.setVisibility(View.VISIBLE);
                // Each service is given this object as observer, so its response reaches
                // onHandleResponse with the same key.
                new ListerPostsService(this, "Listers_Posts").callService(model.getListerID());
        } else
            new ListerPostsService(this, "Listers_Posts").callService(model.getListerID());

        if (new EventDataSource().getEventsByListerID(model.getListerID()).size() > 0) {
            listerDetail_activity_events.setVisibility(View.VISIBLE);
                new ListerEventsService(this, "Listers_Events").callService(model.getListerID());
        } else
            new ListerEventsService(this, "Listers_Events").callService(model.getListerID());

        if (new DealDataSource().getDealsFromListID(model.getListerID()).size() > 0) {
            listerDetail_activity_deals.setVisibility(View.VISIBLE);
                new ListerDealsService(this, "Listers_Deals").callService(model.getListerID());
        } else
            new ListerDealsService(this, "Listers_Deals").callService(model.getListerID());
    }

    /**
     * Same as checkForDealsEventAndPost without the deals lookup, because populateViews hides the
     * deals button for type 3.
     */
    void checkForEventAndPost(){
       if (new PostDataSource().getPostsByListerID(model.getListerID()).size() > 0) {
            listerDetail_activity_posts.setVisibility(View.VISIBLE);
                new ListerPostsService(this, "Listers_Posts").callService(model.getListerID());
        } else
            new ListerPostsService(this, "Listers_Posts").callService(model.getListerID());

        if (new EventDataSource().getEventsByListerID(model.getListerID()).size() > 0) {
            listerDetail_activity_events.setVisibility(View.VISIBLE);
                new ListerEventsService(this, "Listers_Events").callService(model.getListerID());
        } else
            new ListerEventsService(this, "Listers_Events").callService(model.getListerID());
    }

    /**
     * Matches the service key case-insensitively and acts only on status 200, after which it
     * checks the local source again and shows the button if rows exist. It never hides a button,
     * so one shown from earlier local data stays visible after a failed or empty response. Unknown
     * keys are ignored.
     */
    @Override
    public void onHandleResponse(String key, int statusCode) {
        if (key.equalsIgnoreCase("Listers_Deals")) {
            if (statusCode == 200) {
                // A fresh data source is created on each check; the count is taken after the
                // service reports success.
                if (new DealDataSource().getDealsFromListID(model.getListerID()).size() > 0)
                    listerDetail_activity_deals.setVisibility(View.VISIBLE);
            }
        } else if (key.equalsIgnoreCase("Listers_Events")) {
            if (statusCode == 200) {
                if (new EventDataSource().getEventsByListerID(model.getListerID()).size() > 0)
                    listerDetail_activity_events.setVisibility(View.VISIBLE);
            }
        } else if (key.equalsIgnoreCase("Listers_Posts")) {
            if (statusCode == 200) {
                if (new PostDataSource().getPostsByListerID(model.getListerID()).size() > 0)
                    listerDetail_activity_posts.setVisibility(View.VISIBLE);

            }
        }
    }
}
